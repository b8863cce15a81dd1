/*
 * Holds the providers configured for one store. Each nullable field is null when no config key for
 * its category was found, while checkout is a list because several add-ons can be active at once,
 * or none.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.checkout.CheckoutIntegration
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.subscriptions.SubscriptionsIntegration
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration

data class Platform(
    val reviewsIntegration: ReviewsIntegration?,
    val customerLoyaltyIntegration: CustomerLoyaltyIntegration?,
    val subscriptionsIntegration: SubscriptionsIntegration?,
    val checkoutIntegrations: List<CheckoutIntegration>,
    val filtersIntegration: FiltersIntegration?,
    val variantOptionsIntegration: VariantOptionsIntegration?,
    val flexify: Flexify?,
)
