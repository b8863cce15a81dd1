/*
 * Serializable design settings for product cells: a design string plus an optional transparency
 * that defaults to null.
 */
package app.norsanor.domain.model.norsanor.design

import kotlinx.serialization.Serializable

@Serializable
data class ProductCells(val design: String, val transparency: Int? = null)
