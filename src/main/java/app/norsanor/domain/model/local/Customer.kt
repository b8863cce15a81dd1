/*
 * Holds a customer's id and email; phone and both names may be null.
 */
package app.norsanor.domain.model.local

data class Customer(
    val id: String,
    val email: String,
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
)
