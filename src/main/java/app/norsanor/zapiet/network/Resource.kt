package app.norsanor.zapiet.network

/**
 * Sealed class representing the different states of an asynchronous data resource.
 *
 * Used for wrapping API responses to handle loading, success, and error states.
 *
 * @param data The nullable data payload associated with the state.
 * @param message Optional message, typically used for error descriptions.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {

    /**
     * Represents a successful resource state with non-null data.
     *
     * @param data The successfully loaded data of type [T].
     */
    class Success<T>(data: T) : Resource<T>(data, null)

    /**
     * Represents a loading state with a loading flag.
     *
     * @param isLoading Whether the resource is currently loading. Defaults to `true`.
     * @param data Accepted but not stored; a loading state always carries `null` data.
     */
    class Loading<T>(val isLoading: Boolean = true, data: T? = null) : Resource<T>(null, null)

    /**
     * Represents an error state with a message and optional partial data.
     *
     * @param message A description of the error.
     * @param data Optional fallback or partial data.
     */
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
