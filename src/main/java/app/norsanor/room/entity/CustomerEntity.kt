package app.norsanor.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in customer, cached so the account screens can show it without a request.
 */
@Entity(tableName = "customer")
data class CustomerEntity(
    @PrimaryKey val id: String,
    val email: String,
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
)
