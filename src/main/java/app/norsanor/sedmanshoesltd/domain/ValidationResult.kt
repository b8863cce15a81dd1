/*
 * Holds a validation outcome; errorMessage defaults to empty and is filled only by the failing
 * branches.
 */
package app.norsanor.sedmanshoesltd.domain

data class ValidationResult(
    val successful: Boolean,
    val errorMessage: String = ""
)
