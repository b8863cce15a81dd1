/*
 * Turns a Storefront cart and its lines into the domain Cart and CartProduct models, with prices
 * converted by toMoney. Each line's variant and parent product are flattened into one CartProduct
 * row. toCartProduct returns null for non-variant merchandise so that toCart's mapNotNull can drop
 * it. toStoreFrontAttributeInputs converts in the other direction, turning domain attributes into
 * mutation inputs.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import com.shopify.buy3.Storefront

/** itemsCount is the cart's total quantity; lines whose merchandise isn't a variant are left out. */
fun Storefront.Cart.toCart(): Cart {
    return Cart(
        id = id.toString(),
        total = cost.totalAmount.toMoney(),
        subtotal = cost.subtotalAmount.toMoney(),
        products = lines?.edges?.mapNotNull { it.node.toCartProduct() }.orEmpty(),
        itemsCount = totalQuantity ?: 0,
        checkoutUrl = checkoutUrl.orEmpty(),
    )
}

/**
 * Product-level fields (id, title, type, options) come from the variant's parent product and fall
 * back to empty when the query didn't select it. selectedOptions is reused from the variant
 * mapper, so cart lines and product pages use the same shape.
 */
fun Storefront.CartLine.toCartProduct(): CartProduct? {
    val variant = merchandise as? Storefront.ProductVariant ?: return null
    val product = variant.product
    // quantitySelected is the line's quantity and quantityAvailable is the variant's stock; both
    // read 0 when absent. availableForSale reads false when absent.
    return CartProduct(
        lineId = id.toString(),
        productId = product?.id?.toString().orEmpty(),
        variantId = variant.id.toString(),
        productTitle = product?.title.orEmpty(),
        variantTitle = variant.title.orEmpty(),
        productType = product?.productType.orEmpty(),
        price = variant.price.toMoney(),
        compareAtPrice = variant.compareAtPrice?.toMoney(),
        image = variant.image?.url,
        availableForSale = variant.availableForSale ?: false,
        quantityAvailable = variant.quantityAvailable ?: 0,
        quantitySelected = quantity ?: 0,
        options = product?.options?.map { Product.Option(it.name, it.values.orEmpty()) }.orEmpty(),
        selectedOptions = variant.toProductVariant().selectedOptions,
        sellingPlanName = sellingPlanAllocation?.sellingPlan?.name,
        attributes = attributes?.map { Attribute(it.key, it.value) }.orEmpty(),
    )
}

/** A null value is sent as an empty string, since the Storefront API requires one. */
fun List<Attribute>.toStoreFrontAttributeInputs(): List<Storefront.AttributeInput> =
    map { Storefront.AttributeInput(it.key, it.value.orEmpty()) }
