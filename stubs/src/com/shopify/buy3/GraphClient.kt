// Stand-in for the Shopify Mobile Buy SDK (com.shopify.buy3): the Storefront GraphQL client. A call POSTs
// the query text as {"query": ...} to https://{shopDomain}/api/{version}/graphql with the storefront
// access token over OkHttp, reads the reply into Storefront.QueryRoot / Storefront.Mutation and hands
// the callback GraphCallResult.Success or GraphCallResult.Failure.
package com.shopify.buy3

import android.content.Context
import android.os.Handler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.TopLevelResponse
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class GraphClient private constructor(
    private val serverUrl: HttpUrl,
    private val accessToken: String,
) {
    private val httpClient = OkHttpClient()

    fun queryGraph(query: Storefront.QueryRootQuery): GraphCall<Storefront.QueryRoot> =
        GraphCall(this, query.toString()) { Storefront.QueryRoot(it) }

    fun mutateGraph(query: Storefront.MutationQuery): GraphCall<Storefront.Mutation> =
        GraphCall(this, query.toString()) { Storefront.Mutation(it) }

    internal fun newCall(queryText: String): Call {
        val body = JsonObject().apply { addProperty("query", queryText) }.toString()
        val request = Request.Builder()
            .url(serverUrl)
            .header("X-Shopify-Storefront-Access-Token", accessToken)
            .header("Accept", "application/json")
            .post(body.toRequestBody(JSON))
            .build()
        return httpClient.newCall(request)
    }

    companion object {
        const val API_VERSION = "2023-10"
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * context is not read here. The SDK's builder takes the app's package name from it for the
         * User-Agent header that its client adds to every call, along with SDK version headers.
         * newCall in this stub sends none of them.
         */
        fun build(context: Context, shopDomain: String, accessToken: String): GraphClient =
            GraphClient("https://$shopDomain/api/$API_VERSION/graphql".toHttpUrl(), accessToken)
    }
}

class GraphCall<T : AbstractResponse<T>> internal constructor(
    private val client: GraphClient,
    private val queryText: String,
    private val parse: (JsonObject) -> T,
) {
    fun enqueue(callback: (GraphCallResult<T>) -> Unit): GraphCall<T> = enqueue(null, null, callback)

    fun enqueue(
        callbackHandler: Handler?,
        retryHandler: RetryHandler<T>?,
        callback: (GraphCallResult<T>) -> Unit,
    ): GraphCall<T> {
        send(1, retryHandler) { result ->
            if (callbackHandler != null) callbackHandler.post { callback(result) } else callback(result)
        }
        return this
    }

    private fun send(attempt: Int, retryHandler: RetryHandler<T>?, deliver: (GraphCallResult<T>) -> Unit) {
        client.newCall(queryText).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = done(GraphCallResult.Failure(GraphError.NetworkError(e)))

            override fun onResponse(call: Call, response: Response) = done(response.use { read(it) })

            private fun done(result: GraphCallResult<T>) {
                if (retryHandler != null && retryHandler.shouldRetry(result, attempt)) {
                    RETRIES.schedule({ send(attempt + 1, retryHandler, deliver) }, retryHandler.delayBefore(attempt), TimeUnit.MILLISECONDS)
                } else {
                    deliver(result)
                }
            }
        })
    }

    private fun read(response: Response): GraphCallResult<T> {
        val text = response.body?.string().orEmpty()
        if (!response.isSuccessful) return GraphCallResult.Failure(GraphError.HttpError(response.code, response.message))
        return try {
            val top = TopLevelResponse(Gson().fromJson(text, JsonObject::class.java) ?: JsonObject())
            GraphCallResult.Success(GraphResponse(top.data?.let(parse), top.errors))
        } catch (e: Exception) {
            GraphCallResult.Failure(GraphError.ParseError(e.message, e))
        }
    }

    private companion object {
        val RETRIES = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "graph-call-retry").apply { isDaemon = true } }
    }
}
