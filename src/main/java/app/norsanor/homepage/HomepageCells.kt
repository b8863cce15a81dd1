/*
 * Shows a homepage as one scrolling list of cells, or a placeholder when it has no cells.
 * HomepageCells picks between the two. HomepageContent drops hidden cells and maps each remaining
 * cell to the composable for its type. The navigation callbacks are only passed down to those
 * composables, and the scroll state comes from the caller so it can outlive recomposition.
 */
package app.norsanor.homepage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import app.norsanor.common.components.PlaceholderView
import app.norsanor.domain.model.norsanor.homepage.BlogPosts
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid
import app.norsanor.domain.model.norsanor.homepage.CollectionList
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import app.norsanor.domain.model.norsanor.homepage.ProductRecommendations
import app.norsanor.domain.model.norsanor.homepage.RichText
import app.norsanor.domain.model.norsanor.homepage.Slideshow
import app.norsanor.domain.model.norsanor.homepage.Video
import app.norsanor.homepage.blogs.Blogs
import app.norsanor.homepage.components.CollectionGrid
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.homepage.components.HorizontalCollectionList
import app.norsanor.homepage.components.ImageWithTextOverlay
import app.norsanor.homepage.components.RichTextItem
import app.norsanor.homepage.components.Slideshow
import app.norsanor.homepage.components.VideoPlayer
import app.norsanor.homepage.featured_collection.FeaturedCollectionList
import app.norsanor.homepage.product_recommendations.ProductRecommendationsList
import app.norsanor.resources.R

/**
 * Decides on the raw cell list, before any visibility filtering, so a homepage whose cells are all
 * hidden reaches HomepageContent and shows an empty list rather than the placeholder.
 */
@Composable
fun HomepageCells(
    homepage: Homepage,
    listState: LazyListState,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (productId: String) -> Unit,
    openArticle: (articleId: String) -> Unit,
    seeAllArticles: (blogTitle: String) -> Unit,
    modifier: Modifier = Modifier,
) {

    if (homepage.cells.isNotEmpty()) {
        // Arguments are positional and follow HomepageContent's order, not this function's. The
        // article, product and blog-title callbacks share one function type, so swapping two of
        // them would still compile.
        HomepageContent(
            openCollections,
            openProduct,
            openArticle,
            seeAllArticles,
            homepage,
            listState,
            modifier
        )
    } else {
        // The caller's modifier is not used in this branch; the placeholder always fills the
        // available space.
        PlaceholderView(
            title = stringResource(R.string.home_page_is_empty),
            description = stringResource(R.string.start_customising_web_app),
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Each callback goes only to the cell types that take it: openArticle and seeAllArticles reach
 * only blog posts.
 */
@Composable
fun HomepageContent(
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (productId: String) -> Unit,
    openArticle: (articleId: String) -> Unit,
    seeAllArticles: (blogTitle: String) -> Unit,
    homepage: Homepage,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    // Items get no key, so they are identified by position in this filtered list. For example,
    // cells [A visible, B hidden, C visible] become [A, C] at indices 0 and 1.
    val list = homepage.cells.filter { cell ->
        cell.isVisible
    }
    // The caller's modifier sizes this Box. The LazyColumn inside carries only its test tag.
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        LazyColumn(
            modifier = Modifier.testTag(stringResource(R.string.test_tags_home_page_list)),
            state = listState
        ) {
            // Model types and composables share the simple names CollectionGrid and Slideshow.
            // After `is`, the name resolves to the model class, and in a call it resolves to the
            // composable function. The CollectionList and FeaturedCollection rows read their test
            // tags from the same string resource. Any other cell type takes the else branch and
            // adds an item that draws nothing.
            items(list) { cell ->
                when (cell) {
                    is CollectionGrid -> CollectionGrid(
                        collectionsList = cell,
                        openCollections = openCollections,
                        testTagPrefix = stringResource(R.string.test_tags_home_page_collection_grid_product_underscore)
                    )

                    is CollectionList -> HorizontalCollectionList(
                        data = cell,
                        openCollections = openCollections,
                        testTag = stringResource(R.string.test_tags_home_page_featured_collection_list_product_underscore)
                    )

                    is RichText -> RichTextItem(richText = cell)
                    is ImageWithText -> ImageWithTextOverlay(
                        cell = cell,
                        openCollections = openCollections,
                        openProduct = openProduct
                    )

                    is Video -> VideoPlayer(video = cell)
                    is FeaturedCollection -> FeaturedCollectionList(
                        featuredCollection = cell,
                        openCollections = openCollections,
                        openProduct = openProduct,
                        testTagPrefix = stringResource(R.string.test_tags_home_page_featured_collection_list_product_underscore)
                    )

                    is ProductRecommendations -> ProductRecommendationsList(
                        productRecommendations = cell,
                        openProduct = openProduct
                    )

                    is Slideshow -> Slideshow(cell = cell)
                    is BlogPosts -> Blogs(
                        blogPosts = cell,
                        openArticle = openArticle,
                        seeAllArticles = seeAllArticles
                    )

                    else -> {}
                }
            }
        }
    }
}
