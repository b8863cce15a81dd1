/*
 * Runs a suspending request and returns Resource.Success with its result or Resource.Error,
 * logging unexpected failures through SentryLogcatAdapter.
 */
@file:JvmName("ResourceKt")

package app.norsanor.core

import io.sentry.android.core.SentryLogcatAdapter
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> onRequest(
    request: suspend () -> T
): Resource<T> {
    return try {
        Resource.Success(request())
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating instead of turning into an
        // Error.
        throw e
    } catch (e: Exception) {
        // Unknown-host and timeout failures skip logging but still return an Error.
        if(e !is UnknownHostException && e !is SocketTimeoutException)
            SentryLogcatAdapter.e(request.javaClass.name, e.localizedMessage ?: "")
        Resource.Error(message = e.localizedMessage ?: "Unable to load data.")
    }
}
