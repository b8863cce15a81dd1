/*
 * Converts Shopify Storefront SDK checkout objects into the app's domain models, and turns a
 * domain shipping address back into a Storefront mailing-address input. toCheckout is the entry
 * point: it hands nested objects to the smaller extension functions below (line items, gift cards,
 * shipping rates, addresses, attributes, discount applications) and computes the combined discount
 * total itself. Missing strings are often replaced with empty strings, while missing lists and
 * money objects stay null. No state is shared, and each function reads only its receiver.
 */
package app.shopify.data.mapper

import app.norsanor.core.toCurrencyString
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.model.shopify.CheckoutAttributes
import app.norsanor.domain.model.shopify.CheckoutDiscountCodes
import app.norsanor.domain.model.shopify.CheckoutLineItems
import app.norsanor.domain.model.shopify.GiftCard
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.model.shopify.ShippingRates

import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 * Builds the domain checkout in one pass; nullable list fields stay null when the SDK returns
 * none, rather than becoming empty lists.
 */
fun Storefront.Checkout.toCheckout(): Checkout {
    return Checkout(
        id = id.toString(),
        currencyCode = currencyCode?.name,
        completedAt = completedAt?.toString(),
        updatedAt = updatedAt?.toString(),
        createdAt = createdAt?.toString(),
        webUrl = webUrl,
        email = email ?: "",
        order = order?.toOrder(),
        ready = ready,
        totalTax = totalTax?.toMoney(),
        totalPrice = totalPrice?.toMoney(),
        paymentDue = paymentDue?.toMoney(),
        subTotalPrice = subtotalPrice?.toMoney(),
        lineItems = lineItems?.edges?.map {
            val node = it.node
            node.toLineItem()
        },
        shippingAddress = shippingAddress?.toShippingAddress(),
        shippingLine = shippingLine?.toShippingRate(),
        appliedGiftCards = appliedGiftCards?.map {
            val node = it
            node.toGiftCard()
        },
        availableShippingRates = availableShippingRates?.shippingRates?.map { it.toShippingRate() },
        customAttributes = customAttributes?.map { it.toCheckoutAttributes() },
        appliedDiscountCodes = discountApplications?.nodes?.map { application ->
            when (application) {
                is Storefront.DiscountCodeApplication -> application.toCheckoutDiscountCode()
                is Storefront.AutomaticDiscountApplication -> application.toCheckoutDiscountCode()
                else -> CheckoutDiscountCodes("", false)
            }
        },
        // Sum of shipping and line item discounts, formatted in the checkout currency
        totalDiscount = run {
            // reduceOrNull yields null for an empty allocation list, so "no shipping discount" is
            // null rather than zero.
            val totalShippingDiscount = shippingDiscountAllocations?.map {
                BigDecimal(it.allocatedAmount.amount)
            }?.reduceOrNull { acc, bigDecimal -> acc.add(bigDecimal) }
            // Flattens the discount allocations of every line item into one list; for example,
            // allocations of 1.50 on one item and 2.00 on another sum to 3.50.
            val totalLineItemsDiscount = lineItems?.edges?.flatMap {
                it.node.discountAllocations.map { discount -> BigDecimal(discount.allocatedAmount.amount) }
            }?.reduceOrNull { acc, bigDecimal -> acc.add(bigDecimal) }

            // A null side means it had no allocations, so the other side is used alone; if both
            // are null, no discount string is produced at all. Shipping 5.00 plus line items 3.50
            // gives 8.50.
            val totalDiscount = when {
                totalShippingDiscount == null -> totalLineItemsDiscount
                totalLineItemsDiscount == null -> totalShippingDiscount
                else -> totalShippingDiscount.add(totalLineItemsDiscount)
            }

            // When the checkout has no currency code, an empty currency name is passed to the
            // formatter.
            totalDiscount?.toCurrencyString(currencyCode?.name ?: "")
        }
    )
}

fun Storefront.AppliedGiftCard.toGiftCard(): GiftCard {
    return GiftCard(
        id = id.toString(),
        amountUsed = presentmentAmountUsed?.let {
            it.amount?.let { amount ->
                BigDecimal(amount).toCurrencyString(it.currencyCode.name)
            }
        },
        balance = balance?.amount,
        currencyCode = balance.currencyCode.name
    )
}

/**
 * The price is stored as a formatted string, and the currency code is also kept separately as its
 * enum name.
 */
fun Storefront.ShippingRate.toShippingRate(): ShippingRates {
    return ShippingRates(
        handle = handle,
        price = BigDecimal(price.amount).toCurrencyString(price.currencyCode?.name ?: ""),
        title = title,
        currencyCode = price.currencyCode.name
    )
}

fun Storefront.CheckoutLineItem.toLineItem(): CheckoutLineItems {
    return CheckoutLineItems(
        id = id.toString(),
        quantity = quantity,
        title = title,
        variant = variant.toProductVariant(),
        customAttributes = customAttributes.map { Attribute(it.key, it.value) }
    )
}

/**
 * Every field except address2 falls back to an empty string, so only address2 can remain null.
 */
fun Storefront.MailingAddress.toShippingAddress(): ShippingAddress {
    return ShippingAddress(
        id = id.toString(),
        firstName = firstName ?: "",
        company = company ?: "",
        address1 = address1 ?: "",
        address2 = address2,
        city = city ?: "",
        province = province ?: "",
        postCode = zip ?: "",
        country = country ?: "",
        phone = phone ?: "",
        lastName = lastName ?: ""
    )
}

fun Storefront.Attribute.toCheckoutAttributes(): CheckoutAttributes {
    return CheckoutAttributes(
        key = key, value = value
    )
}

fun Storefront.DiscountCodeApplication.toCheckoutDiscountCode(): CheckoutDiscountCodes {
    return CheckoutDiscountCodes(
        code = code, applicable = applicable
    )
}

/**
 * Automatic discounts have no code, so the discount title is used in its place, and they are
 * always marked applicable.
 */
fun Storefront.AutomaticDiscountApplication.toCheckoutDiscountCode(): CheckoutDiscountCodes {
    return CheckoutDiscountCodes(
        code = title, applicable = true
    )
}

/**
 * Maps the same fields as toShippingAddress in reverse, except id, which is not set on the input.
 */
fun ShippingAddress.toStorefrontMailingAddress(): Storefront.MailingAddressInput {
    return Storefront.MailingAddressInput()
        .setAddress1(address1)
        .setAddress2(address2)
        .setCity(city)
        .setProvince(province)
        .setCountry(country)
        .setZip(postCode)
        .setFirstName(firstName)
        .setLastName(lastName)
        .setCompany(company)
        .setPhone(phone)
}
