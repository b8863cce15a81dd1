/*
 * Fetches a storefront page's body text, looked up by handle or by ID, through the Shopify GraphQL
 * client, scoped to the store country and language kept in DataStoreManager. Each method first
 * reads both settings. It then suspends on a callback-based query and resumes with
 * Resource.Success holding the page body or Resource.Error holding a message.
 */
package app.shopify.data.repository

import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildQuery
import app.norsanor.core.Resource
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.PageRepository
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront.PageQueryDefinition
import com.shopify.buy3.Storefront.QueryRootQuery.PageArgumentsDefinition
import com.shopify.graphql.support.ID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import javax.inject.Inject
import kotlin.coroutines.resume

class PageRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager
) : PageRepository {
    override suspend fun getPageByHandle(
        handle: String
    ): Resource<String> {
        // first() takes a single snapshot of each setting, so later changes don't affect a query
        // in flight; a flow that never emits would keep this call suspended.
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()

        // Bridges the enqueue callback into this suspend function; the caller stays suspended
        // until the callback resumes the continuation.
        return suspendCancellableCoroutine { continuation ->
            val query = buildQuery(country, language) {
                // Title and body are selected, but only the body is handed back to the caller.
                it.page(
                    PageArgumentsDefinition { args -> args.handle(handle) },
                ) { page ->
                    page.title()
                    page.body()
                }
            }
            shopify.graphClient.queryGraph(query).enqueue {
                // Failures become Resource.Error with the exception's localized message, or a
                // fixed fallback text when that message is null.
                if (it is GraphCallResult.Failure) {
                    Timber.d(it.error)
                    continuation.resume(
                        Resource.Error(
                            it.error.localizedMessage ?: "Oops Something went wrong!"
                        )
                    )
                } else if (it is GraphCallResult.Success) {
                    // A null page means no page matched, so the result is a "Page not found" error
                    // rather than a success.
                    it.response.data?.let { res ->
                        continuation.resume(
                            res.page?.let { page -> Resource.Success(page.body) } ?: Resource.Error("Page not found")
                        )
                    }
                }

                continuation.cancel()
            }
        }
    }

    /**
     * Same flow as getPageByHandle, except the page is selected by ID and the field selection is
     * built as a separate definition.
     */
    override suspend fun getPageById(
        id: String
    ): Resource<String> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { continuation ->
            val pageQuery = PageQueryDefinition {
                it.title().body()
            }

            // The raw string is wrapped in Shopify's ID type as given, with no format check here.
            val queryArgs = PageArgumentsDefinition { args -> args.id(ID(id)) }
            val query = buildQuery(country, language) { it.page(queryArgs, pageQuery) }

            shopify.graphClient.queryGraph(query).enqueue {
                if (it is GraphCallResult.Failure) {
                    Timber.d(it.error);
                    continuation.resume(
                        Resource.Error(
                            it.error.localizedMessage ?: "Oops Something went wrong!"
                        )
                    )
                } else if (it is GraphCallResult.Success) {
                    it.response.data?.let { res ->
                        continuation.resume(
                            res.page?.let { page -> Resource.Success(page.body) } ?: Resource.Error("Page not found")
                        )
                    }
                }
                continuation.cancel()
            }
        }
    }
}
