/*
 * Pairs a validity flag with an error message that callers may omit.
 */
package app.norsanor.zapiet

data class ValidationResult(
    val isValid: Boolean,
    val errorMessage: String = ""
)
