@file:JvmName("NorsanorSupportedLanguagesKt")

package app.norsanor.domain.utils

/**
 * Upper-case two-letter codes.
 */
val listOfSupportedLanguages = listOf("EN", "FR", "DE", "IT", "ES")
