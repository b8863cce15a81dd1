/*
 * Builds domain Collections from Storefront collections in two ways, and both turn a null handle
 * into an empty string.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Collection
import com.shopify.buy3.Storefront

fun Storefront.Collection.toCollection(): Collection {
    return Collection(
        id = id.toString(),
        title = title,
        handle = handle ?: "",
        products = products?.nodes?.map { it.toProduct() }.orEmpty(),
    )
}

/**
 * Unlike toCollection, this reads products through edges rather than nodes, with no null fallback
 * on products.
 */
fun Storefront.Collection.toFeaturedCollection(): Collection {
    return Collection(
        id = id.toString(),
        title = title,
        handle = handle ?: "",
        products = products.edges.map { it.node.toProduct() },
    )
}
