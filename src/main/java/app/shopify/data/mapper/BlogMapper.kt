/*
 * Converts Storefront blog and article replies into the domain Blog and Article models. Text
 * fields such as titles and content fall back to empty strings, while image and author stay
 * nullable. A blog's articles are each mapped through toArticle.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog
import com.shopify.buy3.Storefront

fun Storefront.Blog.toBlog(): Blog {
    return Blog(
        id = id.toString(),
        title = title.orEmpty(),
        articles = articles?.nodes?.map { it.toArticle() }.orEmpty(),
    )
}

/** An article read without its id (a blog's list) gets an empty id. */
fun Storefront.Article.toArticle(): Article {
    // blogTitle comes from the article's own blog link, so it is empty unless the query selected
    // that link.
    return Article(
        id = id?.toString().orEmpty(),
        content = content.orEmpty(),
        contentHtml = contentHtml.orEmpty(),
        blogTitle = blog?.title.orEmpty(),
        excerpt = excerpt.orEmpty(),
        image = image?.url,
        publishedAt = publishedAt.orEmpty(),
        title = title.orEmpty(),
        author = authorV2?.name,
    )
}
