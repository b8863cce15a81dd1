/*
 * Holds one customer's loyalty record decoded from JSON with kotlinx.serialization, where each
 * property is bound to its snake_case key by @SerialName. Timestamps and credit balances stay as
 * raw strings and are not parsed here.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every key must be present in the input or decoding throws. Only
 * the five String? properties accept a JSON null. Counts and cent totals are read as Double.
 */
@Serializable
data class YotPoCustomerDto(
    @SerialName("email") val email: String,
    @SerialName("points_balance") val pointsBalance: Double,
    @SerialName("points_earned") val pointsEarned: Double,
    @SerialName("total_spend_cents") val totalSpendCents: Double,
    @SerialName("total_purchases") val totalPurchases: Double,
    @SerialName("perks_redeemed") val perksRedeemed: Double,
    @SerialName("last_purchase_at") val lastPurchaseAt: String?,
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("phone_number") val phoneNumber: String?,
    @SerialName("last_seen_at") val lastSeenAt: String,
    @SerialName("thirty_party_id") val thirtyPartyId: String,
    @SerialName("third_party_id") val thirdPartyId: String,
    @SerialName("pos_account_id") val posAccountId: String?,
    @SerialName("has_store_account") val hasStoreAccount: Boolean,
    @SerialName("credit_balance") val creditBalance: String,
    @SerialName("credit_balance_in_customer_currency") val creditBalanceInCustomerCurrency: String,
    @SerialName("opt_in") val optIn: Boolean,
    @SerialName("opted_in_at") val optedInAt: String,
    @SerialName("points_expire_at") val pointsExpireAt: String?
)
