/*
 * Validates a phone number by rejecting blank input and then any value that Android's PHONE
 * pattern does not match in full.
 */
package app.norsanor.sedmanshoesltd.domain

import android.util.Patterns

import app.norsanor.core.ResourceProvider
import app.norsanor.resources.R

import javax.inject.Inject

class ValidatePhone @Inject constructor(
    private val resourceProvider: ResourceProvider
) {
    operator fun invoke(phone: String): ValidationResult {
        // A single if/else-if expression produces the result, and blank input is caught first so
        // it gets its own message.
        return if (phone.isBlank()) {
            ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.phone_number_cannot_be_blank
                )
            )
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            // Reached only for non-blank input that Patterns.PHONE does not match as a whole
            // string.
            ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    R.string.enter_a_valid_phone_number
                )
            )
        } else ValidationResult(successful = true)
    }
}
