/*
 * Converts Storefront products, variants, media and money into domain models. toProduct reads the
 * product type once and passes it to each variant's toProductVariant, so variants get their type
 * without selecting the product on each. Each media node goes through toMedia and each price
 * through toMoney. Missing text reads as empty and most missing flags and counts as false or zero.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Media
import app.norsanor.domain.model.shopify.Money
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import com.shopify.buy3.Storefront

/**
 * The amount stays the API's decimal string. currencyCode is the enum constant's name, such as
 * USD, or null.
 */
fun Storefront.MoneyV2.toMoney(): Money = Money(amount = amount, currencyCode = currencyCode?.name)

/**
 * Metafields are keyed by their lowercased key, as the product page looks them up. A missing price
 * range reads as zero.
 */
fun Storefront.Product.toProduct(): Product {
    // Read once so that every variant mapped below shares its product's type.
    val type = productType.orEmpty()
    // Variants are read from nodes, or from edges when nodes is null, so either query shape works.
    // Images keep only their URLs. Null metafield entries are dropped before keying, and when two
    // keys differ only in case the later one wins. currencyCode is taken from the minimum variant
    // price only.
    return Product(
        id = id.toString(),
        title = title.orEmpty(),
        handle = handle.orEmpty(),
        description = description.orEmpty(),
        images = images?.nodes?.map { it.url }.orEmpty(),
        priceMin = priceRange?.minVariantPrice?.amount ?: "0",
        priceMax = priceRange?.maxVariantPrice?.amount ?: "0",
        compareAtPriceMin = compareAtPriceRange?.minVariantPrice?.amount ?: "0",
        compareAtPriceMax = compareAtPriceRange?.maxVariantPrice?.amount ?: "0",
        variants = variants?.nodes?.map { it.toProductVariant(type) }
            ?: variants?.edges?.map { it.node.toProductVariant(type) }.orEmpty(),
        productType = type,
        vendor = vendor.orEmpty(),
        tags = tags.orEmpty(),
        medias = media?.nodes?.map { it.toMedia() }.orEmpty(),
        onlineStoreUrl = onlineStoreUrl.orEmpty(),
        descriptionHtml = descriptionHtml.orEmpty(),
        metaFields = metafields.orEmpty().filterNotNull().associate { it.key.lowercase() to it.value },
        requiresSellingPlan = requiresSellingPlan ?: false,
        options = options?.map { Product.Option(it.name, it.values.orEmpty()) }.orEmpty(),
        sellingPlanGroups = sellingPlanGroups?.nodes?.map { group ->
            Product.SellingPlanGroup(
                name = group.name,
                sellingPlans = group.sellingPlans?.nodes?.map { plan ->
                    Product.SellingPlanGroup.SellingPlan(
                        id = plan.id.toString(),
                        description = plan.description.orEmpty(),
                        name = plan.name,
                        recurringDeliveries = plan.recurringDeliveries ?: false,
                    )
                }.orEmpty(),
            )
        }.orEmpty(),
        currencyCode = priceRange?.minVariantPrice?.currencyCode?.name,
    )
}

/** A video carries its first source, an external video its origin; every medium its preview image. */
fun Storefront.Media.toMedia(): Media {
    // Only MediaBase members expose a content type and a preview image. A medium that isn't one
    // gets an empty type and no image.
    val base = this as? Storefront.MediaBase<*>
    // contentType is the enum's name, such as VIDEO. Any medium other than a video or an external
    // video carries no videoUrl.
    return Media(
        contentType = base?.mediaContentType?.name.orEmpty(),
        videoUrl = when (this) {
            is Storefront.Video -> sources?.firstOrNull()?.url
            is Storefront.ExternalVideo -> originUrl
            else -> null
        },
        imageUrl = base?.previewImage?.url,
    )
}

/** The variant's type is its product's, given by the caller or read from the variant's product. */
fun Storefront.ProductVariant.toProductVariant(productType: String = product?.productType.orEmpty()): ProductVariant {
    // type and productType hold the same value. requiresShipping defaults to true when absent,
    // unlike availableForSale, which defaults to false. sellingPlanIds lists each allocated plan's
    // id as a string.
    return ProductVariant(
        id = id.toString(),
        title = title,
        imageUrl = image?.url,
        price = price.toMoney(),
        type = productType,
        availableForSale = availableForSale ?: false,
        quantityAvailable = quantityAvailable ?: 0,
        compareAtPrice = compareAtPrice?.toMoney(),
        selectedOptions = selectedOptions?.map { ProductVariant.SelectedOption(it.name, it.value) }.orEmpty(),
        sku = sku,
        productType = productType,
        requiresShipping = requiresShipping ?: true,
        sellingPlanIds = sellingPlanAllocations?.nodes?.map { it.sellingPlan.id.toString() }.orEmpty(),
    )
}
