/*
 * A closed set of four singleton shipping kinds, so a when over them needs no else branch.
 */
package app.norsanor.checkout

sealed class ShippingType {
    data object Shipping : ShippingType()
    data object ZapietLocalDelivery : ShippingType()
    data object ZapietPickup : ShippingType()
    data object ZapietShipping : ShippingType()
}
