/*
 * Builds the Storefront GraphQL selections for carts, checkouts, products, variants, orders and
 * addresses, plus one helper that picks a variant by price. The selections nest: cart and checkout
 * reuse the variant selection, checkout reuses the order and address selections, and every price
 * uses moneyFields. A field added to a shared selection is therefore requested everywhere that
 * selection is embedded. Each connection asks first(MAX_ITEMS), so at most 250 entries come back
 * per list. Product connections instead leave first to the caller and ask pageInfo for hasNextPage
 * and endCursor.
 */
package app.shopify.data.helpers

import com.shopify.buy3.Storefront
import java.math.BigDecimal

/** The most lines, variants, images, options and plans a single selection asks for. */
private const val MAX_ITEMS = 250

/**
 * Amount and currency code are the two fields read from every MoneyV2; one shared definition keeps
 * every money value requested with the same fields.
 */
private val moneyFields = Storefront.MoneyV2QueryDefinition { it.amount().currencyCode() }

/** Every field of a cart that toCart reads: totals, checkout URL and each line with its variant. */
fun fragmentForCart() = Storefront.CartQueryDefinition { cart ->
    cart.id().checkoutUrl().totalQuantity()
        .cost { cost -> cost.subtotalAmount(moneyFields).totalAmount(moneyFields) }
        .lines({ it.first(MAX_ITEMS) }) { lines ->
            lines.edges { edge ->
                edge.node { line ->
                    line.id().quantity()
                        .attributes { it.key().value() }
                        .sellingPlanAllocation { allocation -> allocation.sellingPlan { it.name() } }
                        .merchandise { merchandise ->
                            merchandise.onProductVariant { variant ->
                                variant.fragmentForVariant()
                                    .product { product ->
                                        product.id().title().productType()
                                            .options({ it.first(MAX_ITEMS) }) { it.name().values() }
                                    }
                            }
                        }
                }
            }
        }
}

/** Every field of a checkout that toCheckout reads. */
fun fragmentForCheckOut() = Storefront.CheckoutQueryDefinition { checkout ->
    checkout.id().webUrl().currencyCode().completedAt().createdAt().updatedAt().email().ready()
        .order { it.fragmentForOrder() }
        .totalTax(moneyFields)
        .totalPrice(moneyFields)
        .paymentDue(moneyFields)
        .subtotalPrice(moneyFields)
        .lineItems({ it.first(MAX_ITEMS) }) { lineItems ->
            lineItems.edges { edge ->
                edge.node { item ->
                    item.id().quantity().title()
                        .variant { variant -> variant.fragmentForVariant().product { it.id().productType() } }
                        .discountAllocations { it.allocatedAmount(moneyFields) }
                        .customAttributes { it.key().value() }
                }
            }
        }
        .shippingAddress { it.fragmentForAddress() }
        .shippingLine { it.handle().title().price(moneyFields) }
        .appliedGiftCards { it.id().presentmentAmountUsed(moneyFields).balance(moneyFields) }
        .availableShippingRates { rates -> rates.ready().shippingRates { it.handle().title().price(moneyFields) } }
        .customAttributes { it.key().value() }
        .discountApplications({ it.first(MAX_ITEMS) }) { applications ->
            applications.nodes { application ->
                application.onDiscountCodeApplication { it.code().applicable() }
                    .onAutomaticDiscountApplication { it.title() }
            }
        }
        .shippingDiscountAllocations { it.allocatedAmount(moneyFields) }
}

/**
 * One response carries the updated checkout, through the full checkout selection, and any user
 * errors with code, field and message.
 */
fun fragmentForAddCheckOutLineItem() = Storefront.CheckoutLineItemsAddPayloadQueryDefinition { payload ->
    payload.checkout(fragmentForCheckOut()).checkoutUserErrors { it.code().field().message() }
}

/**
 * The same selection, applied to the payload of removing line items.
 */
fun fragmentForRemoveCheckOutLineItem() = Storefront.CheckoutLineItemsRemovePayloadQueryDefinition { payload ->
    payload.checkout(fragmentForCheckOut()).checkoutUserErrors { it.code().field().message() }
}

/** The products of a collection or search page, each with every field toProduct reads. */
fun Storefront.ProductConnectionQuery.fragmentForStandardProduct(): Storefront.ProductConnectionQuery =
    edges { edge -> edge.node { it.fragmentForProduct() } }
        .pageInfo { it.hasNextPage().endCursor() }

/** Every field of a product that toProduct reads. */
fun Storefront.ProductQuery.fragmentForProduct(): Storefront.ProductQuery =
    id().title().handle().description().descriptionHtml().productType().vendor().tags()
        .onlineStoreUrl().requiresSellingPlan()
        .options({ it.first(MAX_ITEMS) }) { it.name().values() }
        .priceRange { it.minVariantPrice(moneyFields).maxVariantPrice(moneyFields) }
        .compareAtPriceRange { it.minVariantPrice(moneyFields).maxVariantPrice(moneyFields) }
        .images({ it.first(MAX_ITEMS) }) { images -> images.nodes { it.url() } }
        .media({ it.first(MAX_ITEMS) }) { media ->
            media.nodes { node ->
                node.mediaContentType().previewImage { it.url() }
                    .onVideo { video -> video.sources { it.url() } }
                    .onExternalVideo { it.originUrl() }
            }
        }
        .variants({ it.first(MAX_ITEMS) }) { variants -> variants.nodes { it.fragmentForVariant() } }
        .sellingPlanGroups({ it.first(MAX_ITEMS) }) { groups ->
            groups.nodes { group ->
                group.name().sellingPlans({ it.first(MAX_ITEMS) }) { plans ->
                    plans.nodes { it.id().name().description().recurringDeliveries() }
                }
            }
        }

/** Every field of a variant that toProductVariant reads, except its product's type. */
fun Storefront.ProductVariantQuery.fragmentForVariant(): Storefront.ProductVariantQuery =
    id().title().sku().availableForSale().quantityAvailable().requiresShipping()
        .price(moneyFields)
        .compareAtPrice(moneyFields)
        .selectedOptions { it.name().value() }
        .image { it.url() }
        .sellingPlanAllocations({ it.first(MAX_ITEMS) }) { allocations ->
            allocations.nodes { allocation -> allocation.sellingPlan { it.id() } }
        }

/**
 * Order selection that fragmentForCheckOut embeds under order: identifiers, status URL,
 * cancellation and fulfillment status, and three money totals.
 */
fun Storefront.OrderQuery.fragmentForOrder(): Storefront.OrderQuery =
    id().orderNumber().processedAt().statusUrl().cancelReason().fulfillmentStatus()
        .totalShippingPrice(moneyFields)
        .subtotalPrice(moneyFields)
        .totalTax(moneyFields)

/**
 * Address selection that fragmentForCheckOut embeds under shippingAddress.
 */
fun Storefront.MailingAddressQuery.fragmentForAddress(): Storefront.MailingAddressQuery =
    id().firstName().lastName().company().address1().address2().city().province().zip().country().phone()

/**
 * The Route variant whose price is nearest the quote's insurance price (the first of equals); null
 * when there are no variants or the quote is not a number.
 */
fun closestVariantToRouteQuote(
    variants: List<Storefront.ProductVariantEdge>?,
    insurancePrice: String,
): Storefront.ProductVariant? {
    // A quote that does not parse as a decimal, such as "12,50", returns null before any variant
    // is examined.
    val quote = insurancePrice.toBigDecimalOrNull() ?: return null
    // A variant with no price, or a price that does not parse, gets distance Long.MAX_VALUE, so it
    // is chosen only if no priced variant is nearer than that. Example: quote 2.10 with prices
    // 1.95, 2.35 and 2.25 gives distances 0.15, 0.25 and 0.15; minByOrNull keeps the first
    // smallest, so the 1.95 variant is returned.
    return variants?.map { it.node }?.minByOrNull { variant ->
        (variant.price?.amount?.toBigDecimalOrNull() ?: return@minByOrNull BigDecimal(Long.MAX_VALUE))
            .subtract(quote).abs()
    }
}
