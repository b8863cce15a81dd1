/*
 * Immutable state that Shipping publishes as a StateFlow and replaces through copy on each change.
 */
package app.norsanor.zapiet.shipping

import app.norsanor.zapiet.model.Address
import app.norsanor.zapiet.model.Contact
import java.time.LocalDate

/**
 * deliveryDates stays null until initialise finds an enabled date; a null selectedShippingDate
 * fails validateShipping.
 */
data class ShippingModel(
    val deliveryDates: ClosedRange<LocalDate>? = null,
    val disabledDates: List<LocalDate>? = null,
    val selectedShippingDate: LocalDate? = null,
    val email: String? = null,
    val address: Address = Address(),
    val contact: Contact = Contact()
)
