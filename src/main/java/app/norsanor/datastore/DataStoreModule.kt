/*
 * Hilt module in the singleton component that builds the DataStoreManager and the SessionManager
 * from the application context. Both provisions are scoped with @Singleton. The two managers use
 * different preferences files, so neither opens the other's file.
 */
package app.norsanor.datastore

import android.content.Context
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SessionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /**
     * One instance per app: a DataStore file may be opened only once in a process.
     */
    @Singleton
    @Provides
    fun provideDataStoreManager(@ApplicationContext context: Context): DataStoreManager =
        DataStoreManagerImpl(context)

    @Singleton
    @Provides
    fun provideSessionManager(@ApplicationContext context: Context): SessionManager =
        SessionManagerImpl(context)
}
