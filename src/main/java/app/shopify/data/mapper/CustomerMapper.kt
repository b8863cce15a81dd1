/*
 * Maps a Storefront customer to the domain Customer. A null name, email or phone becomes an empty
 * string, while missing addresses, default address or orders stay null rather than empty.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Customer
import com.shopify.buy3.Storefront

fun Storefront.Customer.toCustomer(): Customer {
    return Customer(
        id = id.toString(),
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        email = email ?: "",
        phone = phone ?: "",
        addresses = addresses?.edges?.map { it.node.toShippingAddress() },
        defaultAddress = defaultAddress?.toShippingAddress(),
        orders = orders?.nodes?.map { it.toOrder() },
    )
}
