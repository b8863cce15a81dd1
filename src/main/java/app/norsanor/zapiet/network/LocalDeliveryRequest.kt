/*
 * Request body that sends the post code as geoSearchQuery and the cart, empty by default, as
 * shoppingCart.
 */
package app.norsanor.zapiet.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalDeliveryRequest(
    @SerialName("geoSearchQuery") val postCode: String,
    @SerialName("shoppingCart") val shoppingCart: List<CartItem> = emptyList(),
)
