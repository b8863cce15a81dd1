/*
 * Events that Shipping.shippingEvent handles; DateChanged sets the selected shipping date.
 */
package app.norsanor.zapiet.shipping

import java.time.LocalDate

sealed class ShippingEvent {
    data class DateChanged(val date: LocalDate) : ShippingEvent()
}
