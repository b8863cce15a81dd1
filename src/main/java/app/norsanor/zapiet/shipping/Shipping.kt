package app.norsanor.zapiet.shipping

import app.norsanor.zapiet.ValidationResult
import app.norsanor.zapiet.model.Address
import app.norsanor.zapiet.model.Contact
import app.norsanor.zapiet.network.Resource
import app.norsanor.zapiet.network.ZapietApi
import app.norsanor.zapiet.network.onRequest
import app.norsanor.zapiet.util.toDisabledDates
import java.time.LocalDate
import java.util.stream.Collectors
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class Shipping @Inject constructor(private val api: ZapietApi) {
    /**
     * invoke must run before initialise; reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shopDomain: String
    private lateinit var apiKey: String

    private val _shippingModel = MutableStateFlow(ShippingModel())
    val shippingModel: StateFlow<ShippingModel> = _shippingModel.asStateFlow()

    operator fun invoke(apiKey: String, shopDomain: String) {
        this.apiKey = apiKey
        this.shopDomain = shopDomain
    }

    /**
     * Fetch shipping dates from backend
     */
    suspend fun initialise() {
        when (val result = onRequest { api.getShippingDates(shopDomain, apiKey) }) {
            is Resource.Error -> println(result.message)
            is Resource.Loading -> {}
            is Resource.Success -> result.data?.run {
                // LocalDate.parse accepts ISO yyyy-MM-dd only and throws DateTimeParseException on
                // anything else.
                val minDate = if (this.minDate.isNullOrEmpty()) LocalDate.now() else LocalDate.parse(this.minDate)
                val maxDate = if (this.maxDate.isNullOrEmpty()) minDate.plusMonths(3) else LocalDate.parse(this.maxDate)
                val disabledDates = disabled.toDisabledDates(minDate, maxDate)

                // Start the range at the first date that is not disabled
                val firstDate = if (disabledDates.contains(minDate)) {
                    // datesUntil excludes its end, so plusDays(1) keeps maxDate selectable. If
                    // minDate and the next day are disabled, the range starts two days later.
                    // If every date is disabled, shipping stays unavailable.
                    minDate.datesUntil(maxDate.plusDays(1)).collect(Collectors.toList()).firstOrNull { it !in disabledDates }
                        ?: return@run
                } else minDate

                _shippingModel.value = ShippingModel(
                    deliveryDates = firstDate..maxDate,
                    disabledDates = disabledDates
                )

                // Set only after a successful response carrying data.
                isShippingEnabled = true
            }
        }
    }

    /**
     * Set selected shipping date
     * @param [date] selected shipping date
     */
    fun setShippingDate(date: LocalDate) {
        // update retries on contention, so concurrent saves of address or contact don't drop this
        // date.
        _shippingModel.update {
            it.copy(selectedShippingDate = date)
        }
    }

    /**
     * Return shipping id
     */
    val zapietShippingId get() = "M=S&D=${shippingModel.value.selectedShippingDate}"

    /**
     * Return shipping attributes
     */
    val shippingAttributes
        get() = mapOf(
            "Shipping-Date" to shippingModel.value.selectedShippingDate.toString(),
            "Checkout-Method" to "shipping"
        )

    /**
     * Determines whether shipping is enabled.
     */
    var isShippingEnabled = false

    /**
     * Executes the given shipping event.
     */
    fun shippingEvent(event: ShippingEvent) {
        when (event) {
            is ShippingEvent.DateChanged -> setShippingDate(event.date)
        }
    }

    /**
     * Validates shipping fields.
     */
    fun validateShipping(): ValidationResult {
        // Only the date is checked. Without it, zapietShippingId and shippingAttributes would
        // render it as "null".
        val hasError = shippingModel.value.selectedShippingDate == null

        return if (hasError) {
            ValidationResult(false, "Please select shipping date")
        } else {
            ValidationResult(true)
        }
    }

    /**
     * Save the address.
     */
    fun saveAddress(address: Address) {
        _shippingModel.update {
            it.copy(address = address)
        }
    }

    /**
     * Save the contact.
     */
    fun saveContact(contact: Contact) {
        _shippingModel.update {
            it.copy(contact = contact)
        }
    }
}
