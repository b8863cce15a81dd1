package app.norsanor.domain.repository

import app.norsanor.domain.model.local.ProductSubscription
import kotlinx.coroutines.flow.Flow

interface SubscriptionRepository {
    suspend fun insert(subscription: ProductSubscription)
    suspend fun deleteByProductVariantId(productVariantId: String)

    /**
     * The subscription kept for this variant, or null.
     */
    fun getProduct(productVariantId: String): Flow<ProductSubscription?>
}
