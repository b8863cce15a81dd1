/*
 * Sealed set of UI inputs that LocalDelivery.localDeliveryEvent handles exhaustively; three carry
 * a value, while CheckEligibility carries nothing.
 */
package app.norsanor.zapiet.delivery

import java.time.LocalDate

sealed class LocalDeliveryEvent {

    data class DateChanged(val date: LocalDate) : LocalDeliveryEvent()

    data class TimeSlotChanged(val time: String) : LocalDeliveryEvent()

    data class PostCodeChanged(val postCode: String) : LocalDeliveryEvent()

    object CheckEligibility : LocalDeliveryEvent()
}
