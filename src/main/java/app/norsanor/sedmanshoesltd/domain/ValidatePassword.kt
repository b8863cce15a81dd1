/*
 * Requires a minimum length of eight characters and then at least one letter and one digit,
 * returning the first failed rule with its localized message.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.resources.R

import javax.inject.Inject

class ValidatePassword @Inject constructor(
    private val resourceProvider: ResourceProvider
) {

    operator fun invoke(password: String): ValidationResult {
        // Length is checked first, so a short password only ever gets the length message.
        if (password.length < 8) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.passwords_need_to_be_atleast_8_characters_long
                )
            )
        }
        // Both scans use Unicode character classes, so non-Latin letters and digits count; for
        // example, "abcdefgh" fails here while "abcdefg1" passes.
        val containsLetterAndDigit = password.any { it.isDigit() } && password.any { it.isLetter() }
        if (!containsLetterAndDigit) {
            return ValidationResult(
                successful = false,
                errorMessage = resourceProvider.getString(
                    resId = R.string.passwords_need_to_contain_atleast_one_letter_and_digit
                )
            )
        }
        return ValidationResult(successful = true)
    }
}
