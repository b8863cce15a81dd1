/*
 * The four possible states of a variant, from loading to subscribed.
 */
package app.norsanor.productdetail

enum class VariantState {
    LOADING, IN_STOCK, OUT_OF_STOCK, SUBSCRIBED
}
