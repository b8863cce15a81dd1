/*
 * Holds one reward record decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * camelCase properties through SerialName; the type is visible only inside its module.
 */
package app.norsanor.storelabcore.loyalty.yotpo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws when a key for a non-nullable property is absent;
 * only amount and the rate, percentage and value discount fields accept JSON null, and
 * discount_amount_cents must be numeric while those cents fields are strings.
 */
@Serializable
internal data class YotPoRewardsDto(
    val id: Int,
    val icon: String,
    @SerialName("cost_text") val costText: String,
    val amount: Int?,
    @SerialName("applies_to_product_type") val appliesToProductType: String,
    val duration: String,
    val type: String,
    @SerialName("discount_amount_cents") val discountAmountCents: Int,
    @SerialName("discount_rate_cents") val discountRateCents: String?,
    @SerialName("discount_percentage") val discountPercentage: String?,
    @SerialName("discount_type") val discountType: String,
    @SerialName("discount_value_cents") val discountValueCents: String?,
    val name: String,
    val description: String,
    @SerialName("unrendered_name") val unRenderedName: String,
    @SerialName("unrendered_description") val unRenderedDescription: String,
    @SerialName("cart_greater_than") val cartGreaterThan: String,
    @SerialName("discount_with_currency") val discountWithCurrency: String,
    )
