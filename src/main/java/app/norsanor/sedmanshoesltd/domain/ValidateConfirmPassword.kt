/*
 * Checks that a confirmation password equals the original, returning a failed ValidationResult
 * with a localized message when they differ.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.resources.R

import javax.inject.Inject

class ValidateConfirmPassword @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(password: String, confirmPassword: String): ValidationResult {
        // Comparison is exact and case-sensitive, and two empty strings count as a match.
        if (password != confirmPassword) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.passwords_dont_match
                )
            )
        }
        return ValidationResult(successful = true)
    }
}
