/*
 * Validates an email address in two steps, a blank check and then Android's EMAIL_ADDRESS pattern,
 * returning the first failure as a ValidationResult with a localized message.
 */
package app.norsanor.sedmanshoesltd.domain

import android.util.Patterns

import app.norsanor.core.ResourceProvider
import app.norsanor.resources.R

import javax.inject.Inject

class ValidateEmail @Inject constructor(
    private val resourceProvider: ResourceProvider
) {
    operator fun invoke(email: String): ValidationResult {
        // Whitespace-only input counts as blank, so it gets the blank message rather than the
        // format message.
        if (email.isBlank()) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.email_cannot_be_blank
                )
            )
        }
        val emailAddressPattern = Patterns.EMAIL_ADDRESS
        if (!emailAddressPattern.matcher(email).matches()) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.please_enter_a_valid_email_address
                )
            )
        }
        return ValidationResult(successful = true)
    }
}
