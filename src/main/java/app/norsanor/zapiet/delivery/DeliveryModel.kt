/*
 * Immutable delivery form state combining post code, chosen date and slot, location, calendar,
 * address and contact.
 */
package app.norsanor.zapiet.delivery

import app.norsanor.zapiet.model.Address
import app.norsanor.zapiet.model.Contact
import java.time.LocalDate

data class DeliveryModel(
    val postCode: String = "",
    val showMessage: Boolean = false,
    val selectedDate: LocalDate? = null,
    val selectedTimeSlot: String? = null,
    val location: DeliveryLocation? = null,
    val deliveryCalendar: DeliveryLocationCalendar = DeliveryLocationCalendar(),
    val address: Address = Address(),
    val contact: Contact = Contact()
) {
    /**
     * Set when the object is built, and so again by copy(); true only with a location whose
     * address1 is non-empty.
     */
    val isEligible: Boolean = !location?.address1.isNullOrEmpty()
}
