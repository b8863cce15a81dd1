/*
 * Supplies app-wide objects to Hilt's SingletonComponent: the client interactor, the OneSignal
 * repository, form validators and the filter state holder. Every provider is scoped @Singleton, so
 * each type is built once per application component and shared by every injection site. One
 * ResourceProvider, built from the application context, is handed to all four validators.
 */
package app.norsanor.sedmanshoesltd.di

import android.content.Context

import app.norsanor.core.ResourceProvider
import app.norsanor.data.api.OneSignalApi
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.OneSignalRepository
import app.norsanor.sedmanshoesltd.domain.ClientInteractor
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword
import app.norsanor.sedmanshoesltd.domain.ValidateEmail
import app.norsanor.sedmanshoesltd.domain.ValidatePassword
import app.norsanor.sedmanshoesltd.domain.ValidatePhone
import app.norsanor.sedmanshoesltd.onesignal.OneSignalRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun provideClientInteractors(
        clientRepository: ClientRepository,
        dataStoreManager: DataStoreManager,
    ): ClientInteractor {
        return ClientInteractor(
            clientRepository,
            dataStoreManager,
        )
    }

    @Provides
    @Singleton
    fun provideOneSignalRepository(
        api: OneSignalApi,
        dataStoreManager: DataStoreManager,
        @ApplicationContext context: Context,
    ): OneSignalRepository {
        // Arguments follow OneSignalRepositoryImpl's constructor order (api, context, store), not
        // the order of this method's parameters.
        return OneSignalRepositoryImpl(
            api,
            context,
            dataStoreManager,
        )
    }

    @Singleton
    @Provides
    fun provideValidateEmail(resourceProvider: ResourceProvider) = ValidateEmail(resourceProvider)

    @Singleton
    @Provides
    fun provideValidatePhone(resourceProvider: ResourceProvider) = ValidatePhone(resourceProvider)

    @Singleton
    @Provides
    fun provideValidatePassword(resourceProvider: ResourceProvider) = ValidatePassword(resourceProvider)

    @Singleton
    @Provides
    fun provideConfirmPassword(resourceProvider: ResourceProvider) = ValidateConfirmPassword(resourceProvider)

    /**
     * Built from the application context rather than an activity context, so this long-lived
     * singleton does not keep a screen alive.
     */
    @Singleton
    @Provides
    fun provideResourceProvider(@ApplicationContext context: Context) = ResourceProvider(context)

    /**
     * Because this is a singleton, the selected filters it holds are shared by every screen that
     * injects it.
     */
    @Singleton
    @Provides
    fun provideFiltersUseCase() = FiltersUseCase()
}
