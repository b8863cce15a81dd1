package app.norsanor.sedmanshoesltd.presentation.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails_Factory
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword_Factory
import app.norsanor.sedmanshoesltd.domain.ValidateEmail_Factory
import app.norsanor.sedmanshoesltd.domain.ValidateName_Factory
import app.norsanor.sedmanshoesltd.domain.ValidatePhone_Factory
import app.norsanor.sedmanshoesltd.domain.ValidatePassword_Factory
import app.norsanor.sedmanshoesltd.presentation.account.details.UserUpdateEvent
import app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInScreen
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpEvent
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel_Factory
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The design a client gets from the data service stand-in (its defaults). */
fun testDesign(): Design {
    val design = Json.parseToJsonElement(File("stubs/server/data/data-service/defaults.json").readText())
        .jsonObject["design"]!!.jsonObject
    val withIds = JsonObject(design + mapOf("_id" to JsonPrimitive("d1"), "client_id" to JsonPrimitive("plain")))
    return Json { ignoreUnknownKeys = true }.decodeFromJsonElement(Design.serializer(), withIds)
}

@Composable
fun Themed(content: @Composable () -> Unit) = NorsaNorTheme(testDesign(), darkTheme = false, content = content)

// J34-J37: sign in, forgot password, sign up, account page, sign out, my details, delete account.
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    val compose = createComposeRule()
    @get:Rule val rules = withComposeHost(compose)

    private val customers = FakeCustomerRepository()
    private fun await(done: () -> Boolean) = waitUntil(compose::waitForIdle, done)
    private val text = { id: Int -> context.getString(id) }

    @Test
    fun signInWithAWrongPasswordThenTheRightOneAndResetThePassword() {
        val dataStore = newDataStore()
        val accounts = FakeAccountRepository()
        val model = SignInViewModel_Factory.newInstance(
            ValidateEmail_Factory.newInstance(resources), dataStore, accounts, customers, FakeAnalytics(),
            Dispatchers.Unconfined, resources
        )
        var leftScreen = false
        compose.setContent { Themed { SignInScreen(navigateUp = { leftScreen = true }, openSignUp = {}, viewModel = model) } }

        compose.onNodeWithTag(text(R.string.test_tags_sign_in_email_field)).performTextInput("ann@example.com")
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_password_field)).performTextInput("wrong")
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_button), useUnmergedTree = true).performClick()
        compose.waitUntil(5_000) { model.state.value.showDialog }
        compose.onNodeWithText("Unidentified customer").assertIsDisplayed()
        compose.onNodeWithText(text(R.string.close)).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals("", model.state.value.password)

        compose.onNodeWithText(text(R.string.forgot_password)).performClick()
        compose.waitUntil(5_000) { model.state.value.showDialog }
        compose.onNodeWithText("We've sent you an email to reset your password").assertIsDisplayed()
        compose.onNodeWithText(text(R.string.close)).performSemanticsAction(SemanticsActions.OnClick)

        compose.onNodeWithTag(text(R.string.test_tags_sign_in_password_field)).performTextInput("secret123")
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_button), useUnmergedTree = true).performClick()
        compose.waitUntil(5_000) { leftScreen }
        assertFalse(model.state.value.isLoading)
        runBlocking {
            assertTrue(dataStore.isSignedIn.first { it })
            assertEquals("token-ann", dataStore.getAccessToken().first())
        }
    }

    @Test
    fun signUpShowsEachFieldErrorThenCreatesTheAccount() {
        val model = SignUpViewModel_Factory.newInstance(
            resources, ValidateEmail_Factory.newInstance(resources), ValidateName_Factory.newInstance(resources),
            ValidatePassword_Factory.newInstance(resources), ValidateConfirmPassword_Factory.newInstance(resources),
            customers, FakeAnalytics(), Dispatchers.Unconfined
        )
        model.onEvent(SignUpEvent.FirstNameChanged("Bo"))
        model.onEvent(SignUpEvent.EmailChanged("bob@"))
        model.onEvent(SignUpEvent.PasswordChanged("abcdefg1"))
        model.onEvent(SignUpEvent.ConfirmPasswordChanged("abcdefg2"))
        model.onEvent(SignUpEvent.Submit)
        with(model.state.value) {
            assertEquals(
                listOf(text(R.string.name_is_too_short), text(R.string.name_cannot_be_blank),
                    text(R.string.please_enter_a_valid_email_address), "", text(R.string.passwords_dont_match)),
                listOf(firstNameError, lastNameError, emailError, passwordError, confirmPasswordError)
            )
        }
        assertTrue(customers.signedUp.isEmpty())

        model.onEvent(SignUpEvent.FirstNameChanged("Bob"))
        model.onEvent(SignUpEvent.LastNameChanged("Stone"))
        model.onEvent(SignUpEvent.EmailChanged("bob@example.com "))
        model.onEvent(SignUpEvent.ConfirmPasswordChanged("abcdefg1"))
        model.onEvent(SignUpEvent.Submit)
        await { model.state.value.showDialog }
        assertEquals(listOf(listOf("Bob", "Stone", "bob@example.com", "abcdefg1")), customers.signedUp)
        assertTrue(model.state.value.success)
        assertEquals(text(R.string.user_created_please_login), model.state.value.error)

        model.closeDialog()
        model.onEvent(SignUpEvent.EmailChanged("ann@example.com"))
        model.onEvent(SignUpEvent.Submit)
        await { model.state.value.showDialog }
        assertEquals("Email has already been taken", model.state.value.error)
    }

    @Test
    fun accountPageLoadsTheCustomerByTheStoredTokenAndSignsOut() = runBlocking {
        val dataStore = newDataStore()
        dataStore.setAccessTokenAndTokenExpiry("token-ann", "2099-01-01T00:00:00Z")
        dataStore.setIsSignedIn(true)
        val accounts = FakeAccountRepository()
        val model = AccountViewModel_Factory.newInstance(
            dataStore, accounts, GetCustomerDetails_Factory.newInstance(dataStore, accounts, customers),
            NorsaNorCoreInitializer(resources, dataStore, MainScope()), Dispatchers.Unconfined, resources
        )
        compose.setContent {
            Themed { Account({}, {}, {}, {}, {}, {}, viewModel = model) }
        }
        compose.waitUntil(5_000) { model.state.value.customer != null }
        compose.onNodeWithText("Ann Lee").assertIsDisplayed()
        assertEquals(customers.ann, accounts.stored.value)

        compose.onNodeWithTag(text(R.string.test_tags_account_sign_out_button)).performClick()
        compose.onNodeWithText(text(R.string.shopify_ux_continue_button)).performSemanticsAction(SemanticsActions.OnClick)
        await { !model.isLoggedIn.value }
        compose.onNodeWithText(text(R.string.come_join_us)).assertIsDisplayed()
        assertEquals(null, accounts.stored.value)
        assertEquals("", dataStore.getAccessToken().first())
    }

    @Test
    fun myDetailsAreValidatedUpdatedAndTheAccountDeleted() = runBlocking {
        val dataStore = newDataStore()
        dataStore.setClientId("plain")
        dataStore.setAccessTokenAndTokenExpiry("token-ann", "2099-01-01T00:00:00Z")
        dataStore.setIsSignedIn(true)
        val accounts = FakeAccountRepository(customers.ann)
        val model = UserViewModel_Factory.newInstance(
            resources, ValidateEmail_Factory.newInstance(resources), ValidateName_Factory.newInstance(resources),
            ValidatePhone_Factory.newInstance(resources), accounts, customers, dataStore, Dispatchers.Unconfined
        )
        await { model.state.value.firstName == "Ann" }

        model.onEvent(UserUpdateEvent.FirstNameChanged(""))
        model.onEvent(UserUpdateEvent.Submit)
        assertEquals(text(R.string.name_cannot_be_blank), model.state.value.firstNameError)

        model.onEvent(UserUpdateEvent.FirstNameChanged("Annie"))
        model.onEvent(UserUpdateEvent.Submit)
        await { model.state.value.showDialog }
        assertEquals(text(R.string.successfully_updated_details), model.state.value.error)
        assertEquals("Annie", accounts.stored.value?.firstName)

        model.closeDialog()
        model.onEvent(UserUpdateEvent.Delete)
        await { model.state.value.accountDeleted && !dataStore.isSignedIn.value }
        // The id goes Base64-encoded on one line.
        assertEquals(listOf("plain" to "Z2lkOi8vc2hvcGlmeS9DdXN0b21lci83"), accounts.deleted)
    }
}
