/*
 * Loads the customer's orders when created and exposes them, with a loading flag, as a read-only
 * state flow. The init block starts a coroutine on the injected IO dispatcher. It reads the
 * current access token from the data store, passes it to the customer repository, and folds the
 * returned resource into the state. Separately, getOrderStatus turns one order into a localized
 * title and description using only the resource provider, so the screen can call it for each order
 * it shows.
 */
package app.norsanor.sedmanshoesltd.presentation.account.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.shopify.Order
import app.norsanor.domain.model.shopify.OrderFulfillmentStatus
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R

import com.google.common.annotations.VisibleForTesting

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val dataStore: DataStoreManager,
    private val customerRepository: CustomerRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; each write goes through update, which copies the
     * previous state so fields not named in copy keep their values.
     */
    private val _state = MutableStateFlow(OrdersState())
    val state = _state.asStateFlow()

    /**
     * The fetch starts as soon as the view model is constructed, so collectors see results without
     * the screen asking for them.
     */
    init {
        getCustomerOrders()
    }

    /**
     * Tests can call this again to re-run the fetch on demand.
     */
    @VisibleForTesting
    internal fun getCustomerOrders() {
        viewModelScope.launch(ioDispatcher) {
            // first takes the token value current at this moment and stops collecting, so a later
            // token change does not trigger another fetch.
            val token = dataStore.accessToken.first()
            // The repository answers this single call with one resource, and the when branch maps
            // that resource onto the state.
            when (val resource = customerRepository.getCustomerOrders(token)) {
                is Resource.Loading -> _state.update { it.copy(isLoading = true) }
                is Resource.Success -> {
                    val data = resource.data
                    // An empty result leaves the current state untouched
                    if (!data.isNullOrEmpty()) {
                        _state.update {
                            // Null entries are dropped and the whole list is replaced. For
                            // example, a result of [a, null, b] becomes orders [a, b].
                            it.copy(isLoading = false, orders = data.filterNotNull())
                        }
                    }
                }
                is Resource.Error -> _state.update { it.copy(isLoading = false) }
                else -> Unit
            }
        }
    }

    fun getOrderStatus(order: Order): OrderStatus {
        // A cancel reason wins over fulfillment status: a cancelled order that is also FULFILLED
        // still reports cancelled, and the same string is used for both title and description.
        if (order.cancelReason != null) return OrderStatus(
            orderStatus = resourceProvider.getString(R.string.order_cancelled),
            orderDescription = resourceProvider.getString(R.string.order_cancelled)
        )
        // Every listed fulfillment status except FULFILLED shares the processing title; only the
        // description tells them apart.
        return when (order.fulfillmentStatus) {
            OrderFulfillmentStatus.FULFILLED -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_completed),
                orderDescription = resourceProvider.getString(R.string.all_order_items_fulfilled)
            )
            OrderFulfillmentStatus.IN_PROGRESS -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.request_for_fulfillment_sent)
            )
            OrderFulfillmentStatus.ON_HOLD -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.unfulfiled_items_in_order_are_in_hold)
            )
            OrderFulfillmentStatus.OPEN -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.order_is_being_processed)
            )
            // UNFULFILLED gives exactly the same pair as OPEN.
            OrderFulfillmentStatus.UNFULFILLED -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.order_is_being_processed)
            )
            OrderFulfillmentStatus.PARTIALLY_FULFILLED -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.some_items_in_order_partially_fulfilled)
            )
            OrderFulfillmentStatus.PENDING_FULFILLMENT -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.some_items_in_order_pending_fulfillment)
            )
            OrderFulfillmentStatus.RESTOCKED -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.all_items_in_order_are_restocked)
            )
            OrderFulfillmentStatus.SCHEDULED -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.all_unfulfilled_items_are_scheduled_for_later_fulfillment)
            )
            // UNKNOWN_VALUE reuses the IN_PROGRESS description, while any status not matched above
            // falls to the unknown-status pair.
            OrderFulfillmentStatus.UNKNOWN_VALUE -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.order_processing),
                orderDescription = resourceProvider.getString(R.string.request_for_fulfillment_sent)
            )
            else -> OrderStatus(
                orderStatus = resourceProvider.getString(R.string.unknown_status),
                orderDescription = resourceProvider.getString(R.string.please_wait_while_order_status_is_updated)
            )
        }
    }
}
