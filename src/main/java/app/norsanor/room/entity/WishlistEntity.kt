package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A wishlisted product, one row per product.
 */
@Entity(tableName = "wishlist")
data class WishlistEntity(
    @PrimaryKey val productId: String,
    val productTitle: String,
    val image: String?,
    val price: String,
    val currencyCode: String
)
