/*
 * Provides one shared OkHttpClient with a logging interceptor, and a single NetworkMonitor built
 * on the application context.
 */
package app.norsanor.sedmanshoesltd.di

import android.content.Context

import app.norsanor.sedmanshoesltd.util.NetworkMonitor
import app.norsanor.sedmanshoesltd.util.NetworkMonitorImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Singleton
    @Provides
    fun getOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // NONE keeps request and response headers and bodies sent through this client out of the
        // device log.
        logging.level = HttpLoggingInterceptor.Level.NONE

        // Added as an application interceptor, so raising the level above would log every call
        // made through this client.
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()
    }

    /**
     * Returned as the NetworkMonitor interface, so injection sites depend on it rather than on
     * NetworkMonitorImpl.
     */
    @Provides
    @Singleton
    fun bindsNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor {
        return NetworkMonitorImpl(context)
    }
}
