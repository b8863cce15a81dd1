package app.shopify.data.repository

import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront

/** Retry exponentially (3 attempts) while the shipping rates are not yet ready. */
internal object ShippingRatesRetryPolicy : (RetryHandler.Builder<Storefront.QueryRoot>) -> Unit {
    override fun invoke(builder: RetryHandler.Builder<Storefront.QueryRoot>) {
        builder.maxAttempts(3)
        builder.exponentialBackoff(1.2f)
        // Retries while ShippingRatesReadyCondition returns true, up to three attempts in total.
        builder.retryWhen(ShippingRatesReadyCondition)
        builder.build()
    }
}
