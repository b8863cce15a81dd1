/*
 * Builds a route protection quote for the current cart. It fetches the cart, asks the route API
 * for a quote on the cart total and currency, and picks a matching route variant. It then returns
 * the quote with price, currency, id and image taken from that variant.
 */
package app.norsanor.domain.interactor.checkout

import app.shopify.route.RouteApi
import app.norsanor.core.onRequest
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.mapper.toRoute
import app.norsanor.domain.model.shopify.Route
import app.norsanor.domain.model.norsanor.client.RouteProtection
import javax.inject.Inject

class GetRouteQuote @Inject constructor(
    internal val routeApi: RouteApi,
    private val getCart: GetCart,
    private val getRouteVariant: GetRouteVariant
) {

    suspend operator fun invoke(
        route: RouteProtection,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Route? {
        counter.addLoader()
        val cart = getCart()
        counter.removeLoader()
        // When the request yields no data, routeQuote is null and the method returns null, though
        // the variant lookup still runs; a missing cart sends "" as subtotal and currency.
        val routeQuote = onRequest {
            routeApi.getRouteProtection(
                apiToken = route.apiKey,
                subtotal = cart?.total?.amount ?: "",
                currency = cart?.total?.currencyCode ?: ""
            ).toRoute()
        }.data
        // The quote's insuranceAmount picks the route variant nearest in price, or "" when there is
        // no quote.
        val variant = getRouteVariant.invoke(
            insurancePrice = routeQuote?.insuranceAmount ?: "",
            uiMessageManager = uiMessageManager,
            counter = counter
        )
        // The price fields come from the variant, not the quote; without a variant the amount and
        // currency become "" and the id and image null.
        return routeQuote?.copy(
            insuranceAmount = variant?.price?.amount ?: "",
            currency = variant?.price?.currencyCode ?: "",
            variantId = variant?.id,
            imageUrl = variant?.imageUrl
        )
    }
}
