/*
 * Holds the checkout screen's state as one immutable value. Every field has a default, so
 * CheckOutState() is an empty, idle state with Shipping selected.
 */
package app.norsanor.checkout

import app.norsanor.domain.UiMessage
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.model.shopify.CustomerDetails
import app.norsanor.domain.model.shopify.Route
import app.norsanor.domain.model.shopify.ShippingRates

/**
 * availableShippingOptions is nullable but defaults to an empty list, so code that reads it must
 * treat null and empty as separate cases.
 */
data class CheckOutState(
    val email: String? = null,
    val message: UiMessage? = null,
    val checkout: Checkout? = null,
    val routeProtection: Route? = null,
    val customerDetails: CustomerDetails? = null,
    val isLoading: Boolean = false,
    val gotoCheckout: Boolean = false,
    val gotoOrderConfirmation: Boolean = false,
    val isRouteProtectionAdded: Boolean = false,
    val shippingType: ShippingType = ShippingType.Shipping,
    val availableShippingOptions: List<ShippingRates>? = emptyList(),
    val availablePoints: String? = null,
    val countries: List<String> = emptyList(),
    val provinces: List<String> = emptyList()
)
