/*
 * Serializable value holding a cell design name, a height and an integer isParallax value.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class CollectionCells(
    val design: String, val height: Double, val isParallax: Int
)
