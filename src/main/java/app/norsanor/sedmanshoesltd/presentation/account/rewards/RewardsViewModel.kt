/*
 * Loads a customer's loyalty rewards and redeems one, exposing everything through one RewardsState
 * flow. On creation it fetches the customer, then that customer's rewards. Each use case gets the
 * same loading counter and message manager, and two collectors copy their values into the state. A
 * successful redemption stores the reward and coupon code, then reloads the customer and rewards.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessageManager
import app.norsanor.sedmanshoesltd.domain.GetCustomerInfo
import app.norsanor.sedmanshoesltd.domain.GetRewards
import app.norsanor.sedmanshoesltd.domain.RedeemReward
import app.norsanor.storelabcore.loyalty.model.Reward
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val getCustomerInfo: GetCustomerInfo,
    private val getRewards: GetRewards,
    private val redeemReward: RedeemReward,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val _state = MutableStateFlow(RewardsState())
    val state: StateFlow<RewardsState> = _state.asStateFlow()

    private val uiMessageManager = UiMessageManager()
    private val loadingState = ObservableLoadingCounter()

    /**
     * The collectors run for the ViewModel's whole life on the default dispatcher, so every later
     * use-case call updates the state's message and isLoading fields.
     */
    init {
        getCustomerInfo()
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.message.collectLatest { uiMessage ->
                _state.update { it.copy(message = uiMessage) }
            }
        }
        viewModelScope.launch(defaultDispatcher) {
            loadingState.observable.collectLatest { isLoading ->
                _state.update { it.copy(isLoading = isLoading) }
            }
        }
    }

    private fun getCustomerInfo() {
        viewModelScope.launch(ioDispatcher) {
            val info = getCustomerInfo(loadingState, uiMessageManager)
            _state.update { it.copy(customer = info) }
            // Rewards are requested only after the customer has been stored, because getRewards
            // reads the customer from the current state rather than taking it as an argument.
            getRewards()
        }
    }

    private fun getRewards() {
        viewModelScope.launch(ioDispatcher) {
            val rewards = getRewards(loadingState, uiMessageManager, state.value.customer)
            _state.update { it.copy(rewardList = rewards) }
        }
    }

    fun redeemReward(reward: Reward) {
        viewModelScope.launch(ioDispatcher) {
            // The customer must already be loaded; if it is still null, nothing is redeemed.
            val customer = state.value.customer ?: return@launch
            val couponCode = redeemReward(loadingState, uiMessageManager, reward, customer)
            // A null coupon code leaves the state unchanged. Otherwise getCustomerInfo starts a
            // new coroutine, so the selected reward and coupon code may be stored before that
            // reload finishes.
            if (couponCode != null) {
                getCustomerInfo()
                _state.update { it.copy(selectedReward = reward, couponCode = couponCode) }
            }
        }
    }

    /**
     * The collector started in init copies the manager's resulting message into the state.
     */
    fun clearMessage(id: Long) {
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }
}
