/*
 * Hilt module that builds one Retrofit-backed ZapietApi for the application and hands that same
 * instance to the Pickup, Shipping and LocalDelivery services.
 */
package app.norsanor.zapiet

import app.norsanor.zapiet.delivery.LocalDelivery
import app.norsanor.zapiet.network.ZapietApi
import app.norsanor.zapiet.pickup.Pickup
import app.norsanor.zapiet.shipping.Shipping

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ZapietModule {

    @Singleton
    @Provides
    fun provideZapietApi(): ZapietApi {
        // Ignoring unknown keys lets responses carry fields that the DTOs do not declare.
        val json = Json { ignoreUnknownKeys = true }
        // Retrofit rejects a base URL without a trailing slash; endpoint paths in ZapietApi
        // resolve under v1.0/.
        return Retrofit.Builder()
            .baseUrl("https://api.zapiet.com/v1.0/")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ZapietApi::class.java)
    }

    @Singleton
    @Provides
    fun providePickup(api: ZapietApi) = Pickup(api)

    @Singleton
    @Provides
    fun provideShipping(api: ZapietApi) = Shipping(api)

    @Singleton
    @Provides
    fun provideLocalDelivery(api: ZapietApi) = LocalDelivery(api)
}
