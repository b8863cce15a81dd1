/*
 * Binds Dispatchers.IO and Dispatchers.Default under qualifier annotations, and Dispatchers.Main
 * as the unqualified CoroutineDispatcher.
 */
package app.norsanor.core.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object CoroutineDispatchersModule {

    /**
     * Unscoped, so each injection calls this method, which returns the shared Dispatchers.IO
     * object.
     */
    @IoDispatcher
    @Provides
    fun providesIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @DefaultDispatcher
    @Provides
    fun providesDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    fun providesMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
