// Stand-in for the Shopify Mobile Buy SDK (com.shopify.buy3): the outcome of a GraphQL call, its reply
// (data and GraphQL errors) and the error of a call that got no usable reply.
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.Error

sealed class GraphCallResult<out T : AbstractResponse<out T>> {
    class Success<T : AbstractResponse<out T>>(val response: GraphResponse<T>) : GraphCallResult<T>()
    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

class GraphResponse<T>(val data: T?, val errors: List<Error>)

open class GraphError(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class HttpError(val code: Int, message: String) : GraphError("HTTP $code $message")
    class NetworkError(cause: Throwable) : GraphError(cause.message, cause)
    class ParseError(message: String?, cause: Throwable? = null) : GraphError(message, cause)
}
