/*
 * Describes one location record decoded by kotlinx.serialization from a JSON object, with
 * @SerialName mapping its snake_case keys onto camelCase properties.
 */
package app.norsanor.zapiet.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under the default Json settings every key must be present in
 * the input, and the nullable ones also accept an explicit null. limits_enabled is decoded as a
 * string, while the two picker flags are booleans.
 */
@Serializable
data class LocationsDto(
    val id: Int,
    val distance: String?,
    @SerialName("company_name")
    val companyName: String,
    @SerialName("address_line_1")
    val addressLine1: String,
    @SerialName("address_line_2")
    val addressLine2: String?,
    val city: String,
    @SerialName("postal_code")
    val postalCode: String,
    val region: String?,
    @SerialName("region_code")
    val regionCode: String?,
    val country: String,
    @SerialName("country_code")
    val countryCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val timezone: String?,
    @SerialName("custom_attribute_1")
    val customAttribute1: String?,
    @SerialName("custom_attribute_2")
    val customAttribute2: String?,
    @SerialName("custom_attribute_3")
    val customAttribute3: String?,
    @SerialName("date_picker_enabled")
    val datePickerEnabled: Boolean?,
    @SerialName("time_picker_enabled")
    val timePickerEnabled: Boolean?,
    val service: String?,
    @SerialName("more_information")
    val moreInformation: String?,
    @SerialName("limits_enabled")
    val limitsEnabled: String?
)
