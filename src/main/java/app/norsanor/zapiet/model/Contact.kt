/*
 * Holds contact details; names are non-null, while company and phone may be null.
 */
package app.norsanor.zapiet.model

data class Contact(
    val firstName: String = "",
    val lastName: String = "",
    val company: String? = "",
    val phone: String? = "",
)
