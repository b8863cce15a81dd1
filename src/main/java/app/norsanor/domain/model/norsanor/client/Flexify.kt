/*
 * Decodes the flexify settings block; neither field has a default, so a missing key makes decoding
 * fail.
 */
package app.norsanor.domain.model.norsanor.client

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Flexify(
    @SerialName("tax_multiplier") val taxMultiplier: Double,
    @SerialName("add_sale_price") val addSalePrice: Boolean
)
