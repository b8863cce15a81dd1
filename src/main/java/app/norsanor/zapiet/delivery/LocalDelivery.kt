/*
 * Keeps local-delivery checkout state in one DeliveryModel StateFlow, which UI events and
 * ZapietApi responses update through copy-based updates. invoke must run first: it sets the
 * lateinit shop domain and API key, which the network calls read, so calling them earlier throws,
 * and it resets the model. The eligibility check sends the stored post code, fetches the calendar
 * for any matching location, then stores that location. Validation, the delivery id string and the
 * attribute map all read the current model snapshot for checkout.
 */
package app.norsanor.zapiet.delivery

import app.norsanor.zapiet.ValidationResult
import app.norsanor.zapiet.mapper.toDeliveryLocation
import app.norsanor.zapiet.mapper.toLocationCalendar
import app.norsanor.zapiet.model.Address
import app.norsanor.zapiet.model.Contact
import app.norsanor.zapiet.network.CartItem
import app.norsanor.zapiet.network.LocalDeliveryRequest
import app.norsanor.zapiet.network.Resource
import app.norsanor.zapiet.network.ZapietApi
import app.norsanor.zapiet.network.onRequest
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LocalDelivery @Inject constructor(private val api: ZapietApi) {

    private val _deliveryModel: MutableStateFlow<DeliveryModel> = MutableStateFlow(DeliveryModel())
    val deliveryModel: StateFlow<DeliveryModel> = _deliveryModel.asStateFlow()
    /**
     * Only invoke sets this, always to true; nothing in this class sets it back to false.
     */
    var isLocalDeliveryEnabled = false

    private lateinit var shopDomain: String
    private lateinit var apiKey: String

    operator fun invoke(apiKey: String, shopDomain: String) {
        this.apiKey = apiKey
        this.shopDomain = shopDomain
        this.isLocalDeliveryEnabled = true

        // Replacing the model drops any earlier post code, location, calendar and selections, so
        // each invoke starts a fresh checkout.
        _deliveryModel.value = DeliveryModel()
    }

    /**
     * The cart defaults to empty, and the only caller passes none, so requests from this class
     * always carry an empty cart.
     */
    private suspend fun checkIsLocalDeliveryAvailable(shoppingCart: List<CartItem> = emptyList()) {
        val postCode = deliveryModel.value.postCode

        val request = LocalDeliveryRequest(postCode, shoppingCart)

        val localDeliveryResource = onRequest {
            api.getDeliveryLocations(
                shop = shopDomain,
                apiKey = apiKey,
                deliveryRequest = request
            )
        }

        // An error is only printed, so the model keeps whatever location and message flag it had
        // before.
        return when (localDeliveryResource) {
            is Resource.Error -> {
                println(localDeliveryResource.message)
            }

            is Resource.Loading -> Unit
            is Resource.Success -> {
                val localDeliveryResponse = localDeliveryResource.data
                // A response without an address line means no delivery location serves this post code
                val isLocalDelivery = !localDeliveryResponse?.addressLine1.isNullOrEmpty()
                if (isLocalDelivery) {
                    val deliveryLocation = localDeliveryResponse?.toDeliveryLocation()
                    val deliveryLocationId = deliveryLocation?.id.toString()

                    // This suspends until the calendar request finishes, so the calendar is stored
                    // before the location it belongs to.
                    getLocationDeliveryCalendar(deliveryLocationId)

                    _deliveryModel.update { it.copy(location = deliveryLocation) }
                } else {
                    _deliveryModel.update { it.copy(location = null) }
                }

                // The message flag is raised on every successful response, whether or not a
                // location was found.
                _deliveryModel.update { it.copy(showMessage = true) }
            }

            else -> Unit
        }
    }

    /**
     * A null location, date or slot is interpolated as the text null, so location 42 with no slot
     * ends in "T" followed by null.
     */
    fun getLocalDeliveryId(): String {
        val locationId = _deliveryModel.value.location?.id
        val date = _deliveryModel.value.selectedDate
        val timeSlot = _deliveryModel.value.selectedTimeSlot

        return "M=D&" +
            "L=${locationId}&" +
            "D=${date}T${timeSlot}"
    }

    fun getLocalDeliveryAttributes(): Map<String, String> {
        val locationId = _deliveryModel.value.location?.id
        val timeSlot = _deliveryModel.value.selectedTimeSlot

        // A missing location id or date becomes the string "null" through toString, while a
        // missing slot becomes an empty string.
        return mapOf(
            "Delivery-Location-Id" to locationId.toString(),
            "Delivery-Date" to _deliveryModel.value.selectedDate.toString(),
            "Delivery-Time" to (timeSlot ?: ""),
            "Checkout-Method" to "delivery"
        )
    }

    private suspend fun getLocationDeliveryCalendar(locationId: String) {
        val calendarResource = onRequest {
            api.getDeliveryCalendar(
                locationId = locationId,
                shop = shopDomain,
                apiKey = apiKey,
            )
        }

        when (calendarResource) {
            is Resource.Error -> println(calendarResource.message)
            is Resource.Loading -> Unit
            is Resource.Success -> {
                calendarResource.data?.let { data ->
                    _deliveryModel.update { it.copy(deliveryCalendar = data.toLocationCalendar()) }
                }
            }

            else -> Unit
        }
    }

    private fun updatePostCode(postCode: String) {
        _deliveryModel.update { it.copy(postCode = postCode) }
    }

    private fun updateSelectedDate(date: LocalDate) {
        _deliveryModel.update { it.copy(selectedDate = date) }
    }

    private fun updateTimeSlot(timeSlot: String) {
        _deliveryModel.update { it.copy(selectedTimeSlot = timeSlot) }
    }

    fun saveAddress(address: Address) {
        _deliveryModel.update { it.copy(address = address) }
    }

    fun saveContact(contact: Contact) {
        _deliveryModel.update { it.copy(contact = contact) }
    }

    /**
     * Only CheckEligibility reaches the network; the other events just copy a single field into
     * the model.
     */
    suspend fun localDeliveryEvent(event: LocalDeliveryEvent) {
        when (event) {
            is LocalDeliveryEvent.DateChanged -> updateSelectedDate(event.date)
            is LocalDeliveryEvent.TimeSlotChanged -> updateTimeSlot(event.time)
            is LocalDeliveryEvent.PostCodeChanged -> updatePostCode(event.postCode)
            is LocalDeliveryEvent.CheckEligibility -> checkIsLocalDeliveryAvailable()
        }
    }

    fun validateDelivery(): ValidationResult {
        val deliveryModel = deliveryModel.value

        // The checks run in this order and return the first failure, so an ineligible model
        // reports eligibility even without a date.
        if (!deliveryModel.isEligible) {
            return ValidationResult(
                isValid = false,
                errorMessage = "Please check if you're eligible"
            )
        }

        if (deliveryModel.selectedDate == null) {
            return ValidationResult(
                isValid = false,
                errorMessage = "Please select delivery date"
            )
        }

        val timeSlot = deliveryModel.selectedTimeSlot
        // A slot is demanded only when the calendar offers slots; an empty slot list accepts a
        // date alone.
        val isTimeSlotRequired = deliveryModel.deliveryCalendar.timeSlots.isNotEmpty()
        if (isTimeSlotRequired && timeSlot.isNullOrEmpty()) {
            return ValidationResult(
                isValid = false,
                errorMessage = "Please select time slot"
            )
        }

        return ValidationResult(true)
    }
}
