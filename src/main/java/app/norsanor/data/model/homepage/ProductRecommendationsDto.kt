/*
 * Holds the settings of a product recommendations cell on the homepage, a CellDto serialized under
 * the name "product_recommendations".
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the input omits productsPerRow it becomes 10, and viewAll becomes 0; visible and productsType
 * have no defaults.
 */
@Serializable
@SerialName("product_recommendations")
data class ProductRecommendationsDto(
    val heading: String?,
    val productsPerRow: Int = 10,
    val visible: Int,
    val viewAll: Int = 0,
    val productsType: String,
    val scheduledUpdate: ScheduledUpdateDto?
) : CellDto()
