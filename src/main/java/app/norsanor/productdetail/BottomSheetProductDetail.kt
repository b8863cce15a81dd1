package app.norsanor.productdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.utils.shareURL
import app.norsanor.domain.model.shopify.Media
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.productdetail.components.AddToCartButton
import app.norsanor.productdetail.components.InfoRow
import app.norsanor.productdetail.components.ProductDetailActions
import app.norsanor.productdetail.components.ProductDetailPriceRow
import app.norsanor.productdetail.components.ProductMediaSlider
import app.norsanor.productdetail.components.ProductVariants
import app.norsanor.productdetail.infiniteoptions.InfiniteOptionsUI
import app.norsanor.productdetail.recommendations.RecommendedProductsUI
import app.norsanor.productdetail.subscriptions.ProductSubscriptionSection
import app.norsanor.productdetail.subscriptions.SubscriptionState
import app.norsanor.resources.R

/**
 * Stateful entry point that reads the view model's UI state, shows a centered spinner until the
 * product has an id, and then hands a fully wired set of callbacks to the stateless overload
 * below. Navigation targets come in as parameters, while cart, variant, wishlist and subscription
 * actions are bound straight to view model methods. Keeping this split lets the stateless overload
 * be driven from any state without a view model.
 */
@Composable
fun BottomSheetProductDetail(
  navigateUp: () -> Unit,
  openSlider: (List<Media>, Int) -> Unit,
  openProductDetail: (String) -> Unit,
  openInfoScreen: (String, String?, String?) -> Unit,
  openPageScreen: (String, String) -> Unit,
  showProductReviews: (String, String) -> Unit,
  viewModel: ProductDetailViewModel = hiltViewModel(),
) {
  val context = LocalContext.current
  // Collection follows the lifecycle, so state updates stop while the screen is below the started
  // state and resume afterwards.
  val state by viewModel.uiState.collectAsStateWithLifecycle()

  val product = state.product
  val selectedVariant = state.selectedVariant

  // Keyed on the selected variant's id, so the subscription check runs on first composition and
  // again whenever the user picks a different variant, but not on unrelated state changes.
  LaunchedEffect(selectedVariant?.id) {
    viewModel.checkProductSubscription(state.selectedVariant?.id.toString())
  }

  // Remembered so the same host, and any snackbar it is showing, survives recomposition.
  val snackBarHostState = remember { SnackbarHostState() }
  // Each message gets its own effect keyed on the message object. showSnackbar suspends until the
  // snackbar is dismissed, and only then is the message cleared by id. If a newer message replaces
  // it first, the old effect is cancelled and its clear call never runs.
  state.message?.let {
    LaunchedEffect(it) {
      snackBarHostState.showSnackbar(it.message)
      viewModel.clearMessage(it.id)
    }
  }

  // The check covers both a missing product and a product without an id. In the else branch the
  // product is known to be non-null, so the lambdas below can use it directly.
  if (product?.id == null) ProductLoadingPlaceholder() else {
    BottomSheetProductDetail(
      uiState = state,
      snackBarHostState = snackBarHostState,
      navigateUp = navigateUp,
      shareTapped = {
        viewModel.logProductShare(product.id)
        shareURL(context, product.onlineStoreUrl)
      },
      openSlider = { initialIndex -> openSlider(product.medias, initialIndex) },
      openProductDetail = openProductDetail,
      addToCart = viewModel::addItemToCart,
      updateVariant = viewModel::updateVariant,
      subscriptionStateChanged = viewModel::subscriptionStateChanged,
      toggleWishlist = viewModel::toggleWishList,
      showProductReviews = showProductReviews,
      subscribeToProductNotifications = viewModel::subscribeToProduct,
      onInfoScreenClick = { productDetail ->
        when (productDetail) {
          is ProductPage.Description -> openInfoScreen(productDetail.title, product.descriptionHtml, null)
          is ProductPage.MetaField -> product.metaFields[productDetail.key.lowercase()]?.let {
            // Metafields are looked up with the key lowercased. When no value exists for that key
            // the tap does nothing. Description sends HTML with no link, and Url sends a link with
            // no HTML.
            openInfoScreen(productDetail.title, it, null)
          }

          is ProductPage.Url -> openInfoScreen(productDetail.title, null, productDetail.link)
          is ProductPage.Page -> openPageScreen(productDetail.title, productDetail.handle)
        }
      }
    )
  }
}

/**
 * Stateless layout that places the media slider behind a bottom sheet holding the product details.
 * The same scaffold state is passed to the top content so the slider can react to the sheet's
 * position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetProductDetail(
  uiState: ProductDetailUiState,
  snackBarHostState: SnackbarHostState,
  navigateUp: () -> Unit,
  shareTapped: () -> Unit,
  openSlider: (Int) -> Unit,
  openProductDetail: (String) -> Unit,
  addToCart: (Product, ProductVariant?) -> Unit,
  updateVariant: (name: String, value: String) -> Unit,
  subscriptionStateChanged: (SubscriptionState) -> Unit,
  toggleWishlist: (Boolean, Product) -> Unit,
  showProductReviews: (String, String) -> Unit,
  subscribeToProductNotifications: (Product, ProductVariant?) -> Unit,
  onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
  modifier: Modifier = Modifier,
) {

  val scaffoldState = rememberBottomSheetScaffoldState()
  val configuration = LocalConfiguration.current
  // The peek height is a third of the screen height, so a 900dp tall screen gives 300dp. Because
  // remember has no key, the value is computed once while this stays in composition.
  val sheetPeekHeight = remember { (configuration.screenHeightDp / 3).dp }
  // Hidden shape, a white container and an empty drag handle make the sheet render as a flat panel
  // with only a shadow separating it from the media.
  BottomSheetScaffold(
    sheetContent = {
      ProductDetailBottomContent(
        state = uiState,
        openProductDetail = openProductDetail,
        addToCart = addToCart,
        updateVariant = updateVariant,
        subscriptionStateChanged = subscriptionStateChanged,
        toggleWishlist = toggleWishlist,
        showProductReviews = showProductReviews,
        subscribeToProductNotifications = subscribeToProductNotifications,
        onInfoScreenClick = onInfoScreenClick,
      )
    },
    modifier = modifier,
    scaffoldState = scaffoldState,
    sheetPeekHeight = sheetPeekHeight,
    sheetShape = BottomSheetDefaults.HiddenShape,
    sheetContainerColor = Color.White,
    sheetShadowElevation = 12.dp,
    sheetDragHandle = {},
    snackbarHost = { SnackbarHost(snackBarHostState) },
    content = {
      ProductDetailTopContent(
        navigateUp = navigateUp,
        state = uiState,
        scaffoldState = scaffoldState,
        openSlider = openSlider,
        shareTapped = shareTapped,
      )
    },
  )

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailTopContent(
  navigateUp: () -> Unit,
  state: ProductDetailUiState,
  scaffoldState: BottomSheetScaffoldState,
  openSlider: (Int) -> Unit,
  shareTapped: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Box draws later children on top, so the action buttons overlay the media slider. Nothing is
  // drawn while the product is null.
  Box(modifier, contentAlignment = Alignment.TopStart) {
    state.product?.let {
      ProductMediaSlider(
        product = it,
        variant = state.selectedVariant,
        scaffoldState = scaffoldState,
        openSlider = openSlider,
      )

      ProductDetailActions(
        navigateUp,
        shareTapped,
        shareHidden = it.onlineStoreUrl.isEmpty()
      )
    }
  }
}

@Composable
fun ProductDetailBottomContent(
  state: ProductDetailUiState,
  openProductDetail: (String) -> Unit,
  addToCart: (Product, ProductVariant?) -> Unit,
  updateVariant: (name: String, value: String) -> Unit,
  subscriptionStateChanged: (SubscriptionState) -> Unit,
  toggleWishlist: (Boolean, Product) -> Unit,
  showProductReviews: (String, String) -> Unit,
  subscribeToProductNotifications: (Product, ProductVariant?) -> Unit,
  onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Returns without emitting anything when there is no product, so every section below can rely on
  // a non-null product.
  val product = state.product ?: return

  // The whole sheet body scrolls as one column inside the sheet.
  Column(modifier.background(MaterialTheme.colorScheme.surface).verticalScroll(rememberScrollState())) {
    // The price row and wishlist toggle appear only once a variant is selected. The row reports
    // the new wishlist flag, and the product is attached here.
    state.selectedVariant?.let {
      ProductDetailPriceRow(
        it,
        isInWishList = state.isInWishList,
        toggleWishlist = { toggleWishlist(it, product) },
      )
    }

    ProductVariantSection(
      product = product,
      state = state,
      updateVariant = updateVariant
    )

    // subscriptions
    if (state.sellingPlanGroups.isNotEmpty()) {
      // Rendered only when the product has selling plan groups.
      ProductSubscriptionSection(
        state = state,
        subscriptionStateChanged = subscriptionStateChanged
      )
    }

    state.selectedVariant?.let {
      // The button is shown only with a selected variant. It receives the subscribed and loading
      // flags and chooses between adding to cart and subscribing to product notifications.
      AddToCartButton(
        variant = it,
        modifier = Modifier.padding(16.dp).fillMaxWidth().height(55.dp),
        addToCart = { addToCart(product, state.selectedVariant) },
        subscribeToProductNotifications = { subscribeToProductNotifications(product, state.selectedVariant) },
        subscribed = state.subscribed,
        loading = state.isLoading
      )
    }

    ProductMetaSection(
      product = product,
      page = state.productPage,
      hasProductReviews = state.hasProductReviews,
      showProductReviews = showProductReviews,
      onInfoScreenClick = onInfoScreenClick,
    )

    // Only models whose visible flag equals 1 are shown. The index passed is the model's position
    // in the full list, so hidden models still use up positions. With a hidden first model and a
    // visible second one, the shown section gets index 1.
    state.productPage?.collectionModels?.forEachIndexed { index, model ->
      if (model.visible == 1) {
        RecommendedProductsUI(
          index = index,
          productId = product.id,
          savedProducts = state.savedProducts,
          collectionModel = model,
          openProductDetail = openProductDetail,
        )
      }
    }
  }
}

/**
 * Shows the product title, then the option picker highlighted with the selected variant's options
 * (null when no variant is selected), then the infinite options block.
 */
@Composable
fun ProductVariantSection(
  product: Product,
  state: ProductDetailUiState,
  updateVariant: (name: String, value: String) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(modifier) {
    Text(
      text = product.title,
      modifier = Modifier.padding(start = 16.dp),
      color = Color.Gray,
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.titleLarge
    )
    Column {
      ProductVariants(
        options = product.options,
        selectedOptions = state.selectedVariant?.selectedOptions,
        updateVariant = updateVariant
      )
      InfiniteOptionsUI(state = state.infiniteOptionsState)
    }
  }
}

/**
 * Lists the reviews entry and one row per product page detail between two thick, faint dividers.
 * Taps are forwarded, not handled here.
 */
@Composable
fun ProductMetaSection(
  product: Product,
  page: ProductPage?,
  hasProductReviews: Boolean,
  showProductReviews: (String, String) -> Unit,
  onInfoScreenClick: (ProductPage.ProductDetail) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(modifier) {
    Divider(
      thickness = 6.dp,
      color = Color.LightGray.copy(alpha = .2f),
    )

    if (hasProductReviews) {
      // The row appears only when the state reports reviews. If the product has no variants,
      // tapping it does nothing.
      InfoRow(
        title = stringResource(id = R.string.product_reviews),
        onClick = {
          val firstVariant = product.variants.firstOrNull() ?: return@InfoRow
          // Reviews are looked up by the first variant's SKU, or by its id when the SKU is missing
          val reviewSku = firstVariant.sku?.takeIf { it.isNotEmpty() } ?: firstVariant.id
          showProductReviews(product.id, reviewSku)
        },
      )
    }

    // Url entries are flagged so the row can style them as links. Every entry, whatever its kind,
    // goes to the same click callback for routing.
    page?.productDetails?.forEach { productDetail ->
      InfoRow(
        title = productDetail.title,
        isUrl = productDetail is ProductPage.Url,
        onClick = { onInfoScreenClick(productDetail) },
      )
    }
    Divider(
      thickness = 6.dp,
      color = Color.LightGray.copy(alpha = .2f),
    )
  }
}

/**
 * Fills the available space and centers a spinner both vertically and horizontally.
 */
@Composable
fun ProductLoadingPlaceholder(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CircularProgressIndicator()
  }
}

/**
 * Material's default drag handle for the product sheet; the sheet above passes an empty handle
 * instead, so it reads as a flat panel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProductDetailDragHandle() {
  BottomSheetDefaults.DragHandle()
}
