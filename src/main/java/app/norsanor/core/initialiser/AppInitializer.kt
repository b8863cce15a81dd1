package app.norsanor.core.initialiser

/**
 * Functional interface for application initialization steps.
 */
fun interface AppInitializer {
    /**
     * Initializes a specific part of the application.
     */
    fun initialize()
}
