/*
 * Orders screen state: a loading flag and the fetched orders, initially empty and idle.
 */
package app.norsanor.sedmanshoesltd.presentation.account.orders

import app.norsanor.domain.model.shopify.Order

data class OrdersState(
    val isLoading: Boolean = false,
    val orders: List<Order> = emptyList()
)
