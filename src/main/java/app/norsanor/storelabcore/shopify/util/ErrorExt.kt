/*
 * Turns an Apollo GraphQL error into a Throwable that carries only its message.
 */
package app.norsanor.storelabcore.shopify.util

import com.apollographql.apollo3.api.Error

fun Error.toThrowable(): Throwable {
    return Throwable(message)
}
