/*
 * Fetches a shop's option sets over HTTP, turns them into VariantOption values, and picks the ones
 * that apply to a given product. loadOptions points the request at a fixed host through the
 * private infiniteOptions extension, adds the shop query parameter, and turns each caught error
 * type into a Throwable with a readable message. getOptionsForProduct does not use the client and
 * only filters the list it is given.
 */
package app.norsanor.storelabcore.variantOptions.infiniteOptions

import app.norsanor.storelabcore.util.commonConfig
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionsResult
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

class InfiniteOptions(
    engine: HttpClientEngine,
    private val shopDomain: String,
): VariantOptionsIntegration() {
    
    private val client = HttpClient(engine) {
        commonConfig()
    }

    /**
     * Exactly one side of the result is set: either the converted list with a null error, or a
     * null list with the failure.
     */
    override suspend fun loadOptions(): VariantOptionsResult {
        val response: Result<List<InfiniteOptionsDto>> = try {
            Result.success(
                client.get {
                    infiniteOptions("apps/customizery/option-sets.json")
                    parameter("shop",shopDomain)
                }.body<List<InfiniteOptionsDto>>()
            )
        } catch (e: ClientRequestException) {
            val status = e.response.status.value
            val errorBody = try {
                // If the error body cannot be read as text, it becomes null, so the message reads
                // like "404: null".
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("$status: $errorBody"))
        } catch (e: ServerResponseException) {
            val status = e.response.status.value
            val errorBody = try {
                e.response.body<String?>()
            } catch (error: SerializationException) {
                null
            }
            Result.failure(Throwable("$status: $errorBody"))
        } catch (e: IOException) {
            // A connection or read failure only keeps its message text, so the original exception
            // type is lost.
            Result.failure(Throwable("Network Error: " + e.message))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: " + e.message))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: " + e.message))
        }
        return response
            .mapCatching {
                it.map { dto -> dto.toVariantOptions() }
            }
            .fold(
                onSuccess = { VariantOptionsResult(it,null) },
                onFailure = { VariantOptionsResult(null,it) },
            )
    }

    // An option applies when every rule group has at least one matching rule.
    override fun getOptionsForProduct(
        variantRequest: VariantsRequest,
        variantOptions: List<VariantOption>
    ): List<VariantOption> {
        // An option with no rule groups is always kept, because all() on an empty list is true,
        // while an empty group never matches. Unknown rule types never match, and all text
        // comparisons ignore case. For example, groups [[tag "sale"], [vendor "north"]] match tags
        // ["Sale"] with vendor "North".
        return variantOptions.filter {
            it.rules.all {
                it.any {
                 rule -> when(rule.type) {
                    "all" -> true
                    "tag" -> variantRequest.productTag.any { it.equals(rule.selector, true) }
                    "product_handle" -> rule.selector.equals(variantRequest.productHandle, true)
                    "type" -> rule.selector.equals(variantRequest.productType, true)
                    "vendor" -> rule.selector.equals(variantRequest.productVendor, true)
                    "product_url" -> rule.selector.equals(variantRequest.productUrl, true)
                    else -> false
                }
                }
            }
            
        }
    }
    
    private fun HttpRequestBuilder.infiniteOptions(path: String) {
        url {
            takeFrom("https://d1liekpayvooaz.cloudfront.net")
            // The path is set after takeFrom, so it replaces any path from the base URL and is
            // used as already encoded.
            encodedPath = path
        }
    }
}
