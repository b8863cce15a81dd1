/*
 * Holds a product's catalog data as immutable values, with prices kept as decimal text and
 * variants, media, options and selling-plan groups nested as lists.
 */
package app.norsanor.domain.model.shopify

/**
 * priceMin and compareAtPriceMin must hold parseable decimal text, because the price helpers call
 * toBigDecimal on them and throw NumberFormatException otherwise, for example on an empty string.
 */
data class Product(
    val id: String,
    val title: String,
    val handle: String,
    val description: String,
    val images: List<String>,
    val priceMin: String,
    val priceMax: String,
    val compareAtPriceMin: String,
    val compareAtPriceMax: String,
    val variants: List<ProductVariant>,
    val productType: String,
    val vendor: String,
    val tags: List<String>,
    val medias: List<Media>,
    val onlineStoreUrl: String,
    val descriptionHtml: String,
    val metaFields: Map<String, String>,
    val requiresSellingPlan: Boolean,
    val options: List<Option> = emptyList(),
    val sellingPlanGroups: List<SellingPlanGroup>,
    val currencyCode: String? = null,
) {
    data class Option(
        val name: String,
        val values: List<String>,
    )

    /**
     * Groups related selling plans under one name; each plan records whether it delivers on a
     * recurring basis.
     */
    data class SellingPlanGroup(
        val name: String,
        val sellingPlans: List<SellingPlan>,
    ) {
        data class SellingPlan(
            val id: String,
            val description: String,
            val name: String,
            val recurringDeliveries: Boolean,
        )
    }
}
