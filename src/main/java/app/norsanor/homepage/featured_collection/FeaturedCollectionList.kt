/*
 * Renders one featured collection on the home page as a heading row with an optional view-all
 * link, followed by a loading spinner, an empty-state placeholder or a horizontal product row.
 * FeaturedCollectionList collects the view model's UI state, starts a single fetch of this
 * collection's products, and passes the list stored under the collection id to
 * FeaturedCollectionContent. The content chooses what to show from that list: null means no entry
 * has arrived yet, and empty means there are no products. Taps on view-all and wishlist toggles go
 * back out through callbacks to the caller or the view model.
 */
package app.norsanor.homepage.featured_collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.mapper.accentColour
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.homepage.components.HorizontalProductList
import app.norsanor.resources.R

@Composable
fun FeaturedCollectionList(
    featuredCollection: FeaturedCollection,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: FeaturedCollectionViewModel = hiltViewModel(),
    testTagPrefix: String? = null,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so
    // off-screen updates are not collected.
    val uiState = model.uiState.collectAsStateWithLifecycle()
    // The state holds lists for many collections keyed by id, so this is null until an entry for
    // this id exists, and the content shows that as loading.
    val productList = uiState.value.collectionList[featuredCollection.collection.id]

    //Do not add this to ON INIT
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once each time the composable enters composition, and
        // recomposition does not fetch again. A different featuredCollection passed later does not
        // restart it, because the key never changes.
        model
            .getCollectionById(
                featuredCollection.collection.id,
                featuredCollection.productsPerRow,
            )
    }

    // The no-argument callback is wrapped here into a CollectionNavigation built from the
    // collection's id and title, so the content and header never need to know about navigation
    // types.
    FeaturedCollectionContent(
        state = uiState.value,
        list = productList,
        featuredCollection = featuredCollection,
        openCollections = {
            openCollections(
                CollectionNavigation(
                    featuredCollection.collection.id,
                    featuredCollection.collection.title
                )
            )
        },
        openProduct = openProduct,
        toggleWishlist = { isAddingToList, product -> model.toggleWishList(isAddingToList, product) },
        modifier = modifier,
        testTagPrefix = testTagPrefix,
    )
}

/**
 * Stateless: everything shown comes from its parameters, so it can be rendered with a hand-made
 * state and list.
 */
@Composable
fun FeaturedCollectionContent(
    state: FeaturedCollectionUiState,
    list: List<Product>?,
    featuredCollection: FeaturedCollection,
    openCollections: () -> Unit,
    openProduct: (String) -> Unit,
    toggleWishlist: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null,
) {
    Column(
        modifier = modifier.padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FeaturedCollectionHeader(featuredCollection, openCollections)

        //For variant without the products, when the list is empty, show collection not found.
        if (list == null) {
            // A null list means the fetch has not produced an entry yet.
            CircularProgress(modifier = Modifier.fillMaxSize())
        } else if (list.isEmpty()) {
            // An empty list means the fetch finished with no products.
            PlaceholderView(
                title = stringResource(id = R.string.no_products_found),
                description = stringResource(R.string.collection_not_available),
                modifier = Modifier.fillMaxSize(),
            )
        } else
            HorizontalProductList(
                products = list,
                batchReviews = state.reviews,
                savedProducts = state.savedProducts,
                openProductDetail = openProduct,
                toggleWishlist = toggleWishlist,
                testTagPrefix = testTagPrefix
            )
    }
}


@Composable
fun FeaturedCollectionHeader(
    featuredCollection: FeaturedCollection,
    openCollections: () -> Unit,
    modifier: Modifier = Modifier
) {
    val design = LocalNorsaNorDesign.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null heading becomes an empty string. weight(1f) gives the title the remaining width,
        // so the view-all link keeps its natural size at the end.
        Text(
            text = featuredCollection.heading ?: "",
            modifier = Modifier.weight(1f),
            color = NorsaNorTheme.colors.titleTextColour,
            style = MaterialTheme.typography.titleLarge
        )

        // viewAll is an integer flag, and the link appears only when it equals 1.
        if (featuredCollection.viewAll == 1) {

            // The test tag is built by joining the two resource strings in this order.
            val testTagDesc =
                stringResource(R.string.test_tags_home_page_collection_list_underscore) +
                        stringResource(R.string.test_tags_view_all)

            // clickable comes before padding, so the 8dp padding is part of the tap area.
            Text(
                text = stringResource(R.string.view_all),
                modifier = Modifier
                    .clickable(onClick = openCollections)
                    .padding(8.dp)
                    .semantics(mergeDescendants = false) {
                        // With this set to false, the tag is not exposed as a view resource id.
                        this.testTagsAsResourceId = false
                        this.testTag = testTagDesc
                    },
                color = Color(design.colours.palette.accentColour()),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Right,
                style = MaterialTheme.typography.labelLarge
            )
        }

    }
}
