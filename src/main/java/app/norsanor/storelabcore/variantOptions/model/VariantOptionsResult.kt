/*
 * Holds loaded variant options and a possible error; both fields nullable.
 */
package app.norsanor.storelabcore.variantOptions.model

data class VariantOptionsResult(
    val variantOptions: List<VariantOption>?,
    val error: Throwable?
)
