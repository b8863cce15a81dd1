/*
 * Declares the suspend checkout operations: create a checkout from cart products, then change its
 * lines, discount code, gift cards, shipping, address, custom attributes and email by checkout id,
 * and poll for its completed order. Most calls answer with a CheckoutPayload in a Resource.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.model.shopify.CheckoutLineItems
import app.norsanor.domain.model.shopify.CheckoutPayload
import app.norsanor.domain.model.shopify.RouteVariant
import app.norsanor.domain.model.shopify.ShippingAddress

interface CheckoutRepository {
    suspend fun createCheckOut(products: List<CartProduct>): Resource<CheckoutPayload>
    suspend fun getRouteVariant(insurancePrice: String): Resource<RouteVariant>
    suspend fun addProductToCheckout(checkoutId: String, productId: String): Resource<CheckoutPayload>
    suspend fun removeProductFromCheckout(checkoutId: String, productId: String): Resource<CheckoutPayload>
    suspend fun applyDiscountCode(checkoutId: String, discountCode: String): Resource<CheckoutPayload>
    suspend fun removeDiscountCode(checkoutId: String): Resource<CheckoutPayload>
    suspend fun applyGiftCard(checkoutId: String, giftCard: String): Resource<CheckoutPayload>
    /**
     * Removal takes the gift card's id, while applyGiftCard takes the card code itself.
     */
    suspend fun removeGiftCard(checkoutId: String, giftCardId: String): Resource<CheckoutPayload>
    suspend fun getShippingRatesForCheckout(checkoutId: String): Resource<Checkout>
    suspend fun addShippingToCheckout(checkoutId: String, shippingHandle: String): Resource<CheckoutPayload>
    /**
     * Here the Zapiet id comes before the checkout id, unlike the other calls that take a checkout
     * id; both are Strings, so a swap still compiles.
     */
    suspend fun addZapietToLineItems(zapietId: String, checkoutId: String, lineItems: List<CheckoutLineItems>): Resource<CheckoutPayload>
    suspend fun updateCheckoutShippingAddress(checkoutId: String, updatedAddress: ShippingAddress?): Resource<CheckoutPayload>
    suspend fun addCustomCheckoutAttributes(checkoutId: String, attributes: Map<String, String>): Resource<CheckoutPayload>
    suspend fun addEmailToCheckout(checkoutId: String, email: String): Resource<CheckoutPayload>
    /**
     * Like getShippingRatesForCheckout, this answers with a Checkout rather than a payload.
     */
    suspend fun pollForCompletedOrder(checkoutId: String): Resource<Checkout>
}
