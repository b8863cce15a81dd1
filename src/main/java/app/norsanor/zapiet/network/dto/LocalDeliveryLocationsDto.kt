/*
 * Describes one local-delivery location decoded from JSON with kotlinx.serialization, mapping
 * snake_case keys to camelCase properties and nesting a DeliveryDto.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with default Json settings every key must appear. Only the
 * nullable properties accept a JSON null.
 */
@Serializable
data class LocalDeliveryLocationsDto(
    val id: Int,
    @SerialName("address_line_1")
    val addressLine1: String,
    @SerialName("address_line_2")
    val addressLine2: String?,
    val city: String,
    @SerialName("company_name")
    val companyName: String,
    val country: String,
    @SerialName("current_time")
    val currentTime: String,
    @SerialName("custom_attribute_1")
    val customAttribute1: String?,
    @SerialName("custom_attribute_2")
    val customAttribute2: String?,
    @SerialName("custom_attribute_3")
    val customAttribute3: String?,
    val delivery: DeliveryDto,
    val distance: String?,
    val latitude: Double?,
    val longitude: Double?,
    @SerialName("postal_code")
    val postalCode: String,
    val region: String?,
    val timezone: String?,
)
