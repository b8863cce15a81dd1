/*
 * Represents edits to the contact name, phone and company fields as sealed events, each carrying
 * the field's new value.
 */
package app.norsanor.zapiet.common

sealed class ContactEvent{
    data class FirstNameChanged(val firstName: String): ContactEvent()
    data class LastNameChanged(val lastName: String): ContactEvent()
    data class PhoneChanged(val phone: String): ContactEvent()
    data class CompanyChanged(val company: String): ContactEvent()
}
