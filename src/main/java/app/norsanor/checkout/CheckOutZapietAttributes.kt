/*
 * Copies the attributes of the chosen Zapiet method onto the current checkout and stores the
 * checkout returned by that call in the view model's state.
 */
package app.norsanor.checkout

import kotlinx.coroutines.flow.update

internal class CheckOutZapietAttributes(
    private val viewModel: CheckOutViewModel,
    private val type: ShippingType?
) {
    suspend operator fun invoke() {
        // Attributes of the selected Zapiet method; other shipping types add none
        val zapietAttributes = when (type) {
            ShippingType.ZapietLocalDelivery -> viewModel.zapiet.localDelivery.localDeliveryAttributes
            ShippingType.ZapietShipping -> viewModel.zapiet.shipping.shippingAttributes
            ShippingType.ZapietPickup -> viewModel.zapiet.pickup.pickupAttributes
            else -> emptyMap()
        }
        // Sends the current checkout id, which may be null, together with the view model's message
        // manager and loading state.
        val updated =
            viewModel.addAttributesToCheckout.invoke(
                viewModel.state.value.checkout?.id,
                zapietAttributes,
                viewModel.uiMessageManager,
                viewModel.loadingState
            )
        // Overwrites the checkout in state with the call's result rather than merging fields into
        // the old one.
        viewModel._state.update { it.copy(checkout = updated) }
    }
}
