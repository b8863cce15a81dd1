/*
 * Polls the checkout repository about once a second until the checkout reports an order, then
 * clears the stored cart id and count and logs a purchase event. start suspends until the polling
 * job ends, either because an order arrived or because cancel stopped it. The last polled checkout
 * stays in a field across calls.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.domain.repository.DataStoreManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutStatusPoll @Inject constructor(
  private val repository: CheckoutRepository,
  private val analytics: AnalyticsRepository,
  private val dataStoreManager: DataStoreManager,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

  private var job: Job? = null
  private var checkout: Checkout? = null

  suspend fun start(checkoutId: String?): Checkout? = withContext(ioDispatcher) {
    // A null or empty id skips polling and returns the checkout kept from an earlier poll, or null
    // if there is none.
    if (checkoutId.isNullOrEmpty()) return@withContext checkout

    val pollScope = CoroutineScope(ioDispatcher)
    // Polls once per second until the checkout has an order or the job is cancelled.
    job = pollScope.launch {
      while (checkout?.order == null && isActive) {
        val result = repository.pollForCompletedOrder(checkoutId)
        // A failed poll leaves the checkout null, so the loop simply tries again.
        checkout = result.data
        delay(1000)
      }
    }
    // Joining makes start wait for the loop to exit, so the checkout below is final.
    job?.join()

    return@withContext when (checkout?.order) {
      null -> checkout
      else -> {
        dataStoreManager.setCartId("")
        dataStoreManager.setCartCount(0)

        analytics.logPurchaseEvent(checkout!!)

        checkout
      }
    }
  }

  /**
   * A start waiting in join then resumes and returns the last polled checkout; the cart is cleared
   * only if that checkout already has an order.
   */
  fun cancel() {
    job?.cancel()
  }
}
