/*
 * Turns app activity such as screen views, cart and wishlist changes, checkout, purchase, search
 * and sign-in into analytics events and passes them to AnalyticsWriter. Each public method builds
 * a map of parameters for its event and sends it, with the event type, through the private log
 * method. log then adds the shared context to that map: the shop domain and device id from
 * DataStoreManager, the platform and app version, a UTC device timestamp, and session and
 * correlation ids from SessionManager when they are present. Item lists are sent as the text form
 * of a list of mapped analytics items, not as structured values.
 */
package app.norsanor.data.repository

import android.annotation.SuppressLint
import android.content.Context
import app.norsanor.data.mappers.getAnalyticsItem
import app.norsanor.data.util.getVersionCode
import app.norsanor.data.util.getVersionName
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SessionManager
import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.norsanor.SLAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Hilt supplies the application Context through the qualifier, so holding it here does not tie
 * this object to any activity.
 */
class AnalyticsRepositoryImpl @Inject constructor(
    private val analyticsWriter: AnalyticsWriter,
    private val sessionManager: SessionManager,
    private val dataStoreManager: DataStoreManager,
    @ApplicationContext val context: Context
) : AnalyticsRepository {
    /**
     * Fills the given map in place, so a map passed to logNotificationEvent(properties) also holds
     * the shared keys after the call. Shared keys are written after the caller's entries, so a
     * caller value for shop, device_id, medium, medium_version, medium_build or device_timestamp
     * is replaced. session_id and correlation_id keep any caller value when the manager returns
     * null. The default argument is evaluated on each call, so each call without a map gets a new
     * one.
     */
    private suspend fun log(
        event: SLAnalytics.Event,
        properties: MutableMap<SLAnalytics.Parameter, String> = mutableMapOf()
    ) {
        // Update the event properties with stored and default values
        properties.apply {
            // first() suspends until each flow emits once and then takes that value, so log waits
            // on DataStoreManager. A missing device id is sent as an empty string, so the key is
            // always present.
            val shop = dataStoreManager.getShopDomain().first()
            val deviceId = dataStoreManager.getDeviceId().first() ?: ""
            this[SLAnalytics.Parameter.shop] = shop
            this[SLAnalytics.Parameter.device_id] = deviceId
            this[SLAnalytics.Parameter.medium] = "android"
            this[SLAnalytics.Parameter.medium_version] = getVersionName(context)
            // The version code is sent as decimal text because every parameter value is a String.
            this[SLAnalytics.Parameter.medium_build] = getVersionCode(context).toString()
            this[SLAnalytics.Parameter.device_timestamp] = getCurrentTime()
            val sessionId = sessionManager.getSessionId()
            if (sessionId != null) {
                this[SLAnalytics.Parameter.session_id] = sessionId
            }
            val correlationId = sessionManager.getCorrelationId()
            if (correlationId != null) {
                this[SLAnalytics.Parameter.correlation_id] = correlationId
            }
        }
        analyticsWriter.logEvent(event, properties)
    }

    override suspend fun logAppOpenEvent() {
        log(SLAnalytics.Event.app_open)
    }

    override suspend fun logAppBackgroundEvent() {
        log(SLAnalytics.Event.app_background)
    }

    override suspend fun logScreenViewEvent(screenName: String, screenClass: String) {
        log(
            SLAnalytics.Event.screen_view,
            mutableMapOf(
                SLAnalytics.Parameter.screen_name to screenName,
                SLAnalytics.Parameter.screen_class to screenClass
            )
        )
    }

    /**
     * Both overloads send the same select_item shape and differ only in whether the item comes
     * from a cart product or a wishlist entry. The single item is wrapped in a one-element list,
     * so items has the same bracketed list text as cart-wide events, such as [item].
     */
    override suspend fun logProductSelectedEvent(
        id: String,
        listName: String,
        index: Int,
        product: CartProduct
    ) {
        val items = listOf(product.getAnalyticsItem())
        log(
            SLAnalytics.Event.select_item,
            mutableMapOf(
                SLAnalytics.Parameter.item_list_id to id,
                SLAnalytics.Parameter.item_list_name to listName,
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    override suspend fun logProductSelectedEvent(
        id: String,
        listName: String,
        index: Int,
        product: Wishlist
    ) {
        val items = listOf(product.getAnalyticsItem())
        log(
            SLAnalytics.Event.select_item,
            mutableMapOf(
                SLAnalytics.Parameter.item_list_id to id,
                SLAnalytics.Parameter.item_list_name to listName,
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    /**
     * content_type carries the enum constant's name, so renaming PRODUCT changes the value that is
     * sent.
     */
    override suspend fun logProductShareEvent(id: String) {
        log(
            SLAnalytics.Event.share,
            mutableMapOf(
                SLAnalytics.Parameter.item_id to id,
                SLAnalytics.Parameter.content_type to SLAnalytics.Action.PRODUCT.name,
                SLAnalytics.Parameter.method to "NorsaNor Mobile App"
            )
        )
    }

    /**
     * Each notification field maps to one parameter. notificationId is sent under location_id.
     */
    override suspend fun logNotificationEvent(notification: Notification) {
        log(
            SLAnalytics.Event.select_promotion,
            mutableMapOf(
                SLAnalytics.Parameter.location_id to notification.notificationId,
                SLAnalytics.Parameter.promotion_id to notification.promotionId,
                SLAnalytics.Parameter.promotion_name to notification.promotionName,
                SLAnalytics.Parameter.content_type to notification.contentType,
                SLAnalytics.Parameter.item_id to notification.itemId
            )
        )
    }

    /**
     * The caller's map is passed through unchanged and then filled in by log, so it holds the
     * shared keys afterwards.
     */
    override suspend fun logNotificationEvent(properties: MutableMap<SLAnalytics.Parameter, String>) {
        log(
            SLAnalytics.Event.select_promotion,
            properties
        )
    }

    /**
     * Sends a login event tagged with source preview_app and the client id as user_id. This
     * separates it from logLoginEvent, which sends no extra parameters.
     */
    override suspend fun logPreviewEvent(clientId: String) {
        log(
            SLAnalytics.Event.login,
            mutableMapOf(
                SLAnalytics.Parameter.user_id to clientId,
                SLAnalytics.Parameter.source to "preview_app"
            )
        )
    }

    /**
     * currency and value come from the product's own price object, and the currency code is turned
     * into its text form.
     */
    override suspend fun logAddToCartEvent(product: CartProduct) {
        val items = listOf(product.getAnalyticsItem())
        log(
            SLAnalytics.Event.add_to_cart,
            mutableMapOf(
                SLAnalytics.Parameter.currency to product.price.currencyCode.toString(),
                SLAnalytics.Parameter.value to product.price.amount,
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    override suspend fun logRemoveFromCartEvent(product: CartProduct) {
        val items = listOf(product.getAnalyticsItem())
        log(
            SLAnalytics.Event.remove_from_cart,
            mutableMapOf(
                SLAnalytics.Parameter.currency to product.price.currencyCode.toString(),
                SLAnalytics.Parameter.value to product.price.amount,
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    /**
     * Wishlist provides currencyCode and price directly as String values, while CartProduct holds
     * a price object.
     */
    override suspend fun logAddToWishlistEvent(product: Wishlist) {
        val items = listOf(product.getAnalyticsItem())
        log(
            SLAnalytics.Event.add_to_wishlist,
            mutableMapOf(
                SLAnalytics.Parameter.currency to product.currencyCode,
                SLAnalytics.Parameter.value to product.price,
                SLAnalytics.Parameter.affiliation to "NorsaNor Mobile App",
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    override suspend fun logRemoveFromWishlistEvent(product: Wishlist) {
        val items = listOf(product.getAnalyticsItem())
        log(
            SLAnalytics.Event.remove_from_wishlist,
            mutableMapOf(
                SLAnalytics.Parameter.currency to product.currencyCode,
                SLAnalytics.Parameter.value to product.price,
                SLAnalytics.Parameter.affiliation to "NorsaNor Mobile App",
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    /**
     * currency and value come from the cart total, and items covers every cart product, so an
     * empty cart sends [] as items.
     */
    override suspend fun logBeginCheckout(cart: Cart) {
        val cartProducts = cart.products
        val cartItems = cartProducts.map {
            it.getAnalyticsItem()
        }
        log(
            SLAnalytics.Event.begin_checkout,
            mutableMapOf(
                SLAnalytics.Parameter.currency to cart.total.currencyCode.toString(),
                SLAnalytics.Parameter.value to cart.total.amount,
                SLAnalytics.Parameter.affiliation to "NorsaNor Mobile App",
                SLAnalytics.Parameter.items to cartItems.toString()
            )
        )
    }

    /**
     * Sends the same parameters as logBeginCheckout; only the event type differs.
     */
    override suspend fun logViewCartEvent(cart: Cart) {
        val cartProducts = cart.products
        val cartItems = cartProducts.map {
            it.getAnalyticsItem()
        }
        log(
            SLAnalytics.Event.view_cart,
            mutableMapOf(
                SLAnalytics.Parameter.currency to cart.total.currencyCode.toString(),
                SLAnalytics.Parameter.value to cart.total.amount,
                SLAnalytics.Parameter.affiliation to "NorsaNor Mobile App",
                SLAnalytics.Parameter.items to cartItems.toString()
            )
        )
    }

    override suspend fun logPurchaseEvent(checkout: Checkout) {
        // Strip the global id down to the plain order id
        val order = checkout.order
        // substringAfter returns the whole text when Order/ is absent, so only ids that contain it
        // are shortened. For example, .../Order/123?key=x gives 123.
        val id = order?.id.toString().substringAfter("Order/").substringBefore("?")

        val items = checkout.lineItems?.map {
            it.getAnalyticsItem()
        }

        // Missing amounts and a missing currency are sent as empty strings, so these keys are
        // always present. tax, value and shipping come from the order, and value uses the
        // subtotal. currency comes from the checkout.
        log(
            SLAnalytics.Event.purchase,
            mutableMapOf(
                SLAnalytics.Parameter.currency to (checkout.currencyCode ?: ""),
                SLAnalytics.Parameter.transaction_id to id,
                SLAnalytics.Parameter.item_name to (order?.orderNumber).toString(),
                SLAnalytics.Parameter.affiliation to "NorsaNor Mobile App",
                SLAnalytics.Parameter.tax to (order?.totalTax?.amount ?: ""),
                SLAnalytics.Parameter.value to (order?.subTotalPrice?.amount ?: ""),
                SLAnalytics.Parameter.shipping to (order?.totalShippingPrice?.amount ?: ""),
                SLAnalytics.Parameter.items to items.toString()
            )
        )
    }

    override suspend fun logLoginEvent() {
        log(SLAnalytics.Event.login)
    }

    /**
     * The query is sent exactly as received, with no trimming or other change here.
     */
    override suspend fun logSearchEvent(query: String) {
        log(
            SLAnalytics.Event.search,
            mutableMapOf(
                SLAnalytics.Parameter.search_term to query
            )
        )
    }

    override suspend fun logSignUpEvent() {
        log(SLAnalytics.Event.sign_up)
    }

    /**
     * A new formatter is built on each call because SimpleDateFormat is not thread-safe, so one
     * shared instance could corrupt output under concurrent coroutines. Locale.ENGLISH keeps the
     * digits and separators the same whatever the device locale.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ENGLISH
        )
        // The 'Z' suffix marks the timestamp as UTC
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Date() is the current instant. The output has second precision and no milliseconds.
        return dateFormat.format(Date())
    }
}
