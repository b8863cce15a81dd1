/*
 * Display kinds for an option item, mapped from source type strings.
 */
package app.norsanor.storelabcore.variantOptions.model

enum class VariantOptionType {
    SWATCH,
    RADIO,
    DROP_DOWN
}
