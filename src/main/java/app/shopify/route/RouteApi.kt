/*
 * Declares one suspending Retrofit call that sends a token header plus subtotal and currency query
 * values and decodes the reply as RouteDto.
 */
package app.shopify.route

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RouteApi {
    @GET("v1/quote?")
    suspend fun getRouteProtection(
        @Header("token") apiToken: String,
        @Query("subtotal") subtotal: String,
        @Query("currency") currency: String
    ): RouteDto
}
