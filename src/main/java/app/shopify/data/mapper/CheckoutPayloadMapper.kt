/*
 * Turns the result of each Storefront checkout mutation into one domain CheckoutPayload. The
 * checkout goes through toCheckout, and each user error is reduced to its message, kept in the
 * order given. This lets callers handle create, line item, discount, gift card, shipping, address,
 * attribute and email updates the same way. toErrorsString instead renders a list of user errors
 * as a single string.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.CheckoutPayload
import com.shopify.buy3.Storefront

/**
 * An empty checkoutUserErrors list gives an empty errors list, not null, so callers can test
 * errors.isEmpty() to detect success.
 */
fun Storefront.CheckoutCreatePayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

/**
 * The body is the same as the create mapping; only the receiver type differs.
 */
fun Storefront.CheckoutLineItemsAddPayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutLineItemsRemovePayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutDiscountCodeApplyV2Payload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutDiscountCodeRemovePayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutGiftCardsAppendPayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

/**
 * Only the message of each user error is carried over, and any other detail on the error is
 * dropped.
 */
fun Storefront.CheckoutGiftCardRemoveV2Payload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutShippingLineUpdatePayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutLineItemsUpdatePayload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutShippingAddressUpdateV2Payload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

fun Storefront.CheckoutAttributesUpdateV2Payload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

/**
 * As with every mapper here, the checkout state after the update comes from toCheckout.
 */
fun Storefront.CheckoutEmailUpdateV2Payload.toCheckoutPayload(): CheckoutPayload {
    return CheckoutPayload(
        checkout = checkout.toCheckout(),
        errors = checkoutUserErrors.map { it.message },
    )
}

/**
 * Uses Kotlin's list toString form. For example, the messages "Invalid email" and "Blank name"
 * give "[Invalid email, Blank name]", and no errors give "[]".
 */
fun List<Storefront.CheckoutUserError>.toErrorsString(): String {
    return map { it.message }.toString()
}
