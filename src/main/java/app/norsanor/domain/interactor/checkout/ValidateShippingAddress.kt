/*
 * Checks a shipping address for missing required fields and reports the first one found as a
 * localized message through the optional message manager. Nothing is returned, so the caller
 * cannot tell from the result whether the address passed. Without a manager the call has no
 * visible effect. Only emptiness is checked: the format of a field's contents is never validated.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.resources.R
import javax.inject.Inject

class ValidateShippingAddress @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(address: ShippingAddress?, uiMessageManager: UiMessageManager? = null) {
        // The when stops at the first matching branch, so an address missing both city and last
        // name reports only the city, and reordering the branches changes which message the user
        // sees.
        when {
            // The null check comes first so the later branches can read the fields through a smart
            // cast.
            address == null -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_form)))
            }
            // isEmpty is used rather than isBlank, so a field holding only spaces, such as "  ",
            // counts as filled.
            address.address1.isEmpty() -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_address)))
            }
            address.city.isEmpty() -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_city)))
            }
            address.country.isEmpty() -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_country)))
            }
            address.postCode.isEmpty() -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_post_code)))
            }
            address.firstName.isEmpty() -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_first_name)))
            }
            address.lastName.isEmpty() -> {
                uiMessageManager?.emitMessage(UiMessage(resourceProvider.getString(
                    R.string.please_fill_in_last_name)))
            }
        }
    }
}
