/*
 * Immutable snapshot holding a loaded blog, one article, and a more-articles flag.
 */
package app.norsanor.homepage.blogs

import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog

data class BlogsState(
    val blog: Blog? = null,
    val article: Article? = null,
    val viewAll: Boolean = false,
)
