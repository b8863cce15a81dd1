/*
 * Runs pickup, shipping and local delivery with the same API key and shop domain, marks the
 * integration enabled, then initialises shipping and afterwards pickup with the request.
 */
package app.norsanor.zapiet

import app.norsanor.zapiet.delivery.LocalDelivery
import app.norsanor.zapiet.network.LocalDeliveryRequest
import app.norsanor.zapiet.pickup.Pickup
import app.norsanor.zapiet.shipping.Shipping
import javax.inject.Inject

class Zapiet @Inject constructor(
    val pickup: Pickup,
    val shipping: Shipping,
    val localDelivery: LocalDelivery
) {
    var isZapietEnabled: Boolean = false

    suspend operator fun invoke(
        apiKey: String,
        shopDomain: String,
        request: LocalDeliveryRequest
    ) {
        pickup.invoke(apiKey, shopDomain)
        shipping.invoke(apiKey, shopDomain)
        localDelivery.invoke(apiKey, shopDomain)
        // Set before initialisation, so it stays true if an initialise call throws.
        isZapietEnabled = true
        initialise(request)
    }

    private suspend fun initialise(request: LocalDeliveryRequest) {
        shipping.initialise()
        pickup.initialise(request)
    }
}
