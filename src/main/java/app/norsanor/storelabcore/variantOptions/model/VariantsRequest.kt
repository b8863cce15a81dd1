/*
 * Holds a product's tags, vendor, type, handle and URL as one immutable value.
 */
package app.norsanor.storelabcore.variantOptions.model

data class VariantsRequest(
    val productTag: List<String>,
    val productVendor: String,
    val productType: String,
    val productHandle: String,
    val productUrl: String
)
