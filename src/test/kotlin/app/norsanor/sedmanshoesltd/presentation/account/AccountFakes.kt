package app.norsanor.sedmanshoesltd.presentation.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory
import app.norsanor.domain.model.local.Customer
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CustomerRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

// Test-only fakes of repository interfaces whose implementations are not in the build yet:
// AccountRepository (AccountRepositoryImpl, issue 7), CustomerRepository (CustomerRepositoryImpl,
// issue 8), AnalyticsRepository (AnalyticsRepositoryImpl, issue 7). Members a test does not
// override throw.
inline fun <reified T> unused(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf<Class<*>>(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

/** Records the names of the events logged; every log call returns at once. */
val analyticsEvents = mutableListOf<String>()
fun FakeAnalytics(): AnalyticsRepository = Proxy.newProxyInstance(
    AnalyticsRepository::class.java.classLoader, arrayOf<Class<*>>(AnalyticsRepository::class.java)
) { _, method, _ -> analyticsEvents += method.name; Unit } as AnalyticsRepository

/** The stored customer (Room in the app) and the data service's recover/delete. */
class FakeAccountRepository(customer: Customer? = null) : AccountRepository {
    val stored = MutableStateFlow(customer)
    val deleted = mutableListOf<Pair<String, String>>()
    override suspend fun resetCustomerPassword(clientId: String, email: String): Resource<String> =
        if (email == "ann@example.com") Resource.Success("We've sent you an email to reset your password")
        else Resource.Error("No account for $email")
    override suspend fun deleteCustomer(clientId: String, customerId: String): Resource<String> {
        deleted += clientId to customerId
        return Resource.Success("deleted")
    }
    override suspend fun getCustomer(): Flow<Customer?> = stored
    override suspend fun signOutCustomer() { stored.value = null }
    override suspend fun saveCustomerDetails(customer: Customer) { stored.value = customer }
}

/** The shop's customers: one account, ann@example.com / secret123, token "token-ann". */
class FakeCustomerRepository : CustomerRepository by unused() {
    val ann = Customer("gid://shopify/Customer/7", "ann@example.com", "+441234567890", "Ann", "Lee")
    val signedUp = mutableListOf<List<String>>()
    override suspend fun singInCustomer(email: String, password: String) =
        if (email == ann.email && password == "secret123")
            Resource.Success<app.norsanor.domain.model.shopify.CustomerAccessToken?>(
                app.norsanor.domain.model.shopify.CustomerAccessToken("token-ann", "2099-01-01T00:00:00Z"))
        else Resource.Error("Unidentified customer")
    override suspend fun signUpCustomer(firstName: String, lastName: String, email: String, password: String):
        Resource<app.norsanor.domain.model.shopify.Customer?> {
        if (email == ann.email) return Resource.Error("Email has already been taken")
        signedUp += listOf(firstName, lastName, email, password)
        return Resource.Success(null)
    }
    override suspend fun getCustomerDetails(accessToken: String): Resource<Customer?> =
        if (accessToken == "token-ann") Resource.Success(ann) else Resource.Error("Access denied")
    override suspend fun updateCustomerDetails(
        accessToken: String, firstName: String, lastName: String, email: String, phone: String
    ): Resource<Customer?> =
        if (accessToken == "token-ann") Resource.Success(Customer(ann.id, email, phone, firstName, lastName))
        else Resource.Error("Access denied")
}

val context: Application get() = ApplicationProvider.getApplicationContext()
val resources get() = ResourceProvider(context)
fun newDataStore() = DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(context)

/** Runs the main looper until [done] holds (the view models' work ends on other threads). */
fun waitUntil(idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
}

/** The compose rule's host activity, made known to the package manager (no library manifest is merged). */
fun withComposeHost(compose: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    override fun before() {
        shadowOf(context.packageManager).addActivityIfNotPresent(
            android.content.ComponentName(context, androidx.activity.ComponentActivity::class.java)
        )
    }
}).around(compose)
