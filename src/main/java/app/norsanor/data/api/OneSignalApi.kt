/*
 * Declares a Retrofit DELETE that cancels a notification by ID for the given app ID, returning no
 * body to the caller.
 */
package app.norsanor.data.api

import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface OneSignalApi {

    @Headers("Accept: application/json")
    @DELETE("/api/v1/notifications/{id}")
    suspend fun cancelNotification(
        @Header("Authorization") token: String,
        @Path("id") notificationId: String,
        @Query("app_id")  app_id: String
    )
}
