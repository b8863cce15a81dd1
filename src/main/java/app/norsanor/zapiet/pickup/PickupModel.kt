/*
 * Holds the pickup selection state; with defaults, PickupModel() starts with an empty location
 * list and nothing selected.
 */
package app.norsanor.zapiet.pickup

import app.norsanor.zapiet.model.Contact
import java.time.LocalDate
import java.time.LocalTime

data class PickupModel(

    val locations: List<PickupLocation>? = emptyList(),

    val selectedLocation: PickupLocation? = null,

    val selectedDate: LocalDate? = null,

    val selectedTime: LocalTime? = null,

    val contact: Contact = Contact()
)
