/*
 * Renders one cart product as a CartItem card and binds the product into its click and variant
 * callbacks, so the card passes back only what changed.
 */
package app.norsanor.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.norsanor.cart.components.CartItem
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant

/**
 * Implements a composable function type, so an instance can be called like a composable lambda;
 * CartListItem builds one and invokes it inside the draggable card.
 */
internal class CartItemContent(
    private val item: CartProduct,
    private val updateCartQuantity: (variantId: String, quantity: Int, attributes: List<Attribute>) -> Unit,
    private val openProduct: (CartProduct) -> Unit,
    private val updateVariant: (ProductVariant.SelectedOption, String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Height is the content's minimum intrinsic height with the padding inside it; quantity
        // updates pass through unbound because they already carry the variant id.
        CartItem(
            modifier =
                Modifier
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth()
                    .padding(8.dp),
            item = item,
            onClick = OpenProductAction(openProduct, item),
            updateCartQuantity = updateCartQuantity,
            updateVariant = VariantSelectedAction(updateVariant, item),
        )
    }
}
