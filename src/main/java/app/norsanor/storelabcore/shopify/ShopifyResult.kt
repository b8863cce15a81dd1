/*
 * Pairs a query's data with its error; either or both may be null.
 */
package app.norsanor.storelabcore.shopify

data class ShopifyResult<T : Any>(val data: T? = null, val error: Throwable? = null)
