/*
 * Groups a blog's id and title with its list of Article values.
 */
package app.norsanor.domain.model.shopify

data class Blog(
    val id: String,
    val title: String,
    val articles: List<Article>
)
