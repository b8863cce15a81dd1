/*
 * Serializable color palette whose accent and primary hex values default to black;
 * primaryVariationHex is stored under the serialized name primaryVariantHex.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Palette (
    val accentHex: String = "#000000",
    val primaryHex: String = "#000000",
    @SerialName("primaryVariantHex")
    val primaryVariationHex: String? = null,
    val name: String? = null,
    val variation: PaletteVariation? = null,
)
