/*
 * Models each single-field address edit as an event carrying the new value; because the class is
 * sealed, a when over it can cover every case exhaustively.
 */
package app.norsanor.zapiet.common

sealed class AddressEvent{
    data class Address1Changed(val address1: String): AddressEvent()
    data class Address2Changed(val address2: String): AddressEvent()
    data class CityChanged(val city: String): AddressEvent()
    data class CountryChanged(val country: String): AddressEvent()
    data class ProvinceChanged(val province: String): AddressEvent()
    data class PostCodeChanged(val postCode: String): AddressEvent()
}
