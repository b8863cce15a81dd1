@file:JvmName("ResourceKt")

package app.norsanor.zapiet.network

/**
 * Safely executes a suspending [request] and wraps the result in a [Resource].
 *
 * Automatically catches exceptions and maps them to a [Resource.Error] with a localized message.
 *
 * @param T The type of data expected from the request.
 * @param request A suspending function that performs a network or data operation.
 * @return A [Resource.Success] with the result or a [Resource.Error] if an exception occurs.
 */
suspend fun <T> onRequest(request: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(request())
    } catch (e: Exception) {
        // Only Exception subclasses become an Error, and it carries no data; the fixed text
        // applies when the exception has no localized message.
        Resource.Error(e.localizedMessage ?: "Unable to load data.")
    }
}
