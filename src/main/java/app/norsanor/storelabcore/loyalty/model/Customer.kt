package app.norsanor.storelabcore.loyalty.model

/**
 * A loyalty customer; loyaltyInfoUrl is the client's page that explains the programme.
 */
data class Customer(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val totalLoyaltyPoints: String,
    val referralUrl: String?,
    val loyaltyInfoUrl: String,
)

data class CustomerResult(
    val customer: Customer?,
    val error: Throwable?,
)
