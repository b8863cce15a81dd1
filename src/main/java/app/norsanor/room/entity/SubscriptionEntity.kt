package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A back-in-stock subscription kept on the device, one row per product variant.
 */
@Entity(tableName = "subscription")
data class SubscriptionEntity(
    val productId: String,
    @PrimaryKey val productVariantId: String,
)
