/*
 * Draws one cart line as a clickable card, with the product image on the left and a metadata
 * column on the right showing price, quantity, title, stock warning, attributes, selling plan and
 * variant pickers. Changes flow outward through callbacks only. QuantityDropdown reports a bare
 * number, which MetaSection wraps with the line ID and attributes before calling
 * updateCartQuantity. VariantDropDown builds a SelectedOption from the tapped value and passes it
 * to updateVariant. Each dropdown keeps its own remembered open/closed flag, so menus open and
 * close independently and nothing is shared between them.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.ClientState
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.resources.R

/**
 * Renders the card for a CartProduct. Taps on the card body call onClick, while the quantity and
 * variant triggers inside carry their own clickable modifiers, so taps on them open menus instead.
 */
@Composable
fun CartItem(
    item: CartProduct,
    onClick: () -> Unit,
    updateCartQuantity: (
        lineID: String,
        quantity: Int,
        attributes: List<Attribute>,
    ) -> Unit,
    updateVariant: (variant: ProductVariant.SelectedOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is passed positionally as Surface's first parameter, so size and
    // placement come from the caller.
    Surface(
        modifier,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(0.1.dp, Color.LightGray),
        shadowElevation = 4.dp,
    ) {
        Row(
            modifier = Modifier.clickable(
                onClick = onClick,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // The image is a fixed 110dp wide, and its height is allowed to settle between 160dp
            // and 200dp.
            CustomImage(
                model = item.image,
                modifier = Modifier
                    .heightIn(min = 160.dp, max = 200.dp)
                    .width(110.dp),
                shape = MaterialTheme.shapes.medium,
            )

            MetaSection(
                product = item,
                updateCartQuantity = updateCartQuantity,
                updateVariant = updateVariant
            )
        }
    }
}

@Composable
private fun MetaSection(
    product: CartProduct,
    updateCartQuantity: (
        lineID: String,
        quantity: Int,
        attributes: List<Attribute>,
    ) -> Unit,
    updateVariant: (variant: ProductVariant.SelectedOption) -> Unit,
) {
    // The value is read once and cached by remember without keys, so a later change to
    // ClientState.flexify is not seen until this composable leaves and re-enters composition.
    val flexify = remember { ClientState.flexify }
    Column(
        modifier = Modifier
            .padding(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = product.price.getCurrencyAmount(flexify, product.productType),
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Start,
            )
            // The compare-at price is shown only when it exists and is strictly greater than the
            // price. For example, 49.99 against 39.99 shows a struck-through 49.99, while 39.99
            // against 39.99 shows nothing.
            product.compareAtPrice?.let {
                if (it.amount.toDouble() > product.price.amount.toDouble()) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = it.getCurrencyAmount(flexify, product.productType),
                        color = Color.Gray,
                        fontWeight = FontWeight.ExtraBold,
                        textDecoration = TextDecoration.LineThrough,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            // The weighted spacer takes the leftover width in the row, pushing the quantity
            // trigger to the end.
            Spacer(Modifier.weight(1f))
            // The dropdown only knows the chosen number. This lambda adds the line ID and passes
            // the line's existing attributes through unchanged.
            QuantityDropdown(product = product) { quantity ->
                updateCartQuantity.invoke(
                    product.lineId,
                    quantity,
                    product.attributes
                )
            }
        }
        Text(
            text = product.productTitle,
            style = MaterialTheme.typography.titleMedium,
        )

        // The warning appears for any value below 5, including 0 or a negative count. For example,
        // 3 formats only_number_left with 3.
        if (product.quantityAvailable < 5) {
            Text(
                text = stringResource(
                    R.string.only_number_left,
                    product.quantityAvailable
                ),
                modifier = Modifier.padding(vertical = 4.dp),
                style = TextStyle(
                    color = Color.Red, fontWeight = FontWeight.Bold
                )
            )
        }

        // Each attribute is shown on its own line as "key: value", in list order.
        product.attributes.forEach {
            Text(
                text = "${it.key}: ${it.value}",
                style = MaterialTheme.typography.titleSmall,

                )
        }

        // The badge is shown only when a selling plan name exists. The outer padding gives 8dp of
        // space outside the dark rounded background, and the inner padding gives 8dp inside it.
        product.sellingPlanName?.let { planName ->
            Text(
                text = planName,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .background(Color(0xFF2D3748), shape = RoundedCornerShape(16.dp))
                    .padding(8.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Filling the height with bottom arrangement pins the variant pickers to the bottom of
        // whatever height the column receives.
        Column(modifier = Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Bottom) {
            // The layout depends on the option count: 1 gives a single picker, 2 a pair, 3 a pair
            // then a single, and 4 two pairs. A count of 0 or more than 4 shows no pickers. Every
            // picker receives the full selectedOptions list.
            when (product.options.size) {
                1 -> {
                    SingleVariant(
                        option = product.options[0],
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

                2 -> {
                    DoubleVariants(
                        options = listOf(product.options[0], product.options[1]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

                3 -> {
                    DoubleVariants(
                        options = listOf(product.options[0], product.options[1]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                    SingleVariant(
                        option = product.options[2],
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }

                4 -> {
                    DoubleVariants(
                        options = listOf(product.options[0], product.options[1]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                    DoubleVariants(
                        options = listOf(product.options[2], product.options[3]),
                        selectedOptions = product.selectedOptions,
                        updateVariant = updateVariant
                    )
                }


                else -> {}
            }
        }
    }
}

/**
 * The trigger fills the width, so a lone option spans the full column.
 */
@Composable
private fun SingleVariant(
    option: Product.Option,
    selectedOptions: List<ProductVariant.SelectedOption>,
    updateVariant: (variant: ProductVariant.SelectedOption) -> Unit,
) {
    VariantDropDown(option = option, selectedOptions = selectedOptions, updateVariant = updateVariant)
}

/**
 * Reads only indices 0 and 1 of options, so the list must hold at least two entries.
 */
@Composable
private fun DoubleVariants(
    options: List<Product.Option>,
    selectedOptions: List<ProductVariant.SelectedOption>,
    updateVariant: (variant: ProductVariant.SelectedOption) -> Unit,
) {
    // Intrinsic max height makes the row as tall as the taller half, which lets the divider's
    // fillMaxHeight match it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.Top,
    ) {
        // Both halves use weight 1f, so they split the width evenly whatever their text lengths.
        Box(modifier = Modifier.weight(1f)) {
            VariantDropDown(options[0], selectedOptions, updateVariant) // First half
        }

        // The padding comes before width, so the 1dp grey line sits inside 4dp gaps on each side
        // and is inset 2dp at the top and bottom.
        Spacer(
            Modifier
                .fillMaxHeight()
                .padding(horizontal = 4.dp, vertical = 2.dp)
                .width(1.dp)
                .background(Color.LightGray)
        )

        Box(modifier = Modifier.weight(1f)) {
            VariantDropDown(options[1], selectedOptions, updateVariant) // Second half
        }
    }
}

@Composable
private fun VariantDropDown(
    option: Product.Option,
    selectedOptions: List<ProductVariant.SelectedOption>,
    updateVariant: (variant: ProductVariant.SelectedOption) -> Unit,
) {
    // Each picker instance has its own open flag, so opening one menu does not affect the others.
    val isMenuShowing = remember { mutableStateOf(false) }
    // The current choice is matched by option name. If no selected option has that name, both the
    // header and the value render as empty strings.
    val selectedOption =
        selectedOptions.firstOrNull { option.name == it.name }

    Box {
        // Dropdown Trigger
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(10))
                .clickable { isMenuShowing.value = true }
                .padding(4.dp)
                .fillMaxWidth()
        ) {
            // The header shows the option's name, not its value, uppercased using the current
            // locale.
            Text(
                text = selectedOption?.name?.toUpperCase(Locale.current) ?: "",
                color = Color.LightGray
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = selectedOption?.value ?: "",
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    color = NorsaNorTheme.colors.titleTextColour,
                    fontWeight = FontWeight.Bold
                )
                Icon(
                    imageVector = Icons.Outlined.ArrowDropDown,
                    contentDescription = null,
                    tint = NorsaNorTheme.colors.titleTextColour
                )
            }

        }

        // Dropdown Menu
        DropdownMenu(
            expanded = isMenuShowing.value,
            onDismissRequest = { isMenuShowing.value = false },
            modifier = Modifier.heightIn(max = 300.dp)
        ) {
            // The index is ignored. Each tap closes the menu and then reports a SelectedOption
            // made of the option name (empty when null) and the tapped value, even if that value
            // is already selected.
            option.values.forEachIndexed { _, item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item,
                            color = NorsaNorTheme.colors.titleTextColour,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    onClick = {
                        isMenuShowing.value = false
                        updateVariant(
                            ProductVariant.SelectedOption(
                                name = option.name ?: "",
                                value = item
                            )
                        )
                    },
                    enabled = true
                )
            }
        }
    }
}

@Composable
private fun QuantityDropdown(
    product: CartProduct,
    quantityDidChange: (quantity: Int) -> Unit,
) {
    val isMenuShowing = remember { mutableStateOf(false) }
    // The menu offers at most 10 choices. For example, an available count of 25 gives 1..10 and 4
    // gives 1..4, while 0 or a negative count gives an empty range and therefore an empty menu.
    val maxQuantity = if (product.quantityAvailable > 10) 10 else product.quantityAvailable
    val items = (1..maxQuantity).toList()

    Box {
        // Dropdown Trigger
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10))
                .clickable { isMenuShowing.value = true }
                .padding(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The label shows the line's current quantitySelected, which is not checked against
            // the menu's range.
            Text(
                text = "QTY: ${product.quantitySelected}",
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = NorsaNorTheme.colors.titleTextColour,
                fontWeight = FontWeight.Bold
            )
            Icon(imageVector = Icons.Outlined.ArrowDropDown, contentDescription = null, modifier = Modifier, tint = NorsaNorTheme.colors.titleTextColour)
        }

        // Dropdown Menu
        DropdownMenu(
            expanded = isMenuShowing.value,
            onDismissRequest = { isMenuShowing.value = false },
            modifier = Modifier.heightIn(max = 300.dp)
        ) {
            // Each item's click lambda is remembered, keyed on the state, the callback and the
            // item, so a new lambda is built only when one of those changes.
            items.forEach { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item.toString(),
                            color = NorsaNorTheme.colors.titleTextColour,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    onClick = remember(isMenuShowing, quantityDidChange, item) {
                        {
                            // The menu is closed before the callback runs, so it is already
                            // dismissed when the new quantity is reported.
                            isMenuShowing.value = false
                            quantityDidChange(item)
                        }
                    }
                )
            }
        }
    }
}
