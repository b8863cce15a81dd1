/*
 * Describes one cart line, linking the line, product and variant ids with prices, stock and option
 * data.
 */
package app.norsanor.domain.model.shopify

/**
 * When omitted, image is null, availableForSale is false and both quantities are zero;
 * compareAtPrice and sellingPlanName must still be passed, even when null.
 */
data class CartProduct(
    val lineId: String,
    val productId: String,
    val variantId: String,
    val productTitle: String,
    val variantTitle: String,
    val productType: String,
    val price: Money,
    val compareAtPrice: Money?,
    val image: String? = null,
    val availableForSale: Boolean = false,
    val quantityAvailable: Int = 0,
    val quantitySelected: Int = 0,
    val options: List<Product.Option>,
    val selectedOptions: List<ProductVariant.SelectedOption>,
    val sellingPlanName: String?,
    val attributes: List<Attribute>,
)
