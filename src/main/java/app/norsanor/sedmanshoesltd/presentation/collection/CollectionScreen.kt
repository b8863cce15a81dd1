/*
 * Shows a collection's products as a paged two-column grid, under a top bar with a sort menu and,
 * when the UI state allows, a filter button. The stateful entry point collects the view model's
 * paged products and UI state, asks the view model to load reviews whenever the loaded item count
 * changes, and hands everything to a stateless overload. The content composable draws a loading
 * indicator during a refresh or a placeholder when there are no items, and then draws the grid.
 * Each grid cell pairs a product with a review and a saved flag looked up in the UI state. A
 * footer spanning both columns shows the item count or an append spinner.
 */
package app.norsanor.sedmanshoesltd.presentation.collection

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.views.ProductItem
import app.norsanor.domain.model.shopify.Product
import app.norsanor.resources.R
import app.norsanor.sedmanshoesltd.presentation.collection.components.SortMenuPopup
import app.norsanor.sedmanshoesltd.presentation.components.NavigateBackWithActionsAppBar
import app.norsanor.storelabcore.filters.model.SortOption

/**
 * Binds the view model to the stateless overload, turning its flows into Compose state and passing
 * its setSort and toggleWishList methods as callbacks.
 */
@Composable
fun CollectionScreen(
    navigateUp: () -> Unit,
    openProduct: (String) -> Unit,
    filterClick: () -> Unit,
    collectionName: String?,
    viewModel: CollectionViewModel = hiltViewModel(),
) {
    val products = viewModel.productsList.collectAsLazyPagingItems()
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the item count, so the effect restarts each time a page adds items; for example,
    // going from 20 to 40 loaded items passes all 40 snapshot items, not just the new 20.
    LaunchedEffect(products.itemCount) {
        viewModel.loadReviews(products.itemSnapshotList.items)
    }

    CollectionScreen(
        state.value,
        products,
        collectionName,
        navigateUp,
        openProduct,
        filterClick,
        viewModel::setSort,
        viewModel::toggleWishList
    )
}

/**
 * Needs no view model, because all data and actions arrive as parameters.
 */
@Composable
fun CollectionScreen(
    uiState: CollectionUiState,
    products: LazyPagingItems<Product>,
    collectionName: String?,
    navigateUp: () -> Unit,
    openProduct: (String) -> Unit,
    filterClick: () -> Unit,
    onSortSelected: (SortOption) -> Unit,
    toggleWishList: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier
) {
    // The inner padding from the Scaffold goes to the content so the grid starts below the top
    // bar.
    Scaffold(
        topBar = {
            NavigateBackWithActionsAppBar(
                collectionName.orEmpty(),
                onBackActionClick = navigateUp,
                actions = {
                    SortMenuPopup(
                        uiState.availableSorts,
                        onSortSelected,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        uiState.sort,
                    ) {
                        // Icon passed as the trailing content of SortMenuPopup, next to the
                        // available sorts and the current sort.
                        Icon(
                            painter = painterResource(R.drawable.sort),
                            contentDescription = stringResource(R.string.sort)
                        )
                    }
                    if (uiState.showFilters) {
                        // Built only when uiState.showFilters is true, so the filter action can be
                        // hidden for some collections.
                        IconButton(onClick = filterClick) {
                            Icon(
                                painter = painterResource(R.drawable.filter),
                                contentDescription = stringResource(R.string.filter)
                            )
                        }
                    }
                }
            )
        },
        modifier = modifier
    ) { innerPadding ->
        CollectionContent(
            products,
            uiState,
            openProduct,
            toggleWishList,
            modifier = Modifier.padding(innerPadding)
        )
    }
}

/**
 * The opt-in is required by testTagsAsResourceId, which is set on each grid item.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CollectionContent(
    products: LazyPagingItems<Product>,
    uiState: CollectionUiState,
    openProduct: (String) -> Unit,
    toggleWishList: (Boolean, Product) -> Unit,
    modifier: Modifier = Modifier
) {

    // The branches are checked in order, so the placeholder appears only when no refresh is
    // running and zero items are loaded, such as an empty result or a refresh that failed before
    // any page arrived.
    when {
        products.loadState.refresh == LoadState.Loading -> {
            CircularProgress(
                modifier = Modifier.fillMaxSize(),
                stringResource(R.string.loading_products)
            )
        }

        products.itemCount == 0 -> {
            PlaceholderView(
                title = "No products found",
                description = "Please add products to the collection",
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    // Two fixed columns, whatever the screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.testTag("ProductList"),
        state = rememberLazyGridState(),
        contentPadding = PaddingValues(8.dp),
    ) {
        items(products.itemCount) { index ->
            if (products.loadState.refresh != LoadState.Loading) {
                // Reading an item through the paging indexer also lets paging fetch the next page
                // as the user nears the end; cells whose item is still null render nothing.
                val product = products[index] ?: return@items
                // The index is zero-based, so the first cell's description uses position 0.
                val description = stringResource(R.string.open_product_at_position, index)
                ProductItem(
                    // A review matches by the first variant's SKU or by the numeric product id
                    uiState.batchReviews.find { review -> review.sku == product.variants.firstOrNull()?.sku || review.sku == product.id.substringAfter("Product/") },
                    product,
                    uiState.savedProducts.find { it.productId == product.id } != null,
                    openProduct,
                    toggleWishList,
                    modifier = Modifier
                        .padding(8.dp)
                        .semantics {
                            // Tags are unique per index, so tests can target a single cell.
                            testTag = "ProductListItem$index"
                            testTagsAsResourceId = false
                            contentDescription = description
                        },
                )
            }
        }

        // Footer row spanning both columns
        item(span = { GridItemSpan(2) }) {
            // A single grid item spanning both columns, placed after all product cells.
            ListFooterContent(products)
        }
    }

}

@Composable
fun ListFooterContent(
    products: LazyPagingItems<Product>,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // When neither refresh nor append is loading, a non-empty list shows its count. When only
        // append is loading, a spinner shows. During a refresh the box stays empty.
        if (products.loadState.refresh != LoadState.Loading && products.loadState.append != LoadState.Loading) {
            // With 40 loaded items, the no_of_items string is formatted with 40 and shown at half
            // opacity in italics.
            if (products.itemCount != 0)
                Text(
                    text = stringResource(R.string.no_of_items, products.itemCount),
                    Modifier
                        .alpha(.5f)
                        .padding(top = 8.dp, bottom = 8.dp),
                    style = TextStyle(fontStyle = FontStyle.Italic)
                )
        } else if (products.loadState.append == LoadState.Loading) {
            CircularProgressIndicator()
        }
    }
}
