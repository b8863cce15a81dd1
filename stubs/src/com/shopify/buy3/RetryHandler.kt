// Stand-in for the Shopify Mobile Buy SDK (com.shopify.buy3): when and how often a GraphCall is sent again.
// A call is re-sent while the condition holds for its result and fewer than maxAttempts were made
// (no maxAttempts: no bound); each wait is the previous one times the backoff factor.
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse
import java.util.concurrent.TimeUnit

class RetryHandler<T : AbstractResponse<T>> private constructor(
    private val delayMs: Long,
    private val backoff: Float,
    private val maxAttempts: Int,
    private val condition: (GraphCallResult<T>) -> Boolean,
) {
    internal fun shouldRetry(result: GraphCallResult<T>, attempt: Int): Boolean =
        (maxAttempts <= 0 || attempt < maxAttempts) && condition(result)

    internal fun delayBefore(attempt: Int): Long {
        var d = delayMs.toDouble()
        repeat(attempt - 1) { d *= backoff }
        return d.toLong()
    }

    class Builder<T : AbstractResponse<T>> internal constructor(private val delayMs: Long) {
        private var backoff = 1f
        private var maxAttempts = 0
        private var condition: (GraphCallResult<T>) -> Boolean = { it is GraphCallResult.Failure }

        fun maxAttempts(attempts: Int): Builder<T> = apply { maxAttempts = attempts }
        fun exponentialBackoff(multiplier: Float): Builder<T> = apply { backoff = multiplier }
        fun retryWhen(condition: (GraphCallResult<T>) -> Boolean): Builder<T> = apply { this.condition = condition }
        fun build(): RetryHandler<T> = RetryHandler(delayMs, backoff, maxAttempts, condition)
    }

    companion object {
        fun <T : AbstractResponse<T>> build(
            delay: Long,
            timeUnit: TimeUnit,
            configure: Builder<T>.() -> Unit = {},
        ): RetryHandler<T> = Builder<T>(timeUnit.toMillis(delay)).apply(configure).build()
    }
}
