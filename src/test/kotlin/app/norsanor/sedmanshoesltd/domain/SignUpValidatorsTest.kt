/*
 * Checks the three sign-up validators, each built through its generated factory with a lambda that
 * returns one shared ResourceProvider, so their error messages come from the app's string
 * resources under Robolectric. Each test sends failing input and compares errorMessage, then sends
 * passing input and checks successful.
 */
package app.norsanor.sedmanshoesltd.domain

import androidx.test.core.app.ApplicationProvider
import app.norsanor.core.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The validators as the sign-up screen gets them: built by their Dagger factories, messages read
// from the app's string resources.
@RunWith(RobolectricTestRunner::class)
class SignUpValidatorsTest {
    private val resources = ResourceProvider(ApplicationProvider.getApplicationContext())
    /**
     * The factory takes a provider of ResourceProvider, so the lambda serves as that provider and
     * get() builds one validator.
     */
    private val validateEmail = ValidateEmail_Factory.create { resources }.get()
    private val validatePassword = ValidatePassword_Factory.create { resources }.get()
    private val validateConfirmPassword = ValidateConfirmPassword_Factory.create { resources }.get()

    @Test
    fun emailIsCheckedForBlankThenForm() {
        assertEquals("Email cannot be blank", validateEmail("   ").errorMessage)
        // The address is not trimmed before it is matched, so a leading space fails the form check
        // rather than the blank check.
        assertEquals("Please enter a valid email address", validateEmail(" ann@example.com").errorMessage)
        assertTrue(validateEmail("ann@example.com").successful)
    }

    @Test
    fun passwordNeedsEightCharactersWithALetterAndADigit() {
        // "abc1" has a letter and a digit but only four characters, so the length rule fails
        // first.
        assertEquals("Passwords need to be at least 8 characters long", validatePassword("abc1").errorMessage)
        // Eight digits pass the length rule but contain no letter.
        assertEquals(
            "Passwords need to contain at least one letter and one digit",
            validatePassword("12345678").errorMessage
        )
        assertTrue(validatePassword("abcdefg1").successful)
    }

    @Test
    fun confirmationMustMatchExactly() {
        // The trailing space alone makes the two strings differ, because no trimming happens
        // before the comparison.
        assertEquals("Passwords don't match", validateConfirmPassword("abcdefg1", "abcdefg1 ").errorMessage)
        assertTrue(validateConfirmPassword("abcdefg1", "abcdefg1").successful)
    }
}
