/*
 * Serializable models for one page of customers, each with identity fields, a referral code and a
 * nested record that repeats those fields and adds a point total.
 */
package app.norsanor.storelabcore.loyalty.stamped

import kotlinx.serialization.Serializable

@Serializable
data class StampedCustomerDto(
    val page: Int,
    val customers: List<Customer>
) {
    @Serializable
    data class Customer(
        val customerId: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val referralCode: String,
        val data: PreProcessedData
    ) {
        /**
         * Decoding fails unless all five keys are present, because none of these properties has a
         * default.
         */
        @Serializable
        data class PreProcessedData(
            val customerId: String,
            val email: String,
            val firstName: String,
            val lastName: String,
            val totalPoints: Int
        )
    }
}
