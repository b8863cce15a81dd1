/*
 * Fetches shop-level data from the Shopify Storefront GraphQL API: the shop's policies and
 * shipping countries, and the localization listing each country with its currency and languages.
 * Both public methods pass a query definition and a reader lambda to send. send reads the stored
 * language and country, wraps the definition with buildQuery, and turns the SDK's callback-based
 * enqueue into a suspending call. The reader maps the query root to a domain model, and a null
 * model becomes an error built from the GraphQL errors.
 */
package app.shopify.data.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Shop
import app.norsanor.domain.model.shopify.localization.Localisation
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ShopifyRepository
import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildQuery
import app.shopify.data.mapper.toLocalisation
import app.shopify.data.mapper.toShop
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/** The shop itself: its policies and the countries it ships to, and the countries and languages it sells in. */
class ShopifyRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager,
) : ShopifyRepository {

    /**
     * Each of the three policies selects the same fields (id, handle, title, body, url), so toShop
     * receives them all in one shape.
     */
    override suspend fun getStoreInfo(): Resource<Shop> = send(
        Storefront.QueryRootQueryDefinition { root ->
            root.shop { shop ->
                shop.id().shipsToCountries()
                    .refundPolicy { it.id().handle().title().body().url() }
                    .termsOfService { it.id().handle().title().body().url() }
                    .privacyPolicy { it.id().handle().title().body().url() }
            }
        }
    ) { it.shop?.toShop() }

    override suspend fun getCountriesLanguagesAndCurrencyForAShop(): Resource<Localisation> = send(
        Storefront.QueryRootQueryDefinition { root ->
            root.localization { localization ->
                localization.availableCountries { country ->
                    country.isoCode().name()
                        .currency { it.isoCode().name().symbol() }
                        .availableLanguages { it.isoCode().endonymName() }
                }
            }
        }
    ) { it.localization?.toLocalisation() }

    /**
     * Generic over the model type. read gives null when the root field it expects is absent, and
     * that case ends as Resource.Error, the same as a failed call.
     */
    private suspend fun <T> send(definition: Storefront.QueryRootQueryDefinition, read: (Storefront.QueryRoot) -> T?): Resource<T> {
        // first() takes the value stored right now, once. A later language or country change does
        // not rerun the query. The two reads run one after the other, before any network work.
        val language = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()
        val query = buildQuery(country, language, definition)
        // The enqueue callback resumes the continuation. Success with data that read maps gives
        // Resource.Success. Success with no data, or a null mapping, gives Resource.Error whose
        // message joins the GraphQL error messages with ", ", which is empty when there are no
        // errors. A transport Failure gives its message, or an empty string.
        return suspendCancellableCoroutine { continuation ->
            shopify.graphClient.queryGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> continuation.resume(
                        result.response.data?.let(read)?.let { Resource.Success(it) }
                            ?: Resource.Error(result.response.errors.joinToString { it.message() })
                    )
                    is GraphCallResult.Failure -> continuation.resume(Resource.Error(result.error.message.orEmpty()))
                }
            }
        }
    }
}
