package app.norsanor.domain.model.norsanor.homepage

/**
 * One collection's products in a row; viewAll shows a link to the whole collection.
 */
data class FeaturedCollection(
    val heading: String?,
    val viewAll: Int,
    val productsPerRow: Int,
    val collection: Collection,
    override val isVisible: Boolean
) : HomepageCell()
