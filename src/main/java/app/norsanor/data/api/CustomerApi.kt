/*
 * Declares Retrofit calls that delete one customer of a client and start password recovery for a
 * customer, each decoding the reply into CustomerResponse.
 */
package app.norsanor.data.api

import app.norsanor.data.model.CustomerResponse
import app.norsanor.data.model.ResetPasswordBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CustomerApi {
    @Headers("Accept: application/json")
    @DELETE("/api/v1/clients/{clientId}/customers/{customerId}")
    suspend fun deleteCustomer(
        @Header("Authorization") token: String,
        @Path("clientId") clientId: String,
        @Path("customerId") customerId: String
    ): CustomerResponse

    /**
     * ResetPasswordBody is sent as the JSON request body, with the Authorization value taken as
     * given.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/clients/{clientId}/customers/recover")
    suspend fun resetCustomerPassword(
        @Header("Authorization") token: String,
        @Path("clientId") clientId: String,
        @Body body: ResetPasswordBody
    ): CustomerResponse
}
