/*
 * Keeps one shop's pickup checkout state in a single state flow that UI code observes through
 * pickupModel. The invoke operator must run first because it sets the lateinit key and domain that
 * both API calls read. After that, initialise loads the locations and the event handlers record
 * the chosen location, date, time and contact fields. validatePickup, zapietPickupId and
 * pickupAttributes then read those choices back from the current state value.
 */
package app.norsanor.zapiet.pickup

import app.norsanor.zapiet.ValidationResult
import app.norsanor.zapiet.common.ContactEvent
import app.norsanor.zapiet.mapper.toPickup
import app.norsanor.zapiet.mapper.toPickupDateTime
import app.norsanor.zapiet.network.LocalDeliveryRequest
import app.norsanor.zapiet.network.Resource
import app.norsanor.zapiet.network.ZapietApi
import app.norsanor.zapiet.network.onRequest
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class Pickup @Inject constructor(
    private val api: ZapietApi
) {

    /**
     * Reading either lateinit field before invoke has run throws
     * UninitializedPropertyAccessException, so initialise and location changes depend on that
     * call.
     */
    private lateinit var apiKey: String
    private lateinit var shopDomain: String
    /**
     * Only initialise sets this flag, and only to true, after a successful response with at least
     * one location. Nothing in this class sets it back to false.
     */
    var isPickupEnabled = false
    private val _pickupModel = MutableStateFlow(PickupModel())
    val pickupModel = _pickupModel.asStateFlow()
    operator fun invoke(apiKey: String, shopDomain: String) {
        this.apiKey = apiKey
        this.shopDomain = shopDomain
    }

    suspend fun initialise(pickupRequest: LocalDeliveryRequest) {
        // On an error the message is printed and the state stays as it was, so callers cannot tell
        // a failed load from an empty one.
        val result = onRequest { api.getPickupLocations(shopDomain, apiKey, pickupRequest) }
        when (result) {
            is Resource.Loading -> Unit
            is Resource.Error -> println(result.message)
            is Resource.Success -> {

                // The result is null when the data or its location list is null, and that does not
                // equal true. A null or empty list therefore leaves the model and the flag
                // unchanged.
                if (result.data?.locations?.isNotEmpty() == true) {
                    isPickupEnabled = true
                    val model = result.data?.toPickup()
                    model?.let {
                        _pickupModel.value = it
                    }
                }

            }
        }
    }

    val zapietPickupId: String
        get() {
            val locationId = pickupModel.value.selectedLocation?.id
            val date = pickupModel.value.selectedDate
            val time = pickupModel.value.selectedTime
            // The values are interpolated without null checks, so with nothing selected the result
            // is "M=P&L=null&D=nullTnull".
            return "M=P&L=$locationId&D=${date}T${time}"
        }
    val pickupAttributes: Map<String, String>
        get() {
            val pickupModel = pickupModel.value

            // A missing location id turns into the text "null" through toString, and so do a
            // missing date and time. Every address field falls back to an empty string instead.
            return mapOf(
                "Pickup-Location-Id" to pickupModel.selectedLocation?.id.toString(),
                "Pickup-Date" to pickupModel.selectedDate.toString(),
                "Pickup-Time" to pickupModel.selectedTime.toString(),
                "Pickup-Location-Company" to (pickupModel.selectedLocation?.companyName
                    ?: ""),
                "Pickup-Location-Address-Line-1" to (pickupModel.selectedLocation?.addressLine1
                    ?: ""),
                "Pickup-Location-City" to (pickupModel.selectedLocation?.city ?: ""),
                "Pickup-Location-Region" to (pickupModel.selectedLocation?.region ?: ""),
                "Pickup-Location-Postal-Code" to (pickupModel.selectedLocation?.postCode ?: ""),
                "Pickup-Location-Country" to (pickupModel.selectedLocation?.country ?: ""),
                "Checkout-Method" to "pickup"
            )
        }

    private suspend fun getDateTimeForLocationId(id: Int) {
        val result = onRequest { api.getPickupDatesAndTimes(id.toString(), apiKey, shopDomain) }
        when (result) {
            is Resource.Loading -> Unit
            is Resource.Error -> println(result.message)
            is Resource.Success -> {

                // A successful response without data returns early, and the previous selection and
                // dates stay in place.
                val calendar = result.data ?: return
                val data = calendar.toPickupDateTime()
                // Only the location whose id matches gets its pickupDateTime replaced. Every other
                // location is kept as it was, and a null location list stays null.
                val updated = pickupModel.value.locations
                    ?.map {
                        if (it.id == id) {
                            it.copy(pickupDateTime = data)
                        } else {
                            it
                        }
                    }
                // The selected location is taken from the updated list so it carries the newly
                // loaded dates and times. It is null if the id is not in the list.
                val selectedLocation = updated?.firstOrNull { it.id == id }
                // Changing the location clears the previously chosen date and time
                _pickupModel.update {
                    it.copy(
                        locations = updated,
                        selectedLocation = selectedLocation,
                        selectedDate = null,
                        selectedTime = null
                    )
                }
            }
        }
    }

    private fun updatePickupDate(date: LocalDate) = _pickupModel.update { it.copy(selectedDate = date) }
    private fun updatePickupTime(time: LocalTime) = _pickupModel.update { it.copy(selectedTime = time) }



    /*Pickup UI events*/
    suspend fun handlePickUpEvent(event: PickupEvent) {
        // A location change suspends on a network call, while date and time changes only update
        // the state.
        when (event) {
            is PickupEvent.LocationChanged -> getDateTimeForLocationId(event.locationId)
            is PickupEvent.DateChanged -> updatePickupDate(event.date)
            is PickupEvent.TimeChanged -> updatePickupTime(event.time)
        }
    }

    /*Contact UI event*/
    private fun updateFirstName(firstName: String) {
        // Each contact updater copies the current contact with one field changed, so the other
        // contact fields are kept.
        val contact = pickupModel.value.contact.copy(firstName = firstName)
        _pickupModel.update { it.copy(contact = contact) }
    }

    private fun updateLastName(lastName: String) {
        val contact = pickupModel.value.contact.copy(lastName = lastName)
        _pickupModel.update { it.copy(contact = contact) }
    }

    private fun updatePhone(phone: String) {
        val contact = pickupModel.value.contact.copy(phone = phone)
        _pickupModel.update { it.copy(contact = contact) }
    }

    private fun updateCompany(company: String) {
        val contact = pickupModel.value.contact.copy(company = company)
        _pickupModel.update { it.copy(contact = contact) }
    }

    fun handleContactEvent(event: ContactEvent) {
        when (event) {
            is ContactEvent.FirstNameChanged -> updateFirstName(event.firstName)
            is ContactEvent.LastNameChanged -> updateLastName(event.lastName)
            is ContactEvent.PhoneChanged -> updatePhone(event.phone)
            is ContactEvent.CompanyChanged -> updateCompany(event.company)
        }
    }

    fun validatePickup(): ValidationResult {
        val state = pickupModel.value

        // The checks run in order and the first failure returns its message. With no location
        // chosen, the result is "Please select a location" even if the date and time are also
        // missing.
        when {
            state.selectedLocation == null -> {
                return ValidationResult(
                    isValid = false,
                    errorMessage = "Please select a location")
            }
            state.selectedDate == null -> {
                return ValidationResult(
                    isValid = false,
                    errorMessage = "Please select a pick up date"
                )
            }
            state.selectedTime == null -> {
                return ValidationResult(
                    isValid = false,
                    errorMessage = "Please select a pick up time"
                )
            }
            // isTimeInPast is only reached after the earlier branches have found a date and a
            // time, and its non-null assertions depend on that.
            isTimeInPast() -> {
                return ValidationResult(
                    isValid = false,
                    errorMessage = "Please select a time in future"
                )
            }
        }

        return ValidationResult(
            isValid = true
        )
    }

    private fun isTimeInPast(): Boolean {
        val state = pickupModel.value
        // Only a date equal to today is compared with the clock. For any other date this method
        // returns false. For example, a date of today with 09:00 chosen at 10:00 returns true.
        if (state.selectedDate!!.isEqual(LocalDate.now())) {
            if (state.selectedTime!!.isBefore(LocalTime.now())) {
                return true
            }
        }
        return false
    }
}
