/*
 * Converts between the checkout's ShippingAddress and the Zapiet models. A ShippingAddress splits
 * into a Contact and an Address. Each of the pickup, shipping and delivery models rebuilds one
 * from its contact plus a location or address. On the way back, null phone, company and address
 * fields become empty strings, while first and last names pass through unchanged.
 */
@file:JvmName("CheckOutViewModelKt")

package app.norsanor.checkout

import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.zapiet.delivery.DeliveryModel
import app.norsanor.zapiet.model.Address
import app.norsanor.zapiet.model.Contact
import app.norsanor.zapiet.pickup.PickupModel
import app.norsanor.zapiet.shipping.ShippingModel

/**
 * Copies only the name, phone and company; the address lines are mapped separately by toAddress.
 */
fun ShippingAddress.toContact() = Contact(
    firstName = firstName,
    lastName = lastName,
    phone = phone,
    company = company
)

fun ShippingAddress.toAddress() = Address(
    address1 = address1,
    address2 = address2,
    city = city,
    postCode = postCode,
    province = province,
    country = country
)

/**
 * A null selectedLocation yields empty strings for all six address fields, and the location's
 * region fills province.
 */
fun PickupModel.toShippingAddress() = ShippingAddress(
    firstName = contact.firstName,
    lastName = contact.lastName,
    phone = contact.phone ?: "",
    company = contact.company ?: "",
    address1 = this.selectedLocation?.addressLine1 ?: "",
    address2 = this.selectedLocation?.addressLine2 ?: "",
    city = this.selectedLocation?.city ?: "",
    postCode = this.selectedLocation?.postCode ?: "",
    country = this.selectedLocation?.country ?: "",
    province = this.selectedLocation?.region ?: ""
)

fun ShippingModel.toShippingAddress() = ShippingAddress(
    firstName = contact.firstName,
    lastName = contact.lastName,
    phone = contact.phone ?: "",
    company = contact.company ?: "",
    address1 = this.address.address1 ?: "",
    address2 = this.address.address2 ?: "",
    city = this.address.city ?: "",
    postCode = this.address.postCode ?: "",
    country = this.address.country ?: "",
    province = this.address.province ?: ""
)

/**
 * Same mapping as the shipping version, reading the delivery model's own contact and address.
 */
fun DeliveryModel.toShippingAddress() = ShippingAddress(
    firstName = contact.firstName,
    lastName = contact.lastName,
    phone = contact.phone ?: "",
    company = contact.company ?: "",
    address1 = this.address.address1 ?: "",
    address2 = this.address.address2 ?: "",
    city = this.address.city ?: "",
    postCode = this.address.postCode ?: "",
    country = this.address.country ?: "",
    province = this.address.province ?: ""
)
