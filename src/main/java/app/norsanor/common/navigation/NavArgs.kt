/*
 * Declares the argument key strings for navigation in one object. Each value is the key's own
 * text, and some differ from the constant's name: filterArg holds "filteredProducts", and
 * searchArg holds "searchQuery".
 */
package app.norsanor.common.navigation

data object NavArgs {
    const val titleArg = "title"
    const val indexArg = "indexArg"
    const val urlArg = "url"
    const val htmlArg = "htmlContent"

    const val productIdArg = "productId"
    const val productSKUArg = "productSKU"
    const val productMediaArg = "productMedia"

    const val collectionIdArg = "collectionId"
    const val pageHandleArg = "pageHandle"
    const val filterArg = "filteredProducts"

    const val articleId = "articleId"
    const val blogHeading = "blogHeading"

    const val subShopArg = "subShop"

    const val searchArg = "searchQuery"

    const val collectionNameArg = "collectionName"
}
