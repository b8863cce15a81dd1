/*
 * Sign-in, sign-up, the account page and the my-details screen are exercised against a fresh
 * AccountApp in each test. Most tests compose a screen around a view model from its generated
 * factory, act through test tags and resource texts, and then wait on the model's state. Sign-up
 * is driven only through model events, without composing anything. Results are checked in three
 * places: rendered text, intents recorded by Robolectric, and the session store or customer
 * repositories, so that both the screen and the stored session are covered.
 */
package app.norsanor.sedmanshoesltd.presentation.account

import org.junit.rules.RuleChain
import app.norsanor.testing.waitUntil
import app.norsanor.testing.registerComponentActivity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.norsanor.core.Resource
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword_Factory
import app.norsanor.sedmanshoesltd.domain.ValidateEmail_Factory
import app.norsanor.sedmanshoesltd.domain.ValidateName_Factory
import app.norsanor.sedmanshoesltd.domain.ValidatePassword_Factory
import app.norsanor.sedmanshoesltd.domain.ValidatePhone_Factory
import app.norsanor.sedmanshoesltd.presentation.account.details.UserDetailsScreen
import app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInScreen
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel_Factory
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpEvent
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

// Sign-in, sign-up, the account page and my details through the screens and view models, on the real repositories against the stand-ins.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class AccountScreensTest {
    /**
     * No activity access is needed here, so the plain compose rule is enough.
     */
    val compose = createComposeRule()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(registerComponentActivity(context)).around(compose)

    private fun await(done: () -> Boolean) = waitUntil(compose::waitForIdle, done = done)
    private val text = { id: Int -> context.getString(id) }
    /**
     * Finds a node by its resource text and calls its click action directly; the tests use it for
     * dialog buttons.
     */
    private fun click(id: Int) = compose.onNodeWithText(text(id)).performSemanticsAction(SemanticsActions.OnClick)
    private fun nextStarted(): Intent = shadowOf(context).nextStartedActivity

    @Test
    fun signInWithAWrongPasswordResetItContactTheStoreThenSignIn() {
        val app = AccountApp()
        val model = SignInViewModel_Factory.newInstance(
            ValidateEmail_Factory.newInstance(resources), app.store, app.accounts, app.customers, app.analytics, io, resources)
        // navigateUp is the screen's only exit on success, so this flag is how the test sees that
        // sign-in completed.
        var leftScreen = false
        compose.setContent(app.themed { SignInScreen(navigateUp = { leftScreen = true }, openSignUp = {}, viewModel = model) })

        // The fields are found by test tags whose values are themselves string resources.
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_email_field)).performTextInput("ann@example.com")
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_password_field)).performTextInput("wrong")
        // The tag is searched in the unmerged tree, where it is found even if the button's node is
        // merged into its parent.
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_button), useUnmergedTree = true).performClick()
        await { model.state.value.showDialog }
        // The error text shown in the dialog is the service's own message, not a resource string.
        compose.onNodeWithText("Unidentified customer").assertIsDisplayed()
        click(R.string.close)
        // The password must be cleared after a failed attempt: performTextInput appends, so
        // otherwise the later input would produce "wrongsecret123".
        assertEquals("", model.state.value.password)

        // The reset request uses the email already typed in, and the dialog message repeats that
        // address.
        compose.onNodeWithText(text(R.string.forgot_password)).performClick()
        await { model.state.value.showDialog }
        compose.onNodeWithText("reset your password has been sent to ann@example.com", substring = true).assertIsDisplayed()
        click(R.string.close)

        compose.onNodeWithText(text(R.string.contact_us)).performClick()
        // Action and data are compared as one pair, so a failure shows both values together.
        with(nextStarted()) { assertEquals(Intent.ACTION_SENDTO to "mailto:hello@demo-store.example", action to dataString) }

        compose.onNodeWithTag(text(R.string.test_tags_sign_in_password_field)).performTextInput("secret123")
        compose.onNodeWithTag(text(R.string.test_tags_sign_in_button), useUnmergedTree = true).performClick()
        await { leftScreen }
        // Loading must be cleared once the screen has been left.
        assertFalse(model.state.value.isLoading)
        runBlocking {
            assertTrue(app.store.isSignedIn.first())
            // The stored token must fetch the customer's details, which proves the session holds a
            // working token and not just a signed-in flag.
            assertEquals("Ann", app.customers.getCustomerDetails(app.store.getAccessToken().first()).data?.firstName)
        }
    }

    @Test
    fun signUpShowsEachFieldErrorThenCreatesTheAccountOnce() {
        val app = AccountApp()
        val model = SignUpViewModel_Factory.newInstance(
            resources, ValidateEmail_Factory.newInstance(resources), ValidateName_Factory.newInstance(resources),
            ValidatePassword_Factory.newInstance(resources), ValidateConfirmPassword_Factory.newInstance(resources),
            app.customers, app.analytics, io
        )
        // Events go straight to the model, with no screen composed; validation runs synchronously
        // on Submit.
        model.onEvent(SignUpEvent.FirstNameChanged("Bo"))
        model.onEvent(SignUpEvent.EmailChanged("bob@"))
        model.onEvent(SignUpEvent.PasswordChanged("abcdefg1"))
        model.onEvent(SignUpEvent.ConfirmPasswordChanged("abcdefg2"))
        model.onEvent(SignUpEvent.Submit)
        // Expected errors: the first name "Bo" is too short, the last name was never set and so is
        // blank, "bob@" is not a valid email, "abcdefg1" passes and gives an empty error, and
        // "abcdefg2" does not match the password.
        with(model.state.value) {
            assertEquals(
                listOf(text(R.string.name_is_too_short), text(R.string.name_cannot_be_blank),
                    text(R.string.please_enter_a_valid_email_address), "", text(R.string.passwords_dont_match)),
                listOf(firstNameError, lastNameError, emailError, passwordError, confirmPasswordError)
            )
            // No dialog appears, because failed validation stops the request from being sent.
            assertFalse(showDialog)
        }

        // nanoTime makes the address unique on every run, so the first submit never meets an
        // "already taken" error.
        val email = "bob-${System.nanoTime()}@example.com"
        model.onEvent(SignUpEvent.FirstNameChanged("Bob"))
        model.onEvent(SignUpEvent.LastNameChanged("Stone"))
        // The trailing space is expected to be trimmed, since the sign-in check below uses the
        // address without it and must succeed.
        model.onEvent(SignUpEvent.EmailChanged("$email "))
        // The password itself is unchanged from the first attempt; only the confirmation is
        // corrected to match it.
        model.onEvent(SignUpEvent.ConfirmPasswordChanged("abcdefg1"))
        model.onEvent(SignUpEvent.Submit)
        // This waitUntil is given no idle step because nothing is composed; it only polls the
        // model's state.
        waitUntil { model.state.value.showDialog }
        assertTrue(model.state.value.success)
        // The success message is carried in the error field, with success set to true.
        assertEquals(text(R.string.user_created_please_login), model.state.value.error)
        assertTrue(runBlocking { app.customers.signInCustomer(email, "abcdefg1") } is Resource.Success)

        model.closeDialog()
        // Resubmitting the same fields after closing the dialog sends the duplicate address to the
        // service, whose error text is shown as it is.
        model.onEvent(SignUpEvent.Submit)
        waitUntil { model.state.value.showDialog }
        assertEquals("Email has already been taken", model.state.value.error)
    }

    @Test
    fun accountPageShowsTheCustomerManagesSubscriptionsAndSignsOut() = runBlocking {
        val app = AccountApp("Ski-Doo")
        app.signIn()
        val model = AccountViewModel_Factory.newInstance(app.store, app.accounts, app.getCustomer, app.core, io, resources)
        // The six navigation callbacks are all no-ops, since this test only follows intents and
        // state.
        compose.setContent(app.themed { Account({}, {}, {}, {}, {}, {}, viewModel = model) })
        await { model.state.value.customer != null }
        compose.onNodeWithText("Ann Lee").assertIsDisplayed()
        compose.onNodeWithText(text(R.string.my_rewards)).assertIsDisplayed()
        // Loading the page is expected to cache the customer in the accounts repository.
        assertEquals("ann@example.com", app.accounts.getCustomer().first()?.email)

        compose.onNodeWithText(text(R.string.manage_subscriptions)).performClick()
        assertEquals("https://demo-store.myshopify.example/tools/subscriptions", nextStarted().dataString)

        // Sign-out asks for confirmation, which the continue button then gives.
        compose.onNodeWithTag(text(R.string.test_tags_account_sign_out_button)).performClick()
        click(R.string.shopify_ux_continue_button)
        await { !model.isLoggedIn.value }
        compose.onNodeWithText(text(R.string.come_join_us)).assertIsDisplayed()
        // Signing out must clear both the cached customer and the token, which is reset to an
        // empty string.
        assertEquals(null, app.accounts.getCustomer().first())
        assertEquals("", app.store.getAccessToken().first())
    }

    @Test
    fun accountPageWhoseCustomerDidNotLoadShowsNoNameInItsTitle() = runBlocking {
        val app = AccountApp()
        // A past expiry and a signed-in flag are set without a real sign-in, so the page starts as
        // logged in with no customer it can load.
        app.store.setAccessTokenAndTokenExpiry("expired-token", "2020-01-01T00:00:00Z")
        app.store.setIsSignedIn(true)
        val model = AccountViewModel_Factory.newInstance(app.store, app.accounts, app.getCustomer, app.core, io, resources)
        compose.setContent(app.themed { Account({}, {}, {}, {}, {}, {}, viewModel = model) })
        await { model.isLoggedIn.value }
        compose.onNodeWithTag(text(R.string.test_tags_account_sign_out_button)).assertExists()
        // No part of the screen may contain the text "null" when the name is missing.
        compose.onNodeWithText("null", substring = true).assertDoesNotExist()
    }

    @Test
    fun myDetailsAreValidatedUpdatedAndTheAccountDeleted() = runBlocking {
        val app = AccountApp()
        val email = "cat-${System.nanoTime()}@example.com"
        // A fresh account with a unique address is created, because this test deletes it at the
        // end.
        app.customers.signUpCustomer("Cat", "Moss", email, "abcdefg1")
        // The token from signing in is used below to read the details back from the service.
        val token = app.signIn(email, "abcdefg1")
        // This is called before the model exists; the screen is then expected to show the first
        // name, which is waited on next.
        app.getCustomer()
        val model = UserViewModel_Factory.newInstance(
            resources, ValidateEmail_Factory.newInstance(resources), ValidateName_Factory.newInstance(resources),
            ValidatePhone_Factory.newInstance(resources), app.accounts, app.customers, app.store, io
        )
        var leftScreen = false
        compose.setContent(app.themed { UserDetailsScreen(navigateUp = { leftScreen = true }, model = model) })
        await { model.state.value.firstName == "Cat" }

        val firstName = compose.onNodeWithTag(text(R.string.test_tags_account_my_details_first_name_field))
        firstName.performTextClearance()
        // With the name blank, update fails validation at once and sends nothing.
        compose.onNodeWithText(text(R.string.update_details)).performClick()
        assertEquals(text(R.string.name_cannot_be_blank), model.state.value.firstNameError)

        // The field was cleared, so appended input leaves exactly "Cathy".
        firstName.performTextInput("Cathy")
        compose.onNodeWithTag(text(R.string.test_tags_account_my_details_phone_number_field)).performTextInput("+447700900789")
        compose.onNodeWithText(text(R.string.update_details)).performClick()
        await { model.state.value.showDialog }
        compose.onNodeWithText(text(R.string.successfully_updated_details)).assertIsDisplayed()
        assertEquals("Cathy", app.customers.getCustomerDetails(token).data?.firstName)
        // The update must reach both the service and the locally cached customer.
        assertEquals("Cathy", app.accounts.getCustomer().first()?.firstName)
        click(R.string.close)

        compose.onNodeWithText(text(R.string.delete_my_account)).performClick()
        click(R.string.delete)
        // Deletion must both leave the screen and sign out; isSignedIn is read as the current
        // value here, not collected.
        await { leftScreen && !app.store.isSignedIn.value }
        assertTrue(model.state.value.accountDeleted)
        // Signing in with the deleted account's credentials must now fail.
        assertTrue(app.customers.signInCustomer(email, "abcdefg1") is Resource.Error)
    }
}
