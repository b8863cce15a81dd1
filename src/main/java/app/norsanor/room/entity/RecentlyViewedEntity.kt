package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A viewed product. The product id is unique, so viewing it again replaces its row with a newer id.
 */
@Entity(tableName = "recently_viewed", indices = [Index(value = ["productId"], unique = true)])
data class RecentlyViewedEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val productId: String
)
