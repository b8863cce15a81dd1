/*
 * Declares the HTTP endpoints, through Retrofit, for shipping dates, delivery and pickup
 * locations, and per-location calendars. Every call sends the shop and api_key query parameters.
 * The location endpoints also post a LocalDeliveryRequest body. Each suspending call returns a
 * deserialized DTO.
 */
package app.norsanor.zapiet.network

import app.norsanor.zapiet.network.dto.DeliveryCalendarDto
import app.norsanor.zapiet.network.dto.LocalDeliveryLocationsDto
import app.norsanor.zapiet.network.dto.PickupCalendarDto
import app.norsanor.zapiet.network.dto.PickupLocationsDto
import app.norsanor.zapiet.network.dto.ShippingDatesDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations.
 */
interface ZapietApi {

    // General
    @GET("shipping/calendar")
    suspend fun getShippingDates(
        @Query("shop") shop: String,
        @Query("api_key") apiKey: String,
    ): ShippingDatesDto

    // Delivery
    @POST("delivery/locations")
    suspend fun getDeliveryLocations(
        @Query("shop") shop: String,
        @Query("api_key") apiKey: String,
        @Body deliveryRequest: LocalDeliveryRequest
    ): LocalDeliveryLocationsDto

    /**
     * The locationId argument fills the {locationId} path segment. Query parameters are matched by
     * name, so their order here differs harmlessly from the other calls.
     */
    @POST("delivery/locations/{locationId}/calendar")
    suspend fun getDeliveryCalendar(
        @Path("locationId") locationId: String,
        @Query("api_key") apiKey: String,
        @Query("shop") shop: String,
    ): DeliveryCalendarDto

    // Pickup
    @POST("pickup/locations")
    suspend fun getPickupLocations(
        @Query("shop") shop: String,
        @Query("api_key") apiKey: String,
        @Body pickupRequest: LocalDeliveryRequest
    ): PickupLocationsDto

    /**
     * The argument is substituted into the URL path the same way as the delivery calendar, but
     * this call is sent as a GET.
     */
    @GET("pickup/locations/{locationId}/calendar")
    suspend fun getPickupDatesAndTimes(
        @Path("locationId") locationId: String,
        @Query("api_key") apiKey: String,
        @Query("shop") shop: String
    ): PickupCalendarDto
}
