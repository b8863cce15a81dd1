/*
 * Builds HomeViewModel by hand from the generated dependency-injection factories, passing each
 * dependency the component would pass. It then checks that one refresh call yields a client, its
 * design and its homepage. The data store is written before anything else is built, so every
 * dependency that reads the client id sees the same value. The view model publishes its result
 * through its state flow, and the test waits on that flow instead of sleeping.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideClientInteractorsFactory
import app.norsanor.sedmanshoesltd.di.NetworkModule_BindsNetworkMonitorFactory
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory
import app.shopify.data.di.ShopifyInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HomeViewModel, built as the component builds it, loads the stored client from the data-service stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test fun refreshLoadsTheStoredClientsDesignAndHomepage() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dataStore = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(app)
        // The client id must be stored before refresh runs, because the repositories, interactors
        // and both initializers are all handed this same data store, and every expected value
        // below is checked against client "plain".
        dataStore.setClientId("plain")
        val retrofit = NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(app, NetworkModule_GetOkHttpClientFactory.getOkHttpClient())
        val clients = NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(
            NorsaNorModule_ProvideClientApiFactory.provideClientApi(retrofit), ResourceProvider(app)
        )
        // This scope carries the initializers' background work. SupervisorJob keeps one failing
        // child from cancelling the others, and Dispatchers.Default keeps that work off the thread
        // that runBlocking occupies.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val model = HomeViewModel_Factory.newInstance(
            NetworkModule_BindsNetworkMonitorFactory.bindsNetworkMonitor(app),
            AppModule_ProvideClientInteractorsFactory.provideClientInteractors(clients, dataStore),
            clients,
            dataStore,
            ShopifyInitializer(dataStore, app, scope),
            NorsaNorCoreInitializer(ResourceProvider(app), dataStore, scope),
            Dispatchers.IO
        )
        model.refresh()
        // Waits for the first state that has both stopped loading and holds a homepage; earlier
        // states are skipped by first. withTimeout fails the test after 20 seconds instead of
        // hanging if that state never arrives.
        val state = withTimeout(20_000) { model.state.first { !it.isLoading && it.homepage != null } }
        // A homepage alone does not prove success, so the error field is checked separately.
        assertNull(state.error)
        assertEquals("demo-store.myshopify.example", state.client?.shopifyDomain)
        assertEquals("#C8553D", state.design?.colours?.palette?.accentHex)
        assertEquals(14, state.homepage?.cells?.size)
        // The client load stores the shop the Shopify layer reads.
        assertEquals("demo-store.myshopify.example", dataStore.getShopDomain().first())
    }
}
