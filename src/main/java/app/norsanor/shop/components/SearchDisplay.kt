/*
 * Enumerates which of four views the search screen is showing.
 */
package app.norsanor.shop.components

enum class SearchDisplay {
    Categories,
    Suggestions,
    Results,
    NoResults,
}
