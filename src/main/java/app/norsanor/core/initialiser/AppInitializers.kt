/*
 * Collects every AppInitializer in the injected set and runs them one by one.
 */
package app.norsanor.core.initialiser

import javax.inject.Inject

internal class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>,
) : AppInitializer {

    /**
     * Runs every registered initializer in turn.
     */
    override fun initialize() {
        // An exception from one initializer stops the rest from running.
        initializers.forEach { initializer -> initializer.initialize() }
    }
}
