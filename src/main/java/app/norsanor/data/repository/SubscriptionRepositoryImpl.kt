package app.norsanor.data.repository

import app.norsanor.domain.model.local.ProductSubscription
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.mapper.toProductSubscription
import app.norsanor.room.mapper.toSubscriptionEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Back-in-stock subscriptions kept on the device. The DAO's calls block, so callers run them off
 * the main thread (the product page uses its IO dispatcher).
 */
class SubscriptionRepositoryImpl @Inject constructor(
    private val dao: SubscriptionDao
) : SubscriptionRepository {

    override suspend fun insert(subscription: ProductSubscription) {
        dao.insertSubscription(subscription.toSubscriptionEntity())
    }

    override suspend fun deleteByProductVariantId(productVariantId: String) {
        dao.deleteByProductVariantId(productVariantId)
    }

    override fun getProduct(productVariantId: String): Flow<ProductSubscription?> =
        dao.getProduct(productVariantId).map { it?.toProductSubscription() }
}
