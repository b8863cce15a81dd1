/*
 * Describes one pickup place: its address, whether date and time pickers apply, and optional
 * scheduling data.
 */
package app.norsanor.zapiet.pickup

data class PickupLocation(
    val id: Int,
    val companyName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val postCode: String,
    val region: String?,
    val country: String,
    val datePickerEnabled: Boolean,
    val timePickerEnabled: Boolean,
    val pickupDateTime: PickupDateTime?
)
