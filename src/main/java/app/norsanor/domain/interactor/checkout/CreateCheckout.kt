/*
 * Creates a checkout from the current cart's products, tracking progress on a loading counter and
 * reporting problems through an optional message manager. Every return path removes the loader it
 * added. The result is null on a missing cart, an error or a loading state.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class CreateCheckout @Inject constructor(
  private val repository: CheckoutRepository,
  private val getCart: GetCart,
  private val analytics: AnalyticsRepository,
  private val resourceProvider: ResourceProvider,
) {

  suspend operator fun invoke(counter: ObservableLoadingCounter, uiMessageManager: UiMessageManager? = null): Checkout? {
    counter.addLoader()

    // Without a cart, the method returns before any repository call.
    val cart = getCart() ?: let {
      counter.removeLoader()
      return null
    }

    val result = repository.createCheckOut(cart.products)

    // An empty cart still goes to createCheckOut, but no begin-checkout event is logged.
    if (cart.products.isNotEmpty()) {
      analytics.logBeginCheckout(cart)
    }

    when (result) {
      is Resource.Error -> {
        counter.removeLoader()
        // When the error carries no message, a localized generic string is shown instead.
        uiMessageManager?.emitMessage(UiMessage(result.message ?: resourceProvider.getString(R.string.something_went_wrong)))
        return null
      }
      is Resource.Loading -> {
        counter.removeLoader()
        return null
      }
      is Resource.Success -> {
        counter.removeLoader()

        // Each returned error becomes its own UI message, but the checkout is still returned, just
        // as it is when there are no errors.
        result.data?.errors?.let {
          if (it.isNotEmpty()) {
            it.forEach {
              uiMessageManager?.emitMessage(UiMessage(it))
            }

            return result.data?.checkout
          }
        }

        return result.data?.checkout
      }
      else -> {
        counter.removeLoader()
        return null
      }
    }
  }
}
