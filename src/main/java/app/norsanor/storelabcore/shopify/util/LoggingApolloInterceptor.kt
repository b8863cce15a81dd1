/*
 * Apollo interceptor that prints to standard output: the operation name when the request enters
 * the chain, and each GraphQL error message as responses arrive.
 */
package app.norsanor.storelabcore.shopify.util

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logs each operation's name and any GraphQL errors in its response; the response is passed on
 * unchanged.
 */
class LoggingApolloInterceptor : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        println("Apollo: ${request.operation.name()}")
        // The name is printed as soon as intercept is called. onEach prints errors only while the
        // returned flow is collected, once for each response that has them.
        return chain.proceed(request).onEach { response ->
            response.errors?.forEach { println("Apollo: ${request.operation.name()} error: ${it.message}") }
        }
    }
}
