/*
 * Declares the Retrofit endpoints that read one client's configuration, design and pages from the
 * data service, plus one POST that creates a subscription. NorsaNorModule builds the
 * implementation from the shared Retrofit, whose JSON converter decodes each response into the
 * declared return type. Every call takes the Authorization value exactly as the caller supplies it
 * and the client ID as a path segment, and a non-success status is thrown from the suspend call.
 */
package app.norsanor.data.api

import app.norsanor.data.model.homepage.HomepageDto
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.model.norsanor.ShopCollections
import app.norsanor.domain.model.norsanor.Subscription
import app.norsanor.domain.model.norsanor.SubscriptionRequest
import app.norsanor.domain.model.norsanor.client.Client
import app.norsanor.domain.model.norsanor.design.Design
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ClientApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segments
     * in the configured base URL are not kept.
     */
    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}")
    suspend fun getClient(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String
    ): Client

    /**
     * The endpoint value is URL-encoded into one path segment, so a slash inside it does not add
     * segments.
     */
    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/design/{endpoint}")
    suspend fun getDesign(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String
    ): Design

    /**
     * Decoding relies on the CellDto subclasses registered in NorsaNorModule, and a cell of an
     * unregistered type fails the whole response.
     */
    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/homepage/{endpoint}")
    suspend fun getHomePage(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String
    ): HomepageDto

    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/productpage/{endpoint}")
    suspend fun getProductPage(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String
    ): ProductPage

    @Headers("Accept: application/json")
    @GET("/api/v1/clients/{clientID}/collections/{endpoint}")
    suspend fun getShopCollections(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Path("endpoint") endpoint: String
    ): ShopCollections

    /**
     * The request object is encoded to JSON by the same converter, and the reply is decoded into
     * the returned Subscription.
     */
    @Headers("Accept: application/json")
    @POST("/api/v1/clients/{clientID}/subscriptions")
    suspend fun subscribeToProduct(
        @Header("Authorization") token: String,
        @Path("clientID") clientID: String,
        @Body subscriptionBody: SubscriptionRequest
    ): Subscription
}
