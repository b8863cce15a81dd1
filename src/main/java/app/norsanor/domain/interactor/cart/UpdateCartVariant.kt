/*
 * Switches a cart line to the variant that matches a changed product option. The line's current
 * selected options are copied and the option with the same name is replaced by the new one.
 * GetVariantBySelectedOptions then turns that combination into a variant id, and the repository
 * updates the line with it. The updated cart is returned on success, and null is returned when no
 * variant is found or the update fails. The stored cart count is not written here.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class UpdateCartVariant @Inject constructor(
    private val getVariantBySelectedOptions: GetVariantBySelectedOptions,
    private val cartRepository: CartRepository,
    private val dataStoreManager: DataStoreManager
) {

    suspend operator fun invoke(
        cartProduct: CartProduct,
        selectedOption: ProductVariant.SelectedOption,
        attributes: List<Attribute> = emptyList(),
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null
    ): Cart? {
        counter?.addLoader()

        val cartId = dataStoreManager.cartId.first()
        // Copying leaves cartProduct's own option list unchanged.
        val selectedOptions = cartProduct.selectedOptions.toMutableList()
        // Removing by name before adding keeps one entry per option name; for example, Size=M and
        // Color=Red with a new Size=L become Color=Red and Size=L.
        selectedOptions.removeIf { it.name == selectedOption.name }
        selectedOptions.add(selectedOption)

        // The same counter and message manager are handed to the variant lookup as well.
        val variantId = getVariantBySelectedOptions.invoke(
            productId = cartProduct.productId,
            options = selectedOptions,
            uiMessageManager = uiMessageManager,
            counter = counter
        )?.id ?: run {
            // This early return skips the removal at the end, so the loader added at the start is
            // removed here.
            counter?.removeLoader()
            return null
        }

        var updatedCart: Cart? = null
        when (val resource = cartRepository.updateProductVariant(
            cartId = cartId,
            lineId = cartProduct.lineId,
            variantId = variantId,
            attributes = attributes
        )) {
            is Resource.Success -> { updatedCart = resource.data }
            is Resource.Error -> uiMessageManager?.emitMessage(UiMessage(resource.message!!))
            is Resource.Loading -> {}
        }.also {
            counter?.removeLoader()
        }
        return updatedCart
    }

}
