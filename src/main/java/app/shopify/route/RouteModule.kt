/*
 * Gives Dagger one shared RouteApi, built by Retrofit with kotlinx.serialization JSON decoding.
 */
package app.shopify.route

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

@Module
object RouteModule {

    @Singleton
    @Provides
    fun provideRouteApi(): RouteApi {
        // Lets responses carry fields that RouteDto does not declare without failing decoding.
        val json = Json { ignoreUnknownKeys = true }
        val contentType = "application/json".toMediaType()
        // The relative path in RouteApi resolves against this base URL.
        return Retrofit.Builder()
            .baseUrl("https://api.route.com")
            .addConverterFactory(json.asConverterFactory(contentType))
            .build()
            .create(RouteApi::class.java)
    }
}
