/*
 * Immutable value holding one blog article's fields; the image and author may be null.
 */
package app.norsanor.domain.model.shopify

data class Article(
    val id: String,
    val content: String,
    val contentHtml: String,
    val blogTitle: String,
    val excerpt: String,
    val image: String?,
    val publishedAt: String,
    val title: String,
    val author: String?,
)
