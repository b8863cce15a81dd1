/*
 * Serializable set of variation kinds that a Palette may optionally reference.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
enum class PaletteVariation {
     Complementary, Triadic, Analogous, Tetradic
}
