package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog

interface BlogsRepository {
    /**
     * A blog with up to [limit] of its articles.
     */
    suspend fun getBlog(id: String, limit: Int = 10): Resource<Blog?>
    suspend fun getArticle(id: String): Resource<Article?>
}
