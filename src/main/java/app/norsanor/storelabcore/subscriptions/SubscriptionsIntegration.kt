package app.norsanor.storelabcore.subscriptions

/**
 * The client's subscriptions provider.
 */
abstract class SubscriptionsIntegration

/**
 * Customers manage their subscriptions on the web page at manageSubscriptionsURL.
 */
class ShopifySubscriptions(val manageSubscriptionsURL: String) : SubscriptionsIntegration()

class Recharge : SubscriptionsIntegration()
