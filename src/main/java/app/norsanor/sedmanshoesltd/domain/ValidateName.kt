/*
 * Rejects names that are blank or shorter than three characters, checking in that order and
 * reporting only the first failure.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.resources.R

import javax.inject.Inject

class ValidateName @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(name: String): ValidationResult {
        if (name.isBlank()) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.name_cannot_be_blank
                )
            )
        }
        // Length counts raw characters including spaces, so "Al" fails while " Al" passes; blank
        // input never reaches this check.
        if (name.length < 3) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.name_is_too_short
                )
            )
        }
        return ValidationResult(successful = true)
    }
}
