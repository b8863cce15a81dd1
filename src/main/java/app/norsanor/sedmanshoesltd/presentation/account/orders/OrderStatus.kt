/*
 * Pairs a short order status title with a longer explanatory description.
 */
package app.norsanor.sedmanshoesltd.presentation.account.orders

data class OrderStatus(
    val orderStatus: String,
    val orderDescription: String
)
