/*
 * Sends analytics events to an HTTP service as a JSON object. logEvent converts each property to a
 * JSON value, adds the event name, and posts the map through a client set up with a bearer token
 * and retries. The norsanor extension picks the host from the environment given at construction,
 * and logEvent picks the path from that same environment. Errors raised by the request are caught
 * and wrapped in failure Results that carry a status code or message.
 */
package app.norsanor.storelabcore.norsanor

import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.commonConfig

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

/**
 * With no environment given, requests go to the staging host.
 */
class NorsaNorAnalyticsWriter(token: String, private val environment: ApiEnvironment = ApiEnvironment.STAGING) :
    AnalyticsWriter() {

    /**
     * The token is sent as the bearer token with an empty refresh token. Exceptions and 5xx
     * responses are retried up to 5 times, with growing delays between attempts.
     */
    private val client = HttpClient {
        commonConfig()
        install(Auth) {
            bearer {
                loadTokens {
                    BearerTokens(token, "")
                }
            }
        }
        install(HttpRequestRetry) {
            retryOnExceptionOrServerErrors(maxRetries = 5)
            exponentialDelay()
        }
    }

    override suspend fun logEvent(event: SLAnalytics.Event, properties: Map<SLAnalytics.Parameter, String>) {

        // Parameter keys map to JSON values, so the posted body is one flat JSON object.
        val updatedEventProperties: MutableMap<SLAnalytics.Parameter, JsonElement> = mutableMapOf()
        properties.forEach { prop ->
            when (prop.key) {
                SLAnalytics.Parameter.items -> {
                    // The items value must hold JSON text that parses to an array, so it is sent
                    // as a nested array rather than as a quoted string.
                    updatedEventProperties[prop.key] = Json.parseToJsonElement(prop.value) as JsonArray
                }
                else -> {
                    updatedEventProperties[prop.key] = Json.encodeToJsonElement(prop.value)
                }
            }
        }

        // This runs after the loop, so the event name replaces any event value passed in
        // properties.
        updatedEventProperties[SLAnalytics.Parameter.event] = Json.encodeToJsonElement(event.name)

        try {
            val response: HttpResponse = client.post {
                norsanor(
                    when(environment) {
                        ApiEnvironment.LOCAL -> "/api/v1/activity"
                        else -> "/api/activity"
                    }
                )
                contentType(ContentType.Application.Json)
                setBody(updatedEventProperties)
            }
            // The response body is decoded as a JSON object, so a body in any other shape ends in
            // one of the exception handlers below.
            Result.success(response.body<JsonObject>())
        } catch (e: ClientRequestException) {
            // If the error body cannot be read, it is recorded as null. A 404 with no readable
            // body gives the message "404: null".
            val errorBody = try {
                e.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }
    }

    /**
     * The path replaces any path on the base address instead of being appended to it.
     */
    private fun HttpRequestBuilder.norsanor(relativePath: String) {
        when (environment) {
            ApiEnvironment.STAGING ->
                url {
                    takeFrom("https://analytics-service.staging.acme.example")
                    encodedPath = relativePath
                }
            ApiEnvironment.PRODUCTION ->
                url {
                    takeFrom("https://analytics.acme.example")
                    encodedPath = relativePath
                }
            ApiEnvironment.LOCAL ->
                url {
                    takeFrom("https://local-proxy.acme.example")
                    encodedPath = relativePath
                }
        }
    }
}
