/*
 * Renders the wishlist screen in Jetpack Compose as a title bar over content driven by a
 * Hilt-provided WishlistViewModel. WishlistContent reads the wishlist, the revealed card ids and a
 * loading flag from the view model's state flow. It shows a loading dialog while that flag is set
 * and chooses between the item list and an empty placeholder. WishlistItemsView layers each
 * product's action row under a draggable card and asks for confirmation before deleting. User
 * actions travel upward as callbacks: a product selection is logged through the view model before
 * openProduct receives the product id, while deletions and expansions go straight to the view
 * model.
 */
package app.norsanor.sedmanshoesltd.presentation.wishlist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.cart.components.ActionsRow
import app.norsanor.cart.components.DraggableCard
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.components.TitleAppBar
import app.norsanor.common.mapper.elevation
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.resources.R
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun WishlistScreen(
    openProduct: (String) -> Unit, modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleAppBar(title = stringResource(id = R.string.wishlist))
        // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
        // recompositions reuse the same view model and its state.
        val viewModel = hiltViewModel<WishlistViewModel>()
        WishlistContent(viewModel, openProduct)
    }

}

@Composable
fun WishlistContent(
    viewModel: WishlistViewModel,
    openProduct: (String) -> Unit,
    modifier: Modifier = Modifier
) {

    // Collection pauses whenever the lifecycle drops below STARTED. Reading through the delegate
    // makes every state emission recompose this function.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val wishlist = state.wishlist
    val revealedCardIdsList = state.revealedCardIdsList

    // Keyed on Unit, this runs once each time WishlistContent enters composition, not on every
    // recomposition, so swipe state is reset whenever the screen is shown again.
    LaunchedEffect(key1 = Unit) { viewModel.resetSwipeUI() }

    val loadingStateDialog = rememberUseCaseState()
    // The dialog follows the current isLoading value.
    LaunchedEffect(state.isLoading) {
        // The effect restarts on each change of isLoading, so show and hide are called only when
        // the flag flips, not on every recomposition.
        if (state.isLoading) loadingStateDialog.show()
        else loadingStateDialog.hide()
    }
    // The dialog stays in composition at all times; its visibility is controlled only through
    // loadingStateDialog.
    StateDialog(
        state = loadingStateDialog,
        config = StateConfig(
            state = State.Loading(
                stringResource(R.string.loading),
                ProgressIndicator.Linear()
            )
        )
    )

    // isNullOrEmpty handles both a null list and an empty one. Inside this branch wishlist is
    // smart-cast to non-null.
    if (!wishlist.isNullOrEmpty()) {
        // indexOf returns the first position equal to the tapped item, or -1 if it is not in this
        // snapshot; that position is what gets logged.
        WishlistItemsView(
            products = wishlist,
            revealedCardIds = revealedCardIdsList,
            moveToCart = {
                val position: Int = wishlist.indexOf(it)
                viewModel.logProductSelected(position, it)
                openProduct(it.productId)
            },
            openProduct = {
                val position: Int = wishlist.indexOf(it)
                viewModel.logProductSelected(position, it)
                openProduct(it.productId)
            },
            onDeleteItem = viewModel::deleteProduct,
            onItemExpanded = { viewModel.onItemExpanded(it.productId) },
            twoWayDraggableCard = false,
            modifier = modifier,
        )
    } else {
        // The Box fills the available space so the placeholder can be centred on both axes.
        Box(modifier = Modifier.fillMaxSize()) {
            PlaceholderView(
                title = stringResource(id = R.string.wishlist_is_empty),
                description = stringResource(id = R.string.wishlist_items_will_appear_here),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun WishlistItemsView(
    products: List<Wishlist>,
    revealedCardIds: List<String>,
    moveToCart: (item: Wishlist) -> Unit,
    openProduct: (item: Wishlist) -> Unit,
    onDeleteItem: (item: Wishlist) -> Unit,
    onItemExpanded: (item: Wishlist) -> Unit,
    twoWayDraggableCard: Boolean,
    modifier: Modifier = Modifier
) {
    LazyColumn(modifier = modifier.padding(vertical = 8.dp)) {
        // Items are addressed by index with no stable key, so any state remembered inside a row
        // belongs to that slot position.
        items(products.size) { index ->
            val item = products[index]

            // Each row keeps its own flag for the delete confirmation, starting hidden.
            val (showDialog, setShowDialog) = remember { mutableStateOf(false) }

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Because Box draws later children on top, the DraggableCard declared next covers
                // this row. Tapping delete only opens the confirmation, and the favourite action
                // does nothing on this screen.
                ActionsRow(
                    actionIconSize = 40.dp,
                    onDelete = { setShowDialog(true) },
                    onFavorite = {}
                )
                // Whether a card is revealed comes from the view model's list of ids, matched by
                // productId, so it does not depend on this row's composition lifetime.
                val isRevealed = revealedCardIds.contains(item.productId)
                DraggableCard(
                    twoWayDraggableCard = twoWayDraggableCard,
                    isRevealed = isRevealed,
                    onExpand = { onItemExpanded(item) },
                    {
                        // IntrinsicSize.Min sizes the card to its content's minimum intrinsic
                        // height, so the image and text column share one height.
                        WishlistItem(
                            product = item,
                            onClick = { openProduct(item) },
                            moveToCart = moveToCart,
                            modifier = Modifier
                                .height(IntrinsicSize.Min)
                                .fillMaxWidth()
                                .padding(8.dp)
                        )
                    }
                )

            }

            // Confirming deletes the item first and then clears the flag. Dismissing only clears
            // the flag. The message fills the product title into the format string.
            ConfirmAlertDialog(
                show = showDialog,
                onDismiss = { setShowDialog(false) },
                onConfirm = {
                    onDeleteItem(item)
                    setShowDialog(false)
                },
                title = stringResource(id = R.string.remove_item_question),
                dismissText = stringResource(id = com.maxkeppeler.sheets.core.R.string.cancel),
                confirmText = stringResource(id = R.string.ok),
                message = stringResource(id = R.string.remove_item_from_wishlist_description, item.productTitle),
            )
        }
    }
}

@Composable
fun WishlistItem(
    product: Wishlist,
    onClick: () -> Unit,
    moveToCart: (item: Wishlist) -> Unit,
    modifier: Modifier = Modifier
) {
    // The design read from the composition local supplies both the card elevation and the button
    // styling.
    val design = LocalNorsaNorDesign.current

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(0.1.dp, Color.LightGray),
        elevation = design.theme.elevation(),
    ) {
        // The clickable sits on the whole row, so taps on the image or the title open the product,
        // while the button handles its own clicks.
        Row(
            modifier = Modifier.clickable { onClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The image has a fixed width of 110dp, and its height is clamped between 160dp and
            // 200dp.
            CustomImage(
                model = product.image,
                modifier = Modifier
                    .heightIn(min = 160.dp, max = 200.dp)
                    .width(110.dp),
                shape = MaterialTheme.shapes.medium
            )

            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = product.productTitle,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.subtitle1,
                )

                // The product is passed back through moveToCart; what happens next is decided by
                // the caller, which in this screen logs the selection and opens the product.
                CustomButton(
                    design = design.buttons,
                    text = stringResource(id = R.string.move_to_cart),
                    onClick = { moveToCart(product) },
                    modifier = Modifier
                )

            }
        }
    }
}
