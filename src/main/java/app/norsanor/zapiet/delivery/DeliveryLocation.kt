/*
 * Immutable delivery destination address; only the second address line is nullable.
 */
package app.norsanor.zapiet.delivery

data class DeliveryLocation(
    val id: Int,
    val address1: String,
    val address2: String?,
    val city: String,
    val companyName: String,
    val country: String,
    val postCode: String
)
