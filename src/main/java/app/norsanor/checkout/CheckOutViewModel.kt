/*
 * Runs a checkout screen: a single CheckOutState held in a StateFlow is filled by use-case calls
 * for the checkout, countries, provinces, customer addresses, route quote, shipping rates,
 * discounts and gift cards. The address being edited lives apart in the Compose property
 * shippingAddress. Form events rewrite it one field at a time, and the shipping, delivery and
 * pickup paths copy it from the Zapiet models before sending it to the checkout. Most actions
 * launch a coroutine, pass the shared loading counter and message manager to a use case, and copy
 * a non-null result into state; collectors started in init mirror the counter and messages into
 * state. checkout() sends the email only when isReadyToCheckout passes, and otherwise
 * validateCheckout posts the first missing piece as a message.
 */
package app.norsanor.checkout

import android.util.Patterns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.ClientState
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.checkout.AddAttributesToCheckout
import app.norsanor.domain.interactor.checkout.AddEmailToCheckout
import app.norsanor.domain.interactor.checkout.AddGiftCard
import app.norsanor.domain.interactor.checkout.AddRouteToCheckOut
import app.norsanor.domain.interactor.checkout.AddShippingAddressToCheckout
import app.norsanor.domain.interactor.checkout.AddShippingToCheckout
import app.norsanor.domain.interactor.checkout.AddZapietIdToLineItems
import app.norsanor.domain.interactor.checkout.ApplyDiscountCode
import app.norsanor.domain.interactor.checkout.CheckoutStatusPoll
import app.norsanor.domain.interactor.checkout.CreateCheckout
import app.norsanor.domain.interactor.checkout.DeleteRouteFromCheckOut
import app.norsanor.domain.interactor.checkout.GetCountries
import app.norsanor.domain.interactor.checkout.GetProvinces
import app.norsanor.domain.interactor.checkout.GetRouteQuote
import app.norsanor.domain.interactor.checkout.GetShippingRates
import app.norsanor.domain.interactor.checkout.RemoveDiscountCode
import app.norsanor.domain.interactor.checkout.RemoveGiftCard
import app.norsanor.domain.interactor.checkout.ValidateShippingAddress
import app.norsanor.domain.interactor.customer.CreateCustomerAddress
import app.norsanor.domain.interactor.customer.DeleteCustomerAddress
import app.norsanor.domain.interactor.customer.GetCustomerAddresses
import app.norsanor.domain.interactor.customer.UpdateCustomerAddress
import app.norsanor.domain.interactor.customer.UpdateUserAddressToDefault
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.Route
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.model.shopify.ShippingRates
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.resources.R
import app.norsanor.zapiet.Zapiet
import app.norsanor.zapiet.common.AddressEvent
import app.norsanor.zapiet.common.ContactEvent
import app.norsanor.zapiet.common.EmailEvent
import app.norsanor.zapiet.delivery.DeliveryModel
import app.norsanor.zapiet.delivery.LocalDeliveryEvent
import app.norsanor.zapiet.network.CartItem
import app.norsanor.zapiet.network.LocalDeliveryRequest
import app.norsanor.zapiet.pickup.PickupEvent
import app.norsanor.zapiet.pickup.PickupModel
import app.norsanor.zapiet.shipping.ShippingEvent
import app.norsanor.zapiet.shipping.ShippingModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * Each action reads state.value.checkout?.id when its coroutine runs, so anything called before
 * createCheckout has stored a checkout passes a null id to its use case.
 */
@HiltViewModel
class CheckOutViewModel @Inject constructor(
    private val getCart: GetCart,
    private val createCheckout: CreateCheckout,
    private val getCustomerAddresses: GetCustomerAddresses,
    private val addAddressToCheckout: AddShippingAddressToCheckout,
    private val updateCustomerAddress: UpdateCustomerAddress,
    private val createCustomerAddress: CreateCustomerAddress,
    private val deleteCustomerAddress: DeleteCustomerAddress,
    private val updateUserAddressToDefault: UpdateUserAddressToDefault,
    private val getShippingRates: GetShippingRates,
    private val addShippingToCheckout: AddShippingToCheckout,
    private val addEmailToCheckout: AddEmailToCheckout,
    private val addGiftCard: AddGiftCard,
    private val removeGiftCard: RemoveGiftCard,
    private val applyDiscountCode: ApplyDiscountCode,
    private val removeDiscountCode: RemoveDiscountCode,
    private val checkoutStatusPoll: CheckoutStatusPoll,
    private val addAttributesToCheckout: AddAttributesToCheckout,
    private val getRouteQuote: GetRouteQuote,
    private val addRouteToCheckOut: AddRouteToCheckOut,
    private val removeRouteFromCheckOut: DeleteRouteFromCheckOut,
    private val validateShippingAddress: ValidateShippingAddress,
    private val addZapietIdToLineItems: AddZapietIdToLineItems,
    private val getCountries: GetCountries,
    private val getProvinces: GetProvinces,
    dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    val zapiet: Zapiet,
    norsaNorCore: NorsaNorCoreInitializer,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    // All writes go through update with copy, so each coroutine changes only the fields it names
    // and keeps fields set concurrently by others.
    private val _state = MutableStateFlow(CheckOutState())
    val state = _state.asStateFlow()
    // Started eagerly, so the data store is collected from construction on. Until the store first
    // emits, the value is false.
    val isSignedIn: StateFlow<Boolean> = dataStoreManager.isSignedIn.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )
    // Can be null, and getCustomerDetails reaches the loyalty integration through safe calls, so
    // availablePoints then stays null.
    private val platform = norsaNorCore.platform

    // Kept as Compose state rather than in CheckOutState, so edits recompose the form but do not
    // make isCheckoutEnabled recompute. Every edit replaces the whole object with a copy, and only
    // this class can assign it.
    var shippingAddress by mutableStateOf(
        ShippingAddress()
    )
        private set

    // Passed to the use cases so they can report errors. Its message flow is copied into
    // state.message in init, and clearMessage removes an entry by id.
    private val uiMessageManager = UiMessageManager()
    // Shared by every call that shows progress; its observable drives state.isLoading. Each manual
    // addLoader here is matched by a removeLoader on every exit path.
    private val loadingState = ObservableLoadingCounter()

    // The lambda ignores the emitted value and re-reads state.value through isReadyToCheckout, and
    // mapLatest drops a computation left behind by a newer emission.
    @OptIn(ExperimentalCoroutinesApi::class)
    val isCheckoutEnabled: Flow<Boolean> = state.mapLatest {
        isReadyToCheckout()
    }

    init {

        // Runs before the jobs below are launched, but its coroutine runs concurrently with them,
        // so its route and Zapiet setup can finish before or after the checkout is created.
        initIntegrations()

        viewModelScope.launch(defaultDispatcher) {
            // The sign-in value starts as false until the data store emits. The customer details
            // load each time it becomes true.
            isSignedIn.collectLatest { signedIn ->
                if (signedIn) getCustomerDetails()
            }
        }

        // Until this finishes, state.checkout is null and isReadyToCheckout returns false, because
        // the checkout has no shipping address.
        viewModelScope.launch(defaultDispatcher) {
            val checkout = createCheckout(loadingState, uiMessageManager)
            _state.update {
                it.copy(
                    checkout = checkout
                )
            }
        }

        // Copies each message from the manager into state so the UI reads everything from one
        // flow; collectLatest keeps only the newest.
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.message.collectLatest { message ->
                _state.update {
                    it.copy(
                        message = message
                    )
                }
            }
        }

        // Turns the counter's observable into the isLoading flag in state.
        viewModelScope.launch(defaultDispatcher) {
            loadingState.observable.collectLatest { isLoading ->
                _state.update {
                    it.copy(
                        isLoading = isLoading
                    )
                }
            }
        }

        // Countries are loaded once per view model; provinces are fetched later per country
        // through updateProvinces.
        viewModelScope.launch(defaultDispatcher) {
            val countries = getCountries(loadingState)
            _state.update {
                it.copy(
                    countries = countries
                )
            }
        }
    }

    // Stops without touching state when no details come back or they have no email. Otherwise it
    // stores the email, the details and the loyalty point total; the total is looked up only when
    // a platform with a loyalty integration exists, and it stays null otherwise.
    private fun getCustomerDetails() {
        viewModelScope.launch(ioDispatcher) {
            val customerDetails = getCustomerAddresses(uiMessageManager, loadingState)
            val email = customerDetails?.email ?: return@launch
            val loyaltyDetails = platform?.customerLoyaltyIntegration?.getCustomerDetails(email)
            _state.update {
                it.copy(
                    email = email,
                    customerDetails = customerDetails,
                    availablePoints = loyaltyDetails?.customer?.totalLoyaltyPoints
                )
            }
        }
    }

    // Holds one loader for the whole setup. A route quote is fetched only when ClientState has
    // route configuration and state has no quote yet. Without Zapiet keys it releases the loader
    // and stops early. With keys it starts Zapiet with the cart request and makes ZapietPickup the
    // initial shipping type.
    private fun initIntegrations() {
        viewModelScope.launch(ioDispatcher) {
            loadingState.addLoader()
            val routeProtection = ClientState.routeProtection
            if (routeProtection != null && state.value.routeProtection == null) {
                val routeQuote: Route? = getRouteQuote(
                    route = routeProtection,
                    counter = loadingState
                )
                _state.update {
                    it.copy(
                        routeProtection = routeQuote
                    )
                }
            }

            val zapietKeys = ClientState.zapiet
            if (zapietKeys == null) {
                loadingState.removeLoader()
                return@launch
            }

            val zapietRequest = getZapietRequest()

            zapiet(
                apiKey = zapietKeys.apiKey,
                shopDomain = zapietKeys.shopDomain,
                request = zapietRequest
            )
            _state.update {
                it.copy(
                    shippingType = ShippingType.ZapietPickup
                )
            }
            loadingState.removeLoader()
        }
    }

    // Builds the Zapiet request from the cart. Product and variant ids keep only the text after
    // their last slash, so "x/y/123" becomes "123". A missing cart gives an empty item list, and
    // the first argument is an empty string in both cases.
    private suspend fun getZapietRequest(): LocalDeliveryRequest {
        val cart: Cart? = getCart()
        if (cart == null) return LocalDeliveryRequest("", emptyList()) else {
            val items = cart.products.map {
                CartItem(
                    productId = it.productId.substringAfterLast("/"),
                    variantId = it.variantId.substringAfterLast("/"),
                    quantity = it.quantitySelected
                )
            }
            return LocalDeliveryRequest("", items)
        }
    }

    // Shipping and ZapietShipping both take the address from the Zapiet shipping model. Each add
    // path returns at once when that address form is empty. The state update runs for every type
    // and clears availableShippingOptions; getShippingRatesForCheckout refills it once an add path
    // gets that far.
    fun updateShippingType(shippingType: ShippingType) {
        if (shippingType == ShippingType.Shipping || shippingType == ShippingType.ZapietShipping) {
            shippingAddress =
                zapiet.shipping.shippingModel.value.toShippingAddress()
            addZapietShippingToCheckout()
        } else if (shippingType == ShippingType.ZapietLocalDelivery) {
            shippingAddress =
                zapiet.localDelivery.deliveryModel.value.toShippingAddress()
            addZapietDeliveryToCheckout()
        } else if (shippingType == ShippingType.ZapietPickup) {
            shippingAddress = zapiet.pickup.pickupModel.value.toShippingAddress()
            addZapietPickupToCheckout()
        }
        // Only the shipping type and rates change here.
        _state.update {
            it.copy(
                shippingType = shippingType,
                availableShippingOptions = null
            )
        }
    }


    // The flag changes right away, before the network call. addRouteProtection does nothing when
    // no quote exists, and the flag stays true in that case.
    fun toggleRouteProtection(isAdded: Boolean) {
        if (isAdded) {
            _state.update {
                it.copy(
                    isRouteProtectionAdded = true
                )
            }
            addRouteProtection()
        } else {
            _state.update {
                it.copy(
                    isRouteProtectionAdded = false
                )
            }
            removeRouteProtection()
        }

    }

    // A null rate passes a null handle. The result is stored without a null check, unlike the gift
    // card and discount calls below.
    fun addShippingToCheckout(shipping: ShippingRates?) {
        viewModelScope.launch(ioDispatcher) {
            val checkout = addShippingToCheckout(
                checkoutId = state.value.checkout?.id,
                handle = shipping?.handle,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            _state.update {
                it.copy(
                    checkout = checkout
                )
            }
            // The Boolean result is not used; isCheckoutEnabled recomputes from the state update
            // above.
            isReadyToCheckout()
        }
    }

    // Only a non-null result replaces the checkout, so a failed call keeps the previous one; the
    // use case gets the message manager for reporting.
    fun addGiftCard(giftCard: String) {
        viewModelScope.launch(ioDispatcher) {
            val checkout = addGiftCard.invoke(
                checkoutId = state.value.checkout?.id,
                giftCard = giftCard,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (checkout != null) _state.update {
                it.copy(
                    checkout = checkout
                )
            }
        }
    }

    // Same rule as addGiftCard: a null result leaves the current checkout in place.
    fun removeGiftCard(giftCardId: String) {
        viewModelScope.launch(ioDispatcher) {
            val checkout = removeGiftCard(
                checkoutId = state.value.checkout?.id,
                giftCardId = giftCardId,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (checkout != null) {
                _state.update {
                    it.copy(
                        checkout = checkout
                    )
                }
            }
        }
    }

    // The code goes to the use case exactly as the caller typed it; a null result keeps the
    // current checkout.
    fun applyDiscountCode(discountCode: String) {
        viewModelScope.launch(ioDispatcher) {
            val checkout = applyDiscountCode.invoke(
                checkoutId = state.value.checkout?.id,
                discountCode = discountCode,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (checkout != null) {
                _state.update {
                    it.copy(
                        checkout = checkout
                    )
                }
            }
        }
    }

    // Removes the checkout's discount code; a null result leaves state unchanged.
    fun removeDiscountCode() {
        viewModelScope.launch(ioDispatcher) {
            val checkout = removeDiscountCode(
                checkoutId = state.value.checkout?.id,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (checkout != null) {
                _state.update {
                    it.copy(
                        checkout = checkout
                    )
                }
            }
        }
    }

    // Sends the edited address. Only on success does it fetch rates, and that fetch reads the
    // checkout just stored, with the new address.
    fun addUserAddress() {
        viewModelScope.launch(ioDispatcher) {
            val checkout = addAddressToCheckout.invoke(
                checkoutId = state.value.checkout?.id,
                address = shippingAddress,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (checkout != null) {
                _state.update {
                    it.copy(
                        checkout = checkout
                    )
                }
                getShippingRatesForCheckout()
            }
        }
    }

    // An unknown id does nothing. Otherwise provinces load for the address's country, and the
    // address becomes the one being edited.
    fun editUserAddress(id: String) {
        viewModelScope.launch(ioDispatcher) {
            val address = state.value.customerDetails?.addresses?.find { it.id == id }
            if (address != null) {
                updateProvinces(address.country)
                shippingAddress = address
            }
        }
    }

    fun deleteUserAddress(id: String) {
        // Looked up on the caller's thread before launching. An unknown id yields null, which is
        // still passed to the use case.
        val address = state.value.customerDetails?.addresses?.find { it.id == id }
        viewModelScope.launch(ioDispatcher) {
            val customerDetails = deleteCustomerAddress.invoke(
                address = address,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (customerDetails != null) {
                _state.update {
                    it.copy(
                        customerDetails = customerDetails
                    )
                }
            }
        }
    }


    // Same lookup rule as deleteUserAddress; on success the returned details replace the
    // customer's address list.
    fun makeUserAddressDefault(id: String) {
        val address = state.value.customerDetails?.addresses?.find { it.id == id }
        viewModelScope.launch(ioDispatcher) {
            val customerDetails = updateUserAddressToDefault.invoke(
                address = address,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (customerDetails != null) {
                _state.update {
                    it.copy(
                        customerDetails = customerDetails
                    )
                }
            }
        }
    }

    // Starts a blank form. updateAddress later creates rather than updates it when its id matches
    // no saved address.
    fun addNewUserAddress() {
        viewModelScope.launch(ioDispatcher) {
            shippingAddress = ShippingAddress()
        }
    }

    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }

    // Suspends until checkoutStatusPoll.start returns. Only a checkout that has an order sets
    // gotoOrderConfirmation and replaces the stored checkout; cancelCheckoutStatusPolling stops
    // the poll.
    fun startCheckoutStatusPolling() {
        viewModelScope.launch(ioDispatcher) {
            val checkout = checkoutStatusPoll.start(state.value.checkout?.id)
            if (checkout?.order != null) {
                _state.update {
                    it.copy(
                        gotoOrderConfirmation = true,
                        checkout = checkout
                    )
                }
            }

        }
    }


    fun cancelCheckoutStatusPolling() {
        checkoutStatusPoll.cancel()
    }

    // Needs the quote fetched in initIntegrations and adds its variantId to the checkout.
    private fun addRouteProtection() {
        viewModelScope.launch(ioDispatcher) {
            val routeQuote = state.value.routeProtection ?: return@launch
            val checkout = addRouteToCheckOut(
                checkOutId = state.value.checkout?.id,
                routeVariantId = routeQuote.variantId,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            _state.update {
                it.copy(
                    checkout = checkout
                )
            }
        }
    }

    private fun removeRouteProtection() {
        viewModelScope.launch(ioDispatcher) {
            // Finds the first line item whose variant type is "Insurance" and does nothing if
            // there is none. Its line-item id is passed as the variantId argument.
            val lineItem = state.value.checkout?.lineItems?.find {
                it.variant.type == "Insurance"
            } ?: return@launch
            val checkout = removeRouteFromCheckOut(
                checkOutId = state.value.checkout?.id,
                variantId = lineItem.id,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            _state.update {
                it.copy(
                    checkout = checkout
                )
            }
        }
    }

    // When no line item requires shipping, no rates are fetched. Otherwise the first returned rate
    // is applied to the checkout at once, and the whole list, possibly null, is stored as
    // availableShippingOptions.
    private fun getShippingRatesForCheckout() {
        viewModelScope.launch(ioDispatcher) {
            if (!isShippingRequired()) {
                isReadyToCheckout()
                return@launch
            }
            val shippingRates = getShippingRates(
                checkoutId = state.value.checkout?.id,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (!shippingRates.isNullOrEmpty()) {
                addShippingToCheckout(shippingRates.first())
            }
            _state.update {
                it.copy(
                    availableShippingOptions = shippingRates
                )
            }
            isReadyToCheckout()
        }
    }

    // A null or empty email posts a message and sends nothing. Format is not checked here; callers
    // reach this through checkout() after isReadyToCheckout has checked it.
    private fun addEmailToCheckout() {
        viewModelScope.launch(ioDispatcher) {
            val email = state.value.email
            if (email.isNullOrEmpty()) {
                uiMessageManager.emitMessage(
                    UiMessage(
                        message = resourceProvider.getString(R.string.please_enter_email_address)
                    )
                )
                return@launch
            }
            val checkout = addEmailToCheckout(
                checkoutId = state.value.checkout?.id,
                email = state.value.email,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            // gotoCheckout stays true until updateGotoCheckout resets it.
            _state.update {
                it.copy(
                    checkout = checkout,
                    gotoCheckout = true
                )
            }
            isReadyToCheckout()
        }
    }

    /**
     *  Zapiet integration
     **/

    fun addZapietPickupToCheckout() {
        // Nothing is sent while the form is empty. The line-item call is awaited before rates and
        // attributes are requested, and those two then run as separate coroutines in no fixed
        // order.
        if (shippingAddress.isFormEmpty()) return
        viewModelScope.launch(ioDispatcher) {

            val zapietPickupId = zapiet.pickup.zapietPickupId
            addZapietIdToLineItems.invoke(
                zapietId = zapietPickupId,
                address = shippingAddress,
                checkoutId = state.value.checkout?.id,
                lineItems = state.value.checkout?.lineItems,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            getShippingRatesForCheckout()
            addZapietCustomAttributes(ShippingType.ZapietPickup)

        }
    }

    // Unlike the pickup path, it runs on the default dispatcher.
    fun addZapietDeliveryToCheckout() {
        if (shippingAddress.isFormEmpty()) return
        viewModelScope.launch(defaultDispatcher) {
            // The address and contact are saved into Zapiet before the delivery id is requested.
            zapiet.localDelivery.saveAddress(shippingAddress.toAddress())
            zapiet.localDelivery.saveContact(shippingAddress.toContact())

            val zapietDeliveryId = zapiet.localDelivery.getLocalDeliveryId()
            addZapietIdToLineItems.invoke(
                zapietId = zapietDeliveryId,
                address = shippingAddress,
                checkoutId = state.value.checkout?.id,
                lineItems = state.value.checkout?.lineItems,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            getShippingRatesForCheckout()
            addZapietCustomAttributes(ShippingType.ZapietLocalDelivery)
        }
    }


    // Like the delivery path, it saves the address and contact first, then tags line items,
    // fetches rates and adds attributes, on the IO dispatcher.
    private fun addZapietShippingToCheckout() {
        if (shippingAddress.isFormEmpty()) return
        viewModelScope.launch(ioDispatcher) {
            zapiet.shipping.saveAddress(shippingAddress.toAddress())
            zapiet.shipping.saveContact(shippingAddress.toContact())
            val zapietShippingId = zapiet.shipping.zapietShippingId
            addZapietIdToLineItems.invoke(
                zapietId = zapietShippingId,
                address = shippingAddress,
                checkoutId = state.value.checkout?.id,
                lineItems = state.value.checkout?.lineItems,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            getShippingRatesForCheckout()
            addZapietCustomAttributes(ShippingType.ZapietShipping)
        }
    }

    private fun addZapietCustomAttributes(shippingType: ShippingType) {
        viewModelScope.launch(ioDispatcher) {
            // Every type other than pickup and local delivery, Shipping included, takes the
            // shipping attributes.
            val attributes = when (shippingType) {
                ShippingType.ZapietPickup -> zapiet.pickup.pickupAttributes
                ShippingType.ZapietLocalDelivery -> zapiet.localDelivery.getLocalDeliveryAttributes()
                else -> zapiet.shipping.shippingAttributes
            }
            val checkout = addAttributesToCheckout(
                checkoutId = state.value.checkout?.id,
                attributes = attributes,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            // A null result from the attributes call keeps the current checkout.
            if (checkout != null) {
                _state.update {
                    it.copy(
                        checkout = checkout
                    )
                }
            }
        }
    }


    // When Zapiet shipping is enabled, the address goes through the Zapiet path, which also tags
    // line items and adds attributes; otherwise it is sent directly.
    fun addAddress() {
        if (zapiet.shipping.isShippingEnabled) addZapietShippingToCheckout()
        else addUserAddress()
    }

    fun updateAddress() {
        viewModelScope.launch(ioDispatcher) {
            // Creates the address when its id matches none of the customer's saved addresses, or
            // when no details are loaded. Otherwise it updates the match.
            val customerDetails = if (state.value.customerDetails?.addresses?.find { it.id == shippingAddress.id } == null)
                createCustomerAddress.invoke(
                    address = shippingAddress,
                    uiMessageManager = uiMessageManager,
                    counter = loadingState
                )
            else updateCustomerAddress.invoke(
                address = shippingAddress,
                uiMessageManager = uiMessageManager,
                counter = loadingState
            )
            if (customerDetails != null) {
                _state.update {
                    it.copy(
                        customerDetails = customerDetails
                    )
                }
            }
        }
    }

    // Either sends the email, which later sets gotoCheckout, or posts the first validation
    // message.
    fun checkout() {
        if (isReadyToCheckout()) addEmailToCheckout()
        else validateCheckout()
    }

    // Clears the flag set by addEmailToCheckout; while it stays true, state keeps reporting
    // gotoCheckout.
    fun updateGotoCheckout() {
        _state.update {
            it.copy(
                gotoCheckout = false
            )
        }
    }

     // Clears the flag set by startCheckoutStatusPolling once an order exists.
     fun updateGotoOrderConfirmation() {
        _state.update {
            it.copy(
                gotoOrderConfirmation = false
            )
        }
    }

    // Overwrites any edited address with the pickup model's address.
    private fun retrievePickupAddress() {
        shippingAddress = zapiet.pickup.pickupModel.value.toShippingAddress()
    }

    // A null checkout or line-item list counts as no shipping. requiresShipping is compared with
    // true, so null counts as not required.
    private fun isShippingRequired(): Boolean {
        return state.value.checkout?.lineItems?.any {
            it.variant.requiresShipping == true
        } ?: false
    }

    /**
     *  Validation
     **/

    fun validateZapietPickup(): Boolean {
        // The result is computed synchronously. Any error is emitted in a separate coroutine while
        // the Boolean returns at once, and a null errorMessage posts an empty string.
        val validation = zapiet.pickup.validatePickup()
        viewModelScope.launch(defaultDispatcher) {
            if (!validation.isValid) {
                uiMessageManager.emitMessage(UiMessage(message = validation.errorMessage ?: ""))
            }
        }
        if (!validation.isValid) return false
        // Only pickup copies its model into shippingAddress before the address check.
        retrievePickupAddress()
        return isAddressValid()
    }

    fun validateZapietDelivery(): Boolean {
        // Same flow as pickup, except shippingAddress is checked as it stands, without copying the
        // delivery model.
        val validation = zapiet.localDelivery.validateDelivery()
        viewModelScope.launch(defaultDispatcher) {
            if (!validation.isValid) {
                uiMessageManager.emitMessage(UiMessage(message = validation.errorMessage ?: ""))
            }
        }
        if (!validation.isValid) return false
        return isAddressValid()
    }

    fun validateShipping(): Boolean {
        // The Zapiet check runs only when Zapiet is enabled; the address check runs in both cases.
        if (zapiet.isZapietEnabled && !validateZapietShipping()) return false
        return isAddressValid()
    }

    private fun validateZapietShipping(): Boolean {
        val validation = zapiet.shipping.validateShipping()
        viewModelScope.launch(defaultDispatcher) {
            if (!validation.isValid) {
                uiMessageManager.emitMessage(UiMessage(message = validation.errorMessage ?: ""))
            }
        }
        return validation.isValid
    }


    private fun validateCheckout() {
        // Only the first failing check produces a message: email format, then the checkout's
        // shipping address, then its rates. Rates are checked even when no item requires shipping.
        // When all three pass, nothing is posted.
        val message = if (!Patterns.EMAIL_ADDRESS.matcher(state.value.email ?: "").matches())
            UiMessage(message = resourceProvider.getString(R.string.please_enter_email_address))
        else if (state.value.checkout?.shippingAddress == null)
            UiMessage(
                message = resourceProvider.getString(R.string.please_enter_valid_shipping_address)
            )
        else if (state.value.checkout?.availableShippingRates.isNullOrEmpty())
            UiMessage(
                message = resourceProvider.getString(R.string.please_enter_valid_shipping_method)
            )
        else null

        message?.let {
            viewModelScope.launch(ioDispatcher) {
                uiMessageManager.emitMessage(it)
            }
        }
    }

    fun isAddressValid(id: String): Boolean {
        // An unknown id returns false and leaves the edited address unchanged. Otherwise it
        // selects the address and reloads provinces first.
        val address = state.value.customerDetails?.addresses?.find { it.id == id } ?: return false
        updateProvinces(address.country)
        shippingAddress = address
        return isAddressValid()
    }

    fun isAddressValid(): Boolean {
        // The use-case validation runs in the background and only reports through messages. The
        // returned value depends only on whether the form has content.
        viewModelScope.launch(defaultDispatcher) {
            validateShippingAddress(
                address = shippingAddress,
                uiMessageManager = uiMessageManager
            )
        }
        return shippingAddress.isFormNotEmpty()
    }

    private fun isReadyToCheckout(): Boolean {
        val email = state.value.email ?: ""
        if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            if (state.value.checkout?.shippingAddress == null) return false
            if (isShippingRequired()) {
                val shippingRates = state.value.checkout?.availableShippingRates
                if (shippingRates.isNullOrEmpty()) return false
                return true
            }
            return true
        } else return false

    }

    fun handleEmailEvent(event: EmailEvent) {
        // Only EmailChanged is handled. It writes the email into state, which makes
        // isCheckoutEnabled recompute.
        when (event) {
            is EmailEvent.EmailChanged -> {
                _state.update {
                    it.copy(
                        email = event.email
                    )
                }
            }

        }
    }

    fun handleLocalDeliveryEvents(event: LocalDeliveryEvent) {
        // Unlike the other Zapiet event handlers, it shows progress while Zapiet handles the
        // event.
        viewModelScope.launch(defaultDispatcher) {
            loadingState.addLoader()
            zapiet.localDelivery.localDeliveryEvent(event)
            loadingState.removeLoader()
        }
    }

    // Forwarded to Zapiet's shipping module without touching the loading counter or
    // shippingAddress.
    fun handleShippingEvents(event: ShippingEvent) {
        viewModelScope.launch(defaultDispatcher) {
            zapiet.shipping.shippingEvent(event)
        }
    }

    // Passes pickup events to Zapiet; shippingAddress is refreshed from the pickup model only by
    // retrievePickupAddress or updateShippingType.
    fun handlePickupEvents(event: PickupEvent) {
        viewModelScope.launch(defaultDispatcher) {
            zapiet.pickup.handlePickUpEvent(event)
        }
    }

    // Pickup contact edits go to Zapiet's pickup module, while handleContactEvent edits
    // shippingAddress.
    fun handlePickupContactEvent(event: ContactEvent) {
        viewModelScope.launch(defaultDispatcher) {
            zapiet.pickup.handleContactEvent(event)
        }
    }

    // Each event replaces one field of shippingAddress; only a country change also reloads
    // provinces.
    fun handleAddressEvent(event: AddressEvent) {
        when (event) {
            is AddressEvent.Address1Changed -> {
                updateAddress1(event.address1)
            }

            is AddressEvent.Address2Changed -> {
                updateAddress2(event.address2)
            }

            is AddressEvent.CityChanged -> {
                updateCity(event.city)
            }

            is AddressEvent.ProvinceChanged -> {
                updateProvince(event.province)
            }

            is AddressEvent.CountryChanged -> {
                updateCountry(event.country)
            }

            is AddressEvent.PostCodeChanged -> {
                updatePostCode(event.postCode)
            }
        }
    }

    // Contact fields are stored on shippingAddress, the same object the address events edit.
    fun handleContactEvent(event: ContactEvent) {
        when (event) {
            is ContactEvent.FirstNameChanged -> {
                updateFirstName(event.firstName)
            }

            is ContactEvent.LastNameChanged -> {
                updateLastName(event.lastName)
            }

            is ContactEvent.PhoneChanged -> {
                updatePhone(event.phone)
            }

            is ContactEvent.CompanyChanged -> {
                updateCompany(event.company)
            }
        }
    }

    private fun updateAddress1(address1: String) {
        shippingAddress = shippingAddress.copy(address1 = address1)
    }

    private fun updateAddress2(address2: String) {
        shippingAddress = shippingAddress.copy(address2 = address2)
    }

    private fun updateCity(city: String) {
        shippingAddress = shippingAddress.copy(city = city)
    }

    private fun updateCountry(country: String) {
        // The province field keeps its old value when the country changes; only the province list
        // is reloaded.
        shippingAddress = shippingAddress.copy(country = country)
        updateProvinces(country = country)
    }

    private fun updateProvinces(country: String) {
        // Each call starts its own fetch, and whichever finishes last sets the province list.
        viewModelScope.launch(defaultDispatcher) {
            val provinces = getProvinces(country, loadingState)
            _state.update {
                it.copy(
                    provinces = provinces
                )
            }
        }
    }

    private fun updateProvince(province: String) {
        shippingAddress = shippingAddress.copy(province = province)
    }

    private fun updatePostCode(postCode: String) {
        shippingAddress = shippingAddress.copy(postCode = postCode)

    }

    private fun updatePhone(phone: String) {
        shippingAddress = shippingAddress.copy(phone = phone)
    }

    private fun updateFirstName(firstName: String) {
        shippingAddress = shippingAddress.copy(firstName = firstName)
    }

    private fun updateLastName(lastName: String) {
        shippingAddress = shippingAddress.copy(lastName = lastName)
    }

    private fun updateCompany(company: String) {
        shippingAddress = shippingAddress.copy(company = company)
    }
}
