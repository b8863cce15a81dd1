/*
 * Dagger module adding the core initializer to the injected set of app initializers.
 */
package app.norsanor.domain.utils

import app.norsanor.core.initialiser.AppInitializer

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class InitializerModule {
    @Binds
    @IntoSet
    abstract fun norsaNorCoreInitializer(
        norsaNorCoreInitializer: NorsaNorCoreInitializer,
    ): AppInitializer
}
