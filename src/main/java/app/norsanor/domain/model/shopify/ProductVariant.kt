/*
 * Holds one purchasable variant of a product: its price, optional compare-at price, stock flags,
 * chosen option pairs, shipping flag and selling plan ids.
 */
package app.norsanor.domain.model.shopify

data class ProductVariant(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val price: Money,
    val type: String?,
    val availableForSale: Boolean = false,
    val quantityAvailable: Int = 0,
    val compareAtPrice: Money?,
    val selectedOptions: List<SelectedOption>,
    val sku: String?,
    val productType: String,
    val requiresShipping: Boolean? = true,
    val sellingPlanIds: List<String> = emptyList()
) {
    /**
     * One name and value pair within selectedOptions.
     */
    data class SelectedOption(
        val name: String,
        val value: String
    )
}
