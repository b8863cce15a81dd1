/*
 * Holds one shipping address with empty-string defaults and checks whether its required fields are
 * filled.
 */
package app.norsanor.domain.model.shopify

data class ShippingAddress(
    val id: String? = null,
    val address1: String = "",
    val address2: String? = "",
    val city: String = "",
    val company: String? = "",
    val country: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String? = "",
    val postCode: String = "",
    val province: String = "",
    val isDefaultAddress: Boolean = false
){
    /**
     * True if any of the six required fields is empty; address2, company, phone and province are
     * never checked, so a blank province still passes.
     */
    fun isFormEmpty() = address1.isEmpty() || city.isEmpty() || country.isEmpty() || postCode.isEmpty() || firstName.isEmpty() || lastName.isEmpty()
    fun isFormNotEmpty() = !isFormEmpty()
}
