/*
 * Lists every analytics event the app logs, with one suspending method per event. Product
 * selection is overloaded to take either a cart product or a wishlist entry. A notification event
 * is logged either from a Notification or from a prepared map of SLAnalytics parameters to values.
 * Cart events take a Cart, and the purchase event takes a Checkout.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.storelabcore.norsanor.SLAnalytics

interface AnalyticsRepository {
    suspend fun logAppOpenEvent()
    suspend fun logAppBackgroundEvent()
    suspend fun logScreenViewEvent(screenName: String, screenClass: String)
    suspend fun logProductSelectedEvent(id: String, listName: String, index: Int, product: CartProduct)
    suspend fun logProductSelectedEvent(id: String, listName: String, index: Int, product: Wishlist)
    suspend fun logProductShareEvent(id: String)
    suspend fun logNotificationEvent(notification: Notification)
    suspend fun logNotificationEvent(properties: MutableMap<SLAnalytics.Parameter, String>)
    suspend fun logPreviewEvent(clientId: String)
    suspend fun logAddToCartEvent(product: CartProduct)
    suspend fun logRemoveFromCartEvent(product: CartProduct)
    suspend fun logAddToWishlistEvent(product: Wishlist)
    suspend fun logRemoveFromWishlistEvent(product: Wishlist)
    suspend fun logBeginCheckout(cart: Cart)
    suspend fun logViewCartEvent(cart: Cart)
    suspend fun logPurchaseEvent(checkout: Checkout)
    suspend fun logLoginEvent()
    suspend fun logSearchEvent(query: String)
    suspend fun logSignUpEvent()
}
