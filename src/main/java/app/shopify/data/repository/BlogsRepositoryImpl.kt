/*
 * Loads one Shopify blog with its newest articles, or one article, by node ID from the Storefront
 * GraphQL API and wraps the outcome in Resource. Each method first reads the store language and
 * country, passes them and a field selection to buildQuery, then enqueues the query on the shared
 * graph client and suspends until the callback resumes it. Success maps the node with toBlog or
 * toArticle, and failure becomes Resource.Error carrying the error message.
 */
package app.shopify.data.repository

import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildQuery
import app.shopify.data.mapper.toArticle
import app.shopify.data.mapper.toBlog
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.shopify.Blog
import app.norsanor.domain.repository.BlogsRepository
import app.norsanor.domain.repository.DataStoreManager

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

class BlogsRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,
    private val dataStoreManager: DataStoreManager
) : BlogsRepository {
    /**
     * limit caps how many articles come back with the blog, for example limit 3 returns the three
     * most recently published.
     */
    override suspend fun getBlog(id: String, limit: Int): Resource<Blog?> {
        // first() takes the current stored value and stops collecting, so each call works from one
        // snapshot of the language and country.
        val language = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()

        return suspendCancellableCoroutine { continuation ->
            val query = buildQuery(country,language, object : Storefront.QueryRootQueryDefinition {
                override fun define(root: Storefront.QueryRootQuery) {
                    // The node is looked up by its global ID, and the onBlog fields are selected
                    // only when that node is a Blog.
                    root.node(ID(id))
                    { node ->
                        node.onBlog {
                            it.title()
                            it.articles({
                                // PUBLISHED_AT sorted with reverse(true) puts the newest article
                                // first, so first(limit) keeps the latest ones.
                                it.first(limit).sortKey(Storefront.ArticleSortKeys.PUBLISHED_AT).reverse(true)
                            }) {
                                it.nodes {
                                    it.content()
                                    it.contentHtml()
                                    it.excerpt()
                                    it.title()
                                    it.image {
                                        it.url()
                                    }
                                    it.publishedAt()
                                    it.authorV2 { it.name() }
                                    it.blog { it.title() }
                                }
                            }
                        }
                    }
                }
            })

            shopify.graphClient.queryGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        val data = result.response.data
                        // The safe cast gives null when no node exists or the ID names another
                        // type, so the caller gets Success(null) rather than Error.
                        val blog = data?.node as? Storefront.Blog
                        continuation.resume(Resource.Success(blog?.toBlog()))
                    }
                    is GraphCallResult.Failure -> {
                        // If the error has no message, toString turns the null into the text
                        // "null".
                        continuation.resume(Resource.Error(result.error.message.toString()))
                    }
                }
                continuation.cancel()
            }
        }
    }

    /**
     * Reads the settings the same way as getBlog, but selects the article's fields directly on the
     * node instead of through a blog's article list.
     */
    override suspend fun getArticle(id: String): Resource<Article?> {
        val language = dataStoreManager.getStoreLanguage().first()
        val country = dataStoreManager.getStoreCountry().first()

        return suspendCancellableCoroutine { continuation ->
            val query = buildQuery(country, language, object : Storefront.QueryRootQueryDefinition {
                override fun define(root: Storefront.QueryRootQuery) {
                    root.node(ID(id))
                    { node ->
                        node.onArticle {
                            it.title()
                            it.content()
                            it.contentHtml()
                            it.excerpt()
                            it.title()
                            it.image {
                                it.url()
                            }
                            it.publishedAt()
                            it.authorV2 { it.name() }
                            it.blog { it.title() }
                        }
                    }
                }
            })

            shopify.graphClient.queryGraph(query).enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> {
                        val data = result.response.data
                        // As in getBlog, an ID that resolves to no Article yields Success(null).
                        val article = data?.node as? Storefront.Article
                        continuation.resume(Resource.Success(article?.toArticle()))
                    }
                    is GraphCallResult.Failure -> {
                        continuation.resume(Resource.Error(result.error.message.toString()))
                    }
                }
                continuation.cancel()
            }
        }
    }
}
