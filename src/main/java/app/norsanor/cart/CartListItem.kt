/*
 * Composes one swipeable cart row by index: an actions row under a draggable card, plus a dialog
 * that confirms deletion. Delete on the actions row only opens the dialog. Confirming calls
 * onDeleteItem with the product's variantId and closes the dialog, while cancelling only closes
 * it.
 */
package app.norsanor.cart

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.norsanor.cart.components.ActionsRow
import app.norsanor.cart.components.DraggableCard
import app.norsanor.common.components.ConfirmAlertDialog
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.resources.R

/**
 * revealedCardIds is only read here; swipes are reported out through onItemExpanded with the
 * variantId.
 */
class CartListItem(
    private val items: List<CartProduct>,
    private val revealedCardIds: List<String>,
    private val twoWayDraggableCard: Boolean,
    private val onFavoriteItem: (CartProduct) -> Unit,
    private val onItemExpanded: (String) -> Unit,
    private val updateCartQuantity: (variantId: String, quantity: Int, attributes: List<Attribute>) -> Unit,
    private val openProduct: (CartProduct) -> Unit,
    private val updateVariant: (ProductVariant.SelectedOption, String) -> Unit,
    private val onDeleteItem: (String) -> Unit,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // Throws if index is outside items.
        val product = items[index]
        // Dialog visibility starts false and is remembered, so it persists across recompositions
        // of this row.
        val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
        // The action row sits underneath the draggable card and is revealed when the card is swiped.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            ActionsRow(
                actionIconSize = 40.dp,
                onDelete = remember(setShowDialog) { ShowDialogTrueAction(setShowDialog) },
                onFavorite = FavoriteItemAction(onFavoriteItem, product),
            )
            // Declared after ActionsRow, so Box draws it on top; isRevealed is true when
            // product.variantId appears anywhere in revealedCardIds.
            DraggableCard(
                twoWayDraggableCard = twoWayDraggableCard,
                isRevealed = revealedCardIds.contains(product.variantId),
                onExpand = ItemExpandedAction(onItemExpanded, product),
                content = { CartItemContent(product, updateCartQuantity, openProduct, updateVariant)() },
            )
        }
        // Strings are resolved during composition; removeTitle fills the product title into its
        // format resource.
        val yes = stringResource(R.string.yes)
        val cancel = stringResource(R.string.cancel)
        val areYouSure = stringResource(R.string.are_you_sure)
        val removeTitle =
            stringResource(R.string.remove_product_product_title, product.productTitle)
        // Shown only while showDialog is true; confirm deletes first and then hides, so a throwing
        // onDeleteItem leaves the dialog open.
        ConfirmAlertDialog(
            show = showDialog,
            onDismiss = remember(setShowDialog) { HideDialogAction(setShowDialog) },
            onConfirm = DeleteItemAction(onDeleteItem, product, setShowDialog),
            confirmText = yes,
            dismissText = cancel,
            title = areYouSure,
            message = removeTitle,
        )
    }
}
