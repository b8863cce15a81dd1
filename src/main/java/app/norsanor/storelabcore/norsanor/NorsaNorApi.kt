/*
 * Fetches one client's integrations as a JSON object through an authenticated HTTP client and
 * turns each outcome into a Result. The client is built once per instance with the shared common
 * configuration plus bearer auth. Each request takes its base URL from the environment-specific
 * builder extension, so HTTP, network and parsing failures reach callers as failure values rather
 * than thrown exceptions.
 */
package app.norsanor.storelabcore.norsanor

import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.commonConfig

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException

import java.io.IOException

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject

class NorsaNorApi(engine: HttpClientEngine, token: String, private val environment: ApiEnvironment) {
    private val client = HttpClient(engine) {
        commonConfig(this)

        install(Auth) {
            bearer {
                loadTokens {
                    // Hands back the constructor token with an empty refresh token; no refresh
                    // block is configured here.
                    BearerTokens(token, "")
                }
            }
        }
    }

    suspend fun getIntegrations(clientId: String): Result<JsonObject> {
        try {
            val response: JsonObject = client.get {
                // clientId goes straight into an already-encoded path, so it must be URL-safe
                // before this call.
                norsanor(environment, "api/v1/clients/$clientId/integrations")
            }.body()

            return Result.success(response)
        } catch (e: ClientRequestException) {
            // For 4xx responses, the status code and raw body form the message, such as "404:
            // {...}"; if the body cannot be read, the message ends in "null".
            val body = try {
                e.response.body<String?>()
            } catch (se: SerializationException) {
                null
            }
            return Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: ServerResponseException) {
            // 5xx responses use the same "status: body" format.
            val body = try {
                e.response.body<String?>()
            } catch (se: SerializationException) {
                null
            }
            return Result.failure(Throwable("${e.response.status.value}: $body"))
        } catch (e: IOException) {
            return Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            return Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            // Raised when the response body cannot be converted to a JsonObject.
            return Result.failure(Throwable("Json parse error: ${e.message}"))
        }
    }
}

/**
 * Replaces scheme, host and path with [environment]'s base URL; NorsaNorApi and NorsaNorFilters share it.
 */
internal fun HttpRequestBuilder.norsanor(environment: ApiEnvironment, path: String) {
    when (environment) {
        ApiEnvironment.PRODUCTION -> url {
            takeFrom("https://data.service.example")
            // The path is assigned as already encoded, so callers must escape it themselves.
            encodedPath = path
        }

        ApiEnvironment.STAGING -> url {
            takeFrom("https://data.staging.service.example")
            encodedPath = path
        }

        // Any other environment leaves the request URL unchanged
        else -> {}
    }
}
