/*
 * Renders the shopping cart with Compose. The outer CartScreen collects CartViewModel state and
 * shows snackbar messages, a blocking loading dialog, and a bottom checkout bar. The inner
 * CartScreen chooses between an empty-cart placeholder and the product list. User actions on items
 * travel back to the view model as lambdas. Checkout runs through an activity-result launcher, and
 * any non-OK result triggers a cart refetch.
 */
package app.norsanor.cart

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.cart.components.TermsAndConditions
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.components.TitleAppBar
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.ClientState
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.resources.R
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun CartScreen(
    onCheckOut: () -> Unit,
    openProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CartViewModel = hiltViewModel()
) {
    // The State holder is kept as well as its delegated value, because CheckOutAction below
    // receives the holder itself rather than one snapshot of the state.
    val stateHolder = viewModel.state.collectAsStateWithLifecycle()
    val state   by stateHolder
    val context = LocalContext.current

    // Keyed on Unit, this runs once each time CartScreen enters composition, not on every
    // recomposition. The swipe UI is therefore reset whenever the screen is shown again.
    LaunchedEffect(Unit) {
        viewModel.resetSwipeUI()
    }

    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on the message, so each new message restarts the effect. If state.message turns null,
    // this block stops composing and Compose cancels the running effect.
    state.message?.also { message ->
        LaunchedEffect(message) {
            // showSnackbar suspends until the snackbar is dismissed or times out. Only after that
            // is the message cleared by id, so the next message waits its turn.
            snackBarHostState.showSnackbar(message.message)
            viewModel.clearMessage(message.id)
        }
    }

    // Reload the cart when the checkout activity returns without success
    val customTabsLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        // Any code other than RESULT_OK counts as not successful, including RESULT_CANCELED from
        // backing out of checkout.
        if (it.resultCode != Activity.RESULT_OK) {
            viewModel.fetchCart()
        }
    }

    // The caller's modifier goes to the Scaffold, while the inner screen gets only the Scaffold
    // padding. This keeps the list clear of the top and bottom bars.
    Scaffold(
        modifier = modifier,
        topBar = { TitleAppBar(stringResource(R.string.cart)) },
        bottomBar = {
            val subTotal = state.cart?.total?.getCurrencyAmount()
            if (subTotal != null && state.cart?.total!!.isGreaterThanZero()) {

                // The checkout click handler is built from the navigation callback, the live state
                // holder and the launcher used for the checkout activity.
                CartSummaryView(
                    total = subTotal,
                    onCheckOut = CheckOutAction(onCheckOut,
                        stateHolder, customTabsLauncher
                    )
                )
            }
        },
        snackbarHost = { SnackbarHost(hostState = snackBarHostState) }
    ) {paddingValues ->

        CartScreen(viewModel, openProduct, state, modifier = Modifier.padding(paddingValues))
    }

    // The dialog mirrors isLoading on every recomposition by calling show or hide. It displays a
    // linear progress bar with a please-wait text.
    val loadingState = rememberUseCaseState()
    if (state.isLoading) {
        loadingState.show()
    } else {
        loadingState.hide()
    }

    StateDialog(
        state = loadingState,
        config = StateConfig(
            state = com.maxkeppeler.sheets.state.models.State.Loading(
                stringResource(id = R.string.please_wait),
                com.maxkeppeler.sheets.state.models.ProgressIndicator.Linear(),
            )
        )
    )
}

/**
 * Picks what fills the Scaffold body. For example, when cart is null and isLoading is true, the
 * placeholder is skipped. CartScreenContent then draws no items, because state.cart?.products is
 * null.
 */
@Composable
fun CartScreen(
    viewModel: CartViewModel,
    openProduct: (productId: String) -> Unit,
    state: CartState,
    modifier: Modifier = Modifier
) {
    if (state.cart?.products.isNullOrEmpty() && !state.isLoading) {
        val testTagForCartPlaceholder = stringResource(id = R.string.test_tags_cart_placeholder_empty_cta_button)
        PlaceholderView(
            title = stringResource(id = R.string.your_cart_is_empty),
            description = stringResource(id = R.string.it_is_time_to_get_shopping),
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    // With this set to false, the tag stays a Compose test tag and is not exposed
                    // as a resource id.
                    testTagsAsResourceId = false
                    testTag              = testTagForCartPlaceholder
                }
        )
    } else {
        // The openProduct wrapper logs the product's position before navigating. indexOf compares
        // with equals and returns -1 if the product is not found in the current list.
        CartScreenContent(
            state,
            openProduct       = { product ->
                val index = state.cart!!.products.indexOf(product)
                viewModel.logProductSelected(index, product)
                openProduct(product.productId)
            },
            onItemExpanded    = { productId -> viewModel.onItemExpanded(productId) },
            updateCartQuantity  = { lineId, quantity, attributes -> viewModel.updateQuantity(lineId, quantity, attributes) },
            updateVariant     = { selectedOption, lineId -> viewModel.updateVariant(selectedOption, lineId) },
            onDeleteItem      = { lineId -> viewModel.deleteProduct(lineId) },
            onFavoriteItem    = { product -> viewModel.moveItemToWishlist(product) },
            modifier = modifier
        )
    }
}

/**
 * Lays out the item list inside a column. Swipe-revealed cards are tracked by the ids in
 * state.revealedCardIdsList, and cards are always draggable in both directions.
 */
@Composable
private fun CartScreenContent(
    state:       CartState,
    openProduct: (CartProduct) -> Unit,
    onItemExpanded: (productId: String) -> Unit,
    updateCartQuantity: (lineId: String, quantity: Int, attributes: List<Attribute>) -> Unit,
    updateVariant: (selectedOption: ProductVariant.SelectedOption, lineId: String) -> Unit,
    onDeleteItem: (lineId: String) -> Unit,
    onFavoriteItem: (CartProduct) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // As the only weighted child, this column takes all leftover height. The value 5f matters
        // only relative to other weighted siblings, and there are none.
        Column(
            modifier = Modifier.weight(5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            state.cart?.products?.also {
                CartItemsView(
                    products = it,
                    revealedCardIds = state.revealedCardIdsList,
                    twoWayDraggableCard = true,
                    openProduct = openProduct,
                    onDeleteItem = onDeleteItem,
                    onFavoriteItem = onFavoriteItem,
                    onItemExpanded = onItemExpanded,
                    updateCartQuantity = updateCartQuantity,
                    updateVariant = updateVariant
                )
            }
        }
    }
}

/**
 * Shows the total, optional terms, and the checkout button. isTermsAgreed starts false on every
 * entry into composition, so hiding and reshowing the bar clears a previous agreement.
 * termsAndConditions is read from ClientState only once and is not re-read while this stays
 * composed.
 */
@Composable
private fun CartSummaryView(
    total:      String,
    onCheckOut: () -> Unit
) {
    val context   = LocalContext.current
    val design    = LocalNorsaNorDesign.current
    val isTermsAgreed = remember { mutableStateOf(false) }
    val termsAndConditions = remember { ClientState.termsAndConditions }

    Surface(
        shadowElevation = 32.dp
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.total_with_colon),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = total,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // The terms block appears only when ClientState provides terms. The checkbox writes
            // into isTermsAgreed through TermsAgreedSetter.
            termsAndConditions?.also {
                TermsAndConditions(
                    termsAndConditions = it,
                    showTerms = OpenUrlAction(context),
                    termsChecked = TermsAgreedSetter(isTermsAgreed)
                )
            }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CustomButton(
                    design = design.buttons,
                    text = stringResource(id = R.string.checkout),
                    onClick = onCheckOut,
                    modifier = Modifier
                        .weight(0.8f)
                        .height(55.dp)
                        .padding(4.dp),
                    backgroundColor = NorsaNorTheme.colors.titleTextColour,
                    color = Color.White,
                    enabled = termsAndConditions?.let { isTermsAgreed.value } ?: true
                )
            }
        }
    }
}

/**
 * Shows products in a LazyColumn addressed by index, without explicit keys. Items are therefore
 * identified by position, so removing a line shifts the state of later rows.
 */
@Composable
fun CartItemsView(
    products        : List<CartProduct>,
    revealedCardIds : List<String>,
    openProduct     : (CartProduct) -> Unit,
    onDeleteItem    : (lineId: String) -> Unit,
    onFavoriteItem  : (CartProduct) -> Unit,
    onItemExpanded  : (productId: String) -> Unit,
    updateCartQuantity: (lineId: String, quantity: Int, attributes: List<Attribute>) -> Unit,
    updateVariant     : (selectedOption: ProductVariant.SelectedOption, lineId: String) -> Unit,
    twoWayDraggableCard : Boolean,
    modifier        : Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
    ) {
        // CartListItem returns a function taking the position. Each row passes the whole list and
        // then invokes that result with its own index.
        items(products.size) { index ->
            CartListItem(
                items = products,
                revealedCardIds = revealedCardIds,
                twoWayDraggableCard = twoWayDraggableCard,
                onFavoriteItem = onFavoriteItem,
                onItemExpanded = onItemExpanded,
                updateCartQuantity = updateCartQuantity,
                openProduct = openProduct,
                updateVariant = updateVariant,
                onDeleteItem = onDeleteItem
            )(index)
        }
    }
}
