/*
 * Describes one media item by its content type, with optional video and image URLs.
 */
package app.norsanor.domain.model.shopify

data class Media(
    val contentType: String,
    val videoUrl: String?,
    val imageUrl: String?
)
