package app.norsanor.storelabcore.checkout

/**
 * A checkout add-on configured for the client; every configured one is kept.
 */
abstract class CheckoutIntegration

data class Zapiet(val apiKey: String, val shop: String) : CheckoutIntegration()

data class RouteProtection(val merchantId: String, val apiKey: String) : CheckoutIntegration()

data class TermsCheckbox(val link: String, val text: String) : CheckoutIntegration()
