/*
 * Converts each Room row type to its domain model and back, with one extension function per
 * direction. Each function copies fields one to one by position, so a field added to a row or a
 * model must be added to both functions of its pair, in the same place.
 */
package app.norsanor.room.mapper

import app.norsanor.domain.model.local.Customer
import app.norsanor.domain.model.local.Notification
import app.norsanor.domain.model.local.ProductSubscription
import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.room.entity.CustomerEntity
import app.norsanor.room.entity.NotificationEntity
import app.norsanor.room.entity.RecentlyViewedEntity
import app.norsanor.room.entity.SubscriptionEntity
import app.norsanor.room.entity.WishlistEntity

fun CustomerEntity.toCustomer() = Customer(id, email, phone, firstName, lastName)

fun Customer.toCustomerEntity() = CustomerEntity(id, email, phone, firstName, lastName)

fun NotificationEntity.toNotification() = Notification(
    notificationId, title, description, bigPicture, promotionName, contentType, itemId, scheduledFor, promotionId
)

fun Notification.toNotificationEntity() = NotificationEntity(
    notificationId, title, description, bigPicture, promotionName, contentType, itemId, scheduledFor, promotionId
)

fun WishlistEntity.toWishlist() = Wishlist(productId, productTitle, image, price, currencyCode)

fun Wishlist.toWishlistEntity() = WishlistEntity(productId, productTitle, image, price, currencyCode)

fun RecentlyViewedEntity.toRecentlyViewed() = RecentlyViewed(id, productId)

fun RecentlyViewed.toRecentlyViewedEntity() = RecentlyViewedEntity(id, productId)

fun SubscriptionEntity.toProductSubscription() = ProductSubscription(productId, productVariantId)

fun ProductSubscription.toSubscriptionEntity() = SubscriptionEntity(product_id, product_variant_id)
