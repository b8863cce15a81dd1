/*
 * Shows one checkout line item in a lazy list as a 140 dp image of its variant, loaded
 * asynchronously through the shared Coil ImageLoader and clipped by a Surface with 16 dp rounded
 * corners.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.norsanor.domain.model.shopify.CheckoutLineItems
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

internal class CheckOutItemContent(
    private val items: List<CheckoutLineItems>,
    private val imageLoader: ImageLoader,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Each call looks up its row by index in the list captured at construction. The lazy
        // layout's item count must come from this same list, or get throws
        // IndexOutOfBoundsException.
        val item = items[index]

        Surface(
            shape = RoundedCornerShape(16.dp),
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = item.variant.imageUrl,
                    imageLoader = imageLoader,
                ),
                contentDescription = "product image",
                modifier = Modifier.size(140.dp),
                alignment = Alignment.Center
            )
        }
    }
}
