/*
 * Summary of one collection; the handle and image URL may be null.
 */
package app.norsanor.domain.model.norsanor.homepage

data class Collection(
    val id: String,
    val handle: String?,
    val title: String,
    val imageUrl: String?
)
