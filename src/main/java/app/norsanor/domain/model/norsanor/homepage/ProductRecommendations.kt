/*
 * Homepage cell for a row of products; unless given, productsPerRow is 10 and viewAll is 0.
 */
package app.norsanor.domain.model.norsanor.homepage

data class ProductRecommendations(
    val heading: String?,
    val productsPerRow: Int = 10,
    val viewAll: Int = 0,
    val productsType: ProductsType,
    override val isVisible: Boolean
): HomepageCell() {
    /**
     * Kind of products the row shows.
     */
    enum class ProductsType{
        RECENTLY_VIEWED, RECOMMENDED_BY_WISHLIST,
        RECOMMENDED_BY_PAST_ORDERS, RECOMMENDED_BY_RECENTLY_VIEWED
    }
}
