/*
 * Builds a Platform from one integrations config object: an optional provider per category, a list
 * of checkout add-ons and optional Flexify settings. getShopifyPlatform is the only public entry
 * point and calls one private getter per category. Each getter checks fixed top-level keys and,
 * for a key that is present, reads that entry's fields through getJsonValue and constructs the
 * matching provider. Where a category allows one provider, candidates are tried in a fixed
 * priority order and the first key found wins. Nothing is cached, so every call builds fresh
 * instances.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.checkout.CheckoutIntegration
import app.norsanor.storelabcore.checkout.RouteProtection
import app.norsanor.storelabcore.checkout.TermsCheckbox
import app.norsanor.storelabcore.checkout.Zapiet
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.boost.BoostFilters
import app.norsanor.storelabcore.filters.searchanise.Searchanise
import app.norsanor.storelabcore.filters.shopify.ShopifyFilters
import app.norsanor.storelabcore.filters.smart.SmartFilters
import app.norsanor.storelabcore.filters.norsanor.NorsaNorFilters
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.loyalty_lion.LoyaltyLion
import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import app.norsanor.storelabcore.loyalty.stamped.StampedLoyalty
import app.norsanor.storelabcore.loyalty.yotpo.YotPo
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.reviews.reviews_io.ReviewsIO
import app.norsanor.storelabcore.reviews.shopify.ShopifyReviews
import app.norsanor.storelabcore.reviews.stamped.StampedReviews
import app.norsanor.storelabcore.reviews.trustpilot.TrustPilot
import app.norsanor.storelabcore.subscriptions.Recharge
import app.norsanor.storelabcore.subscriptions.ShopifySubscriptions
import app.norsanor.storelabcore.subscriptions.SubscriptionsIntegration
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.getJsonValue
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration
import app.norsanor.storelabcore.variantOptions.infiniteOptions.InfiniteOptions

import io.ktor.client.engine.HttpClientEngine

import kotlinx.serialization.json.JsonObject

/**
 * Turns the integrations config object into provider instances. The one engine is shared by every
 * HTTP-backed provider. clientId, accessToken and environment feed only NorsaNorFilters.
 */
class ShopifyIntegrationsLoader(
    private val clientId: String,
    private val accessToken: String,
    private val engine: HttpClientEngine,
    private val environment: ApiEnvironment
) {
    /**
     * Each getter reads the same object on its own and shares only the constructor fields with the
     * others, so reordering these seven lines does not change which providers are built. A
     * category with none of its keys present comes back null, or as an empty list for checkout.
     */
    fun getShopifyPlatform(result: JsonObject): Platform {
        val reviewsIntegrations = getReviewsIntegrations(result)
        val loyaltyIntegrations = getLoyaltyIntegrations(result)
        val checkoutIntegrations = getCheckoutIntegrations(result)
        val subscriptionIntegrations = getSubscriptionIntegrations(result)
        val filtersIntegrations = getFiltersIntegrations(result)
        val variantOptionsIntegration = getVariantOptionsIntegration(result)
        val flexify = getFlexify(result)
        // Arguments are positional and follow Platform's declaration, where subscriptions come
        // before checkout, unlike the order computed above; those two cannot be swapped by mistake
        // because their types differ.
        return Platform(
            reviewsIntegrations, loyaltyIntegrations, subscriptionIntegrations, checkoutIntegrations,
            filtersIntegrations, variantOptionsIntegration, flexify
        )
    }

    /**
     * Picks at most one reviews provider. Inside with(result) the local functions index the config
     * object, but inside each run block this becomes that key's JsonElement, so getJsonValue reads
     * fields of the entry, not of the top level.
     */
    private fun getReviewsIntegrations(result: JsonObject): ReviewsIntegration? {
        with(result) {
            fun getReviewsIO(): ReviewsIntegration? {
                // A missing key gives null and skips the block. A key present with a JSON null
                // value still yields a JsonNull element, so the block runs for it.
                return this["review_io"]?.run {
                    val storeId = this.getJsonValue("store")
                    return@run ReviewsIO(engine, storeId)
                }
            }

            fun getStampedReviews(): ReviewsIntegration? {
                return this["stamped_reviews"]?.run {
                    val storeUrl: String = this.getJsonValue("store_url")
                    val publicApiKey: String = this.getJsonValue("public_api_key")
                    // StampedReviews takes the public key before the store URL, the reverse of the
                    // order in which they are read.
                    return@run StampedReviews(engine, publicApiKey, storeUrl)
                }
            }

            fun getTrustPilot(): ReviewsIntegration? {
                return this["trustPilot_reviews"]?.run {
                    val apiKey = this.getJsonValue("api_key")
                    val businessUnitId = this.getJsonValue("business_unit_id")
                    // TrustPilot takes the business unit id before the API key.
                    return@run TrustPilot(engine, businessUnitId, apiKey)
                }
            }

            // shopify_reviews is the fallback, used only when review_io, stamped_reviews and
            // trustPilot_reviews are all absent.
            fun getShopifyReviews(): ReviewsIntegration? {
                return this["shopify_reviews"]?.run {
                    val storeUrl: String = this.getJsonValue("store_url")
                    return@run ShopifyReviews(engine, storeUrl)
                }
            }
            // The elvis chain stops at the first non-null result, so later candidates are never
            // constructed: with both stamped_reviews and shopify_reviews present, only
            // StampedReviews is built and the Shopify entry is ignored.
            return getReviewsIO() ?: getStampedReviews()
            ?: getTrustPilot() ?: getShopifyReviews()
        }
    }

    /**
     * Same lookup pattern as reviews, with priority smile_io_loyalty, then yotpo_loyalty, then
     * stamped_loyalty, then loyaltylion.
     */
    private fun getLoyaltyIntegrations(result: JsonObject): CustomerLoyaltyIntegration? {
        with(result) {
            fun getSmileIO(): CustomerLoyaltyIntegration? {
                return this["smile_io_loyalty"]?.run {
                    val apiKey: String = this.getJsonValue("private_api_key")
                    val loyaltyUrl: String = this.getJsonValue("info_url")
                    // The bare return exits getSmileIO itself from inside the inline run block,
                    // giving the same result as return@run in the other getters. The three getters
                    // below do the same.
                    return SmileIO(engine, apiKey, loyaltyUrl)
                }
            }

            fun getYotPo(): CustomerLoyaltyIntegration? {
                return this["yotpo_loyalty"]?.run {
                    val guId = this.getJsonValue("guId")
                    val apiKey = this.getJsonValue("api_key")
                    val url = this.getJsonValue("info_url")
                    return YotPo(engine, guId, apiKey, url)
                }
            }

            fun getStampedLoyalty(): CustomerLoyaltyIntegration? {
                return this["stamped_loyalty"]?.run {
                    val storeHash = this.getJsonValue("store_hash")
                    val privateApiKey = this.getJsonValue("private_api_key")
                    val publicApiKey = this.getJsonValue("public_api_key")
                    val url = this.getJsonValue("info_url")
                    // All four Stamped fields come from the stamped_loyalty entry and are passed
                    // in the order they are read.
                    return StampedLoyalty(engine, storeHash, privateApiKey, publicApiKey, url)
                }
            }

            fun getLoyaltyLion(): CustomerLoyaltyIntegration? {
                return this["loyaltylion"]?.run {
                    val oauthAccessToken = this.getJsonValue("oauth_access_token")
                    val token = this.getJsonValue("token")
                    val secret = this.getJsonValue("secret")
                    val url = this.getJsonValue("info_url")
                    return LoyaltyLion(engine, oauthAccessToken, token, secret, url)
                }
            }
            // Only the first configured loyalty key produces an instance. With yotpo_loyalty and
            // loyaltylion both present, the result is YotPo.
            return getSmileIO() ?: getYotPo() ?: getStampedLoyalty() ?: getLoyaltyLion()
        }
    }

    /**
     * Unlike the other categories, checkout add-ons do not exclude each other: each present key
     * appends one instance, so the result holds zero to three entries. None of these providers
     * receives the HTTP engine.
     */
    private fun getCheckoutIntegrations(result: JsonObject): List<CheckoutIntegration> {
        with(result) {
            val list = mutableListOf<CheckoutIntegration>()

            // These local functions return Unit and act only by appending to the list captured
            // from the enclosing scope.
            fun getZapiet() {
                this["zapiet_store_pickup_and_delivery"]?.run {
                    val key = this.getJsonValue("api_key")
                    val shop = this.getJsonValue("shop")
                    list.add(Zapiet(key, shop))
                }
            }

            fun getRouteApp() {
                this["route_protection_and_tracking"]?.run {
                    val merchantId = this.getJsonValue("merchant_id")
                    val apiKey = this.getJsonValue("api_key")
                    list.add(RouteProtection(merchantId, apiKey))
                }
            }

            fun getTermsCheckbox() {
                this["terms_and_conditions_checkbox"]?.run {
                    val link = this.getJsonValue("link")
                    val text = this.getJsonValue("text")
                    list.add(TermsCheckbox(link, text))
                }
            }
            // The call order fixes the list order. With only the route and terms keys present, the
            // list is RouteProtection followed by TermsCheckbox.
            getZapiet()
            getRouteApp()
            getTermsCheckbox()

            return list
        }
    }

    /**
     * Picks at most one filtering provider with the same key lookup pattern as reviews, across
     * five candidates.
     */
    private fun getFiltersIntegrations(result: JsonObject): FiltersIntegration? {
        with(result) {
            fun getSearchanise(): FiltersIntegration? {
                return this["searchanise_filters"]?.run {
                    val key = this.getJsonValue("api_key")
                    return@run Searchanise(engine, key)
                }
            }

            fun getBoostFilters(): FiltersIntegration? {
                return this["boost_filters"]?.run {
                    val shopDomain = this.getJsonValue("shop_domain")
                    return@run BoostFilters(engine, shopDomain)
                }
            }

            fun getSmartFilters(): FiltersIntegration? {
                return this["smart_filters"]?.run {
                    val shopDomain = this.getJsonValue("shop_domain")
                    val filterId = this.getJsonValue("filter_id")
                    val filterZone = this.getJsonValue("filter_zone")
                    return@run SmartFilters(engine, shopDomain, filterId, filterZone)
                }
            }

            fun getNorsaNorFilters(): FiltersIntegration? {
                return this["norsanor_filters"]?.run {
                    // The "enabled" value is read but does not decide anything
                    this.getJsonValue("enabled")
                    // No constructor argument comes from the entry, so the presence of
                    // norsanor_filters is all that matters here.
                    val key = accessToken
                    return@run NorsaNorFilters(engine, key, environment, clientId)
                }
            }

            fun getShopifyFilters(): FiltersIntegration? {
                return this["shopify_filters"]?.run {
                    val shopDomain = this.getJsonValue("shop_domain")
                    val storefrontAccessToken = this.getJsonValue("storefront_access_token")
                    // ShopifyFilters is the only filters provider built without the shared engine.
                    return@run ShopifyFilters(shopDomain, storefrontAccessToken)
                }
            }

            // norsanor_filters is used only when none of Searchanise, Boost or Smart is
            // configured. shopify_filters is used only when all four are absent.
            return getSearchanise() ?: getBoostFilters()
            ?: getSmartFilters() ?: getNorsaNorFilters() ?: getShopifyFilters()
        }
    }

    /**
     * shopify_subscription wins over recharge_subscription when both are present.
     */
    private fun getSubscriptionIntegrations(result: JsonObject): SubscriptionsIntegration? {
        with(result) {
            fun getShopifySubscriptions(): SubscriptionsIntegration? {
                return this["shopify_subscription"]?.run {
                    val subscriptionsUrl = this.getJsonValue("manage_subscriptions_url")
                    return@run ShopifySubscriptions(subscriptionsUrl)
                }
            }

            fun getRecharge(): SubscriptionsIntegration? {
                return this["recharge_subscription"]?.run {
                    // Recharge takes no arguments, so any value under the key, even an empty
                    // object, is enough to select it.
                    return@run Recharge()
                }
            }
            return getShopifySubscriptions() ?: getRecharge()
        }
    }

    /**
     * There is a single candidate, so there is no priority chain: the provider exists exactly when
     * infinite_options is present.
     */
    private fun getVariantOptionsIntegration(result: JsonObject): VariantOptionsIntegration? {
        return result["infinite_options"]?.run {
            val domain = this.getJsonValue("shop_domain")
            return@run InfiniteOptions(engine, domain)
        }
    }

    /**
     * Both fields are read as text and converted here. Neither has a default, so the entry must
     * carry both.
     */
    private fun getFlexify(result: JsonObject): Flexify? {
        return result["flexify"]?.run {
            val taxMultiplier = this.getJsonValue("tax_multiplier").toDouble()
            // toBoolean is true only for "true" in any letter case. "yes", "1" or any other text
            // gives false rather than an error.
            val addSalePrice = this.getJsonValue("add_sale_price").toBoolean()
            return@run Flexify(taxMultiplier, addSalePrice)
        }
    }

}
