/*
 * Holds a postal address; each part is nullable and defaults to null.
 */
package app.norsanor.zapiet.model

data class Address(
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val province: String? = null,
    val country: String? = null,
    val postCode: String? = null,
)
