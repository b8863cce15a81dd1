/*
 * Builds the NorsaNor core platform for each non-empty client id from the data store and publishes
 * it in a state flow. initialize, reached through the app initializer set, starts that collection
 * in the application scope. platform stays null until an initialise call succeeds, and
 * getInfiniteOptions reads it, so it yields an empty list before then.
 */
package app.norsanor.domain.utils

import app.norsanor.core.ResourceProvider
import app.norsanor.core.di.ApplicationScope
import app.norsanor.core.initialiser.AppInitializer
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.NorsaNorCore
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.variantOptions.model.VariantOption

import io.ktor.client.engine.okhttp.OkHttp
import io.sentry.android.core.SentryLogcatAdapter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

@Singleton
class NorsaNorCoreInitializer @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val dataStoreManager: DataStoreManager,
    @ApplicationScope private val externalScope: CoroutineScope,
) : AppInitializer {
    /**
     * Fixed to production; every core built here uses it.
     */
    private val environment = ApiEnvironment.PRODUCTION
    private val platformState = MutableStateFlow<Platform?>(null)
    val platform: Platform?
        get() = platformState.value

    /**
     * Empty when no platform is ready, the platform has no variant options integration, or the
     * load returns null.
     */
    suspend fun getInfiniteOptions(): List<VariantOption> {
        val result = platform?.variantOptionsIntegration?.loadOptions()
        return result?.variantOptions ?: emptyList()
    }

    override fun initialize() {
        // An initialise() failure is logged and later client ids are still collected; any other
        // thrown error is only logged, and it ends the launched coroutine.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            SentryLogcatAdapter.e("NorsaNorCore initialisation failed", throwable.message ?: "")
        }
        externalScope.launch(exceptionHandler) {
            // collectLatest cancels an initialise still running when a new client id arrives, so
            // only the newest id can set the platform.
            dataStoreManager.getClientId().collectLatest {
                // An empty id is skipped and leaves any previous platform in place.
                if (it.isNotEmpty()) {
                    val norsaNorCore = NorsaNorCore(
                        resourceProvider.getString(R.string.data_service_token),
                        it,
                        OkHttp.create(),
                        environment,
                        Dispatchers.Default
                    )
                    try {
                        platformState.value = norsaNorCore.initialise()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // On failure platformState keeps its earlier value.
                        SentryLogcatAdapter.e("NorsaNorCore initialisation failed", e.message ?: "")
                    }
                }
            }
        }
    }
}
