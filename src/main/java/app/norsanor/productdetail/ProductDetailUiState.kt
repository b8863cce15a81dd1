/*
 * Holds immutable screen state for the product detail view: product and page data, selected
 * variant, wishlist entries, loading and message flags, subscription choice and selling plan
 * groups. Every field has a default, so ProductDetailUiState() gives an empty starting state.
 */
package app.norsanor.productdetail

import app.norsanor.domain.UiMessage
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.productdetail.infiniteoptions.InfiniteOptionsState
import app.norsanor.productdetail.subscriptions.SubscriptionState

/**
 * Payment choice defaults to OneTimePayment, and nullable fields start as null.
 */
data class ProductDetailUiState(
    val product: Product? = null,
    val message: UiMessage? = null,
    val isLoading: Boolean = false,
    val subscribed: Boolean = false,
    val isInWishList: Boolean = false,
    val productPage: ProductPage? = null,
    val hasProductReviews: Boolean = false,
    val selectedVariant: ProductVariant? = null,
    val savedProducts: List<Wishlist> = emptyList(),
    val infiniteOptionsState: InfiniteOptionsState = InfiniteOptionsState(),
    val subscriptionState: SubscriptionState = SubscriptionState.OneTimePayment,
    val sellingPlanGroups: List<Product.SellingPlanGroup> = emptyList()
)
