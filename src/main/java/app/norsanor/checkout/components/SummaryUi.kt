/*
 * Renders the checkout summary card: a total line, a collapsible panel with the price breakdown,
 * discount-code and gift-card entry fields with chips for applied entries, and a horizontal list
 * of cart line items. SummaryUi reads everything from a CheckOutState and a shipping address. Its
 * one piece of local state is the flag that opens and closes the panel. The apply and remove
 * callbacks pass down unchanged to DiscountCodes and GiftCards, which keep only their own text
 * field contents, so changes go out through the callbacks and come back as a new state on
 * recomposition.
 */
package app.norsanor.checkout.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.checkout.CheckOutState
import app.norsanor.domain.ClientState
import app.norsanor.domain.model.shopify.CheckoutDiscountCodes
import app.norsanor.domain.model.shopify.CheckoutLineItems
import app.norsanor.domain.model.shopify.GiftCard
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.resources.R
import coil.ImageLoader
import coil.decode.SvgDecoder

// Default animation durations for various UI components

/**
 * Duration for fade-out animations in milliseconds.
 */
const val FADE_OUT_ANIMATION_DURATION = 300

/**
 * Duration for fade-in animations in milliseconds.
 */
const val FADE_IN_ANIMATION_DURATION = 350

/**
 * Duration for collapse animations in milliseconds.
 */
const val COLLAPSE_ANIMATION_DURATION = 300

/**
 * Duration for expand animations in milliseconds.
 */
const val EXPAND_ANIMATION_DURATION = 300

/**
 * Emits the header Text and then either a placeholder message or the summary Column straight into
 * the caller's layout with no wrapping container, so the caller's layout decides how they stack;
 * the modifier parameter is accepted but the shown body does not apply it.
 */
@Composable
fun SummaryUi(
    state: CheckOutState,
    applyGiftCard: (String) -> Unit,
    removeGiftCard: (String) -> Unit,
    applyDiscountCode: (String) -> Unit,
    removeDiscountCode: () -> Unit,
    shippingAddress: ShippingAddress,
    modifier: Modifier = Modifier,
) {
    // Remember animations for UI effects
    val fadeInTransition =
        remember { fadeIn(animationSpec = tween(durationMillis = FADE_IN_ANIMATION_DURATION, easing = FastOutLinearInEasing)) }
    // The enter transition is expandTransition + fadeInTransition, so the 300 ms vertical expand
    // and the 350 ms fade run together; remember keeps the same transition objects across
    // recompositions.
    val expandTransition =
        remember { expandVertically(animationSpec = tween(durationMillis = EXPAND_ANIMATION_DURATION)) }
    // Paired with shrinkTransition for the exit, so the panel fades and collapses together over
    // 300 ms.
    val fadeOutTransition =
        remember { fadeOut(animationSpec = tween(durationMillis = FADE_OUT_ANIMATION_DURATION, easing = LinearOutSlowInEasing)) }
    val shrinkTransition =
        remember { shrinkVertically(animationSpec = tween(durationMillis = COLLAPSE_ANIMATION_DURATION)) }


    // The panel starts collapsed whenever SummaryUi enters composition; plain remember does not
    // survive the activity being recreated, so a configuration change closes it again.
    val isPriceTableVisible = remember {
        mutableStateOf(false)
    }

    // Summary header text
    Text(
        text = stringResource(R.string.summary),
        modifier = Modifier.fillMaxWidth().padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
        color = Color.Gray,
        fontSize = 14.sp
    )

    // Handle specific conditions based on ClientState
    if (ClientState.flexify?.addSalePrice == true && shippingAddress.isFormEmpty()) {
        // If conditions are met, display a subtle message and return early
        Text(
            text = stringResource(R.string.please_add_shipping_address_to_view_summary),
            modifier = Modifier.padding(bottom = 8.dp).whiteBackground().fillMaxWidth().padding(16.dp),
            color = Color.Gray,
            fontSize = 14.sp
        )
        // Returning here skips the whole summary Column, so only the header and this message are
        // shown; `== true` treats a null flexify the same as false, which sends such clients to
        // the else branch.
        return
    } else {
        // If conditions are not met, display the summary section
        // Container for the summary details
        Column(
            modifier = Modifier.padding(bottom = 8.dp).whiteBackground(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Without an address the card shows the subtotal, because payment due depends on
            // shipping; with one it shows payment due. If checkout or either amount is null, the
            // label becomes "-". For example, an empty form falls through to here when
            // addSalePrice is not true and gives the subtotal.
            val totalPrice = if (shippingAddress.isFormEmpty()) {
                // If no address, show subtotal
                state.checkout?.subTotalPrice?.getCurrencyAmount() ?: "-"
            } else {
                // If address available, show payment due
                state.checkout?.paymentDue?.getCurrencyAmount() ?: "-"
            }
            // TotalPrice stays outside AnimatedVisibility, so the total is visible whether the
            // panel is open or closed.
            TotalPrice(
                totalString = totalPrice
            )

            // Separates the total from the collapsible panel; a second divider below the panel
            // keeps a line above the toggle button even when the panel is hidden.
            Divider(modifier = Modifier.padding(start = 16.dp, end = 16.dp), thickness = .5.dp)
            // After the exit animation finishes, AnimatedVisibility removes its content from
            // composition, so the remembered input text in DiscountCodes and GiftCards is lost
            // each time the panel collapses.
            AnimatedVisibility(
                visible = isPriceTableVisible.value,
                enter = expandTransition + fadeInTransition,
                exit = shrinkTransition + fadeOutTransition
            ) {
                // Stacks the panel sections in a fixed order: breakdown, divider, discount codes,
                // gift cards, then line items.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    PriceBreakdown(state = state)
                    Divider(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        thickness = .5.dp
                    )

                    // Discount removal takes no argument, while gift card removal gets a String,
                    // so these two sections are wired with different callback shapes.
                    DiscountCodes(
                        state = state,
                        applyDiscountCode = applyDiscountCode,
                        removeDiscountCode = removeDiscountCode
                    )

                    GiftCards(
                        state = state,
                        applyGiftCard = applyGiftCard,
                        removeGiftCard = removeGiftCard
                    )
                    // CheckOutItems emits its Text and LazyRow directly into this Column, so they
                    // follow the gift card section vertically.
                    CheckOutItems(state = state)
                }
            }
            Divider(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
                thickness = .5.dp
            )
            // Keyed on the remembered state holder, which never changes identity, so the toggle
            // lambda is created once; flipping the value recomposes both AnimatedVisibility and
            // the button label below.
            val onClick = remember(isPriceTableVisible) { { isPriceTableVisible.value = !isPriceTableVisible.value } }
            TextButton(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth().padding(8.dp),
                onClick = onClick
            ) {
                // The label follows the same flag as the panel, so it reads "hide" exactly when
                // the panel is open.
                Text(
                    text = if (isPriceTableVisible.value) stringResource(id = R.string.hide) else stringResource(id = R.string.show_more)
                )
            }
        }
    }
}

/**
 * Composable function to display the total price section
 */
@Composable
fun TotalPrice(totalString: String, modifier: Modifier = Modifier) {
    // Row to structure the total price and its value
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Text to display the "Total" label
        Text(
            text = stringResource(id = R.string.total),
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold
        )

        // Text to display the total price
        Text(
            text = totalString,
            fontSize = 18.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}


/**
 * Composable function to display the price breakdown
 */
@Composable
fun PriceBreakdown(state: CheckOutState, modifier: Modifier = Modifier) {
    // Rows appear in a fixed order: subtotal, optional shipping, optional discount, then tax. Each
    // row pushes its label and its value to opposite edges with SpaceBetween.
    Column(modifier = modifier.padding(bottom = 8.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.sub_total), fontSize = 14.sp)
            // A missing checkout or subtotal shows "-" rather than dropping the row, so the
            // subtotal row always appears.
            Text(
                text = state.checkout?.subTotalPrice?.getCurrencyAmount() ?: "-",
                fontSize = 14.sp
            )
        }

        // The shipping row appears only when the checkout has a shippingLine; unlike the other
        // rows, there is no "-" fallback.
        state.checkout?.shippingLine?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The shipping line's title fills the argument slot of the shipping_details format
                // string.
                Text(
                    text = stringResource(id = R.string.shipping_details, it.title),
                    fontSize = 14.sp
                )
                // The price is used directly as a String, without the getCurrencyAmount formatting
                // applied to the other amounts.
                Text(
                    text = it.price,
                    fontSize = 14.sp
                )
            }
        }
        // The discount row appears only when totalDiscount is non-null. Its value is turned into
        // text through the string template, so a value that prints as "5.00" is shown as "- 5.00".
        state.checkout?.totalDiscount?.let { discount ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.total_discount),
                    fontSize = 14.sp
                )
                Text(
                    text = "- $discount",
                    fontSize = 14.sp
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(id = R.string.tax), fontSize = 14.sp)
            // Like the subtotal, the tax row is always present and shows "-" when checkout or
            // totalTax is null.
            Text(
                text = state.checkout?.totalTax?.getCurrencyAmount() ?: "-",
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Composable function to display and apply discount codes
 */
@Composable
fun DiscountCodes(
    state: CheckOutState,
    applyDiscountCode: (String) -> Unit,
    removeDiscountCode: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // State variable for discount code input
    val discountCodeStateValue = remember { mutableStateOf(TextFieldValue("")) }

    // List of applied discount codes from the checkout state
    val appliedDiscountCodes: List<CheckoutDiscountCodes> =
        state.checkout?.appliedDiscountCodes ?: emptyList()
    // The typed code lives only in this composable's remembered state; the applied codes come from
    // the checkout state on every recomposition.
    Column(modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        // The TextField is controlled, so without writing each edit back into
        // discountCodeStateValue typed characters would not appear. The Apply button in the
        // trailing icon sends the current text, untrimmed, to applyDiscountCode.
        val onValueChanged = remember(discountCodeStateValue) { { it: TextFieldValue -> discountCodeStateValue.value = it } }
        // TextField for entering the discount code
        TextField(
            value = discountCodeStateValue.value,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
                .height(55.dp),
            label = { Text(text = stringResource(id = R.string.discount_code)) },
            trailingIcon = {
                val onButtonClick = remember(discountCodeStateValue, applyDiscountCode) {
                    { applyDiscountCode(discountCodeStateValue.value.text) }
                }
                // Apply button to apply the discount code
                TextButton(onClick = onButtonClick) {
                    Text(
                        text = stringResource(id = R.string.apply),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                focusedIndicatorColor = Color.Black,
                unfocusedIndicatorColor = Color.Black,
                focusedLabelColor = Color.Black
            )
        )

        // Shows one chip per applied discount code, with 8 dp between them; an empty list renders
        // an empty row.
        LazyRow(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(
                8.dp
            )
        ) {
            // Items are addressed by index with no keys, so their identity follows position; the
            // content object is built from the full list plus the remove callback, and then
            // invoked with the index inside the item scope.
            items(appliedDiscountCodes.size) { index ->
                with(DiscountCodeItemContent(appliedDiscountCodes, removeDiscountCode)) { invoke(index) }
            }
        }
    }
}


/**
 * Composable function to display and apply gift cards
 */
@Composable
fun GiftCards(
    state: CheckOutState,
    applyGiftCard: (String) -> Unit,
    removeGiftCard: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // List of applied gift cards from the checkout state
    val appliedGiftCards: List<GiftCard> = state.checkout?.appliedGiftCards ?: emptyList()

    // State variable for gift card input
    val giftCardStateValue = remember { mutableStateOf(TextFieldValue("")) }

    // There is no top padding here because the TextField below adds its own 16 dp top padding,
    // which separates it from the discount section.
    Column(modifier = modifier.padding(start = 16.dp, end = 16.dp)) {
        // As in DiscountCodes, each edit has to be written back for the controlled field to
        // change. The Apply button passes the raw text to applyGiftCard.
        val onValueChanged = remember(giftCardStateValue) { { value: TextFieldValue -> giftCardStateValue.value = value } }
        // TextField for entering the gift card number
        TextField(
            value = giftCardStateValue.value,
            onValueChange = onValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
                .height(55.dp),
            label = { Text(text = stringResource(id = R.string.gift_card)) },
            trailingIcon = {
                val onGiftCardClick = remember(giftCardStateValue, applyGiftCard) {
                    { applyGiftCard(giftCardStateValue.value.text) }
                }
                // Apply button to apply the gift card
                TextButton(onClick = onGiftCardClick) {
                    Text(
                        text = stringResource(id = R.string.apply),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.Black,
                focusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                unfocusedContainerColor = Color.LightGray.copy(alpha = 0.2f),
                focusedIndicatorColor = Color.Black,
                unfocusedIndicatorColor = Color.Black,
                focusedLabelColor = Color.Black
            )
        )

        // Shows the applied gift cards as a horizontal row with 8 dp spacing; an empty list leaves
        // it empty.
        LazyRow(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ){
            // Same pattern as the discount codes, except that removeGiftCard, which takes a
            // String, is passed to the content object.
            items(appliedGiftCards.size) {index ->
                with(GiftCardItemContent(appliedGiftCards, removeGiftCard)) { invoke(index) }
            }
        }
    }
}

/**
 * Composable function to display checkout items in a lazy row
 */
@Composable
fun CheckOutItems(state: CheckOutState, modifier: Modifier = Modifier) {
    // List of line items from the checkout state
    val lineItems: List<CheckoutLineItems> = state.checkout?.lineItems ?: emptyList()

    // Create an ImageLoader for loading SVGs
    val context = LocalContext.current
    // Registering SvgDecoder.Factory lets this loader decode SVG images; the same loader is passed
    // to the content of every line item in the row below.
    val imageLoader: ImageLoader = ImageLoader.Builder(context)
        .components { add(SvgDecoder.Factory()) }
        .build()

    // Text to display the total number of items in the cart
    Text(
        text = if (lineItems.size > 1) {
            "${lineItems.size}${stringResource(id = R.string.items)}"
        } else {
            "${lineItems.size}${stringResource(id = R.string.items)}"
        },
        modifier = Modifier.padding(16.dp),
        style = MaterialTheme.typography.titleMedium
    )

    // LazyRow to display checkout items in a horizontal scrollable row
    LazyRow(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One item per line item, addressed by index; zero line items leave only the count text
        // above the row.
        items(lineItems.size) { index ->
            with(CheckOutItemContent(lineItems, imageLoader)) { invoke(index) }
        }
    }

}


/**
 * Composable function to display a chip for discount or gift card information
 */
@Composable
fun DiscountChip(
    icon: ImageVector,
    text: String,
    removeClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Row with a rounded-corner background
    Row(
        modifier = modifier
            .background(Color.LightGray, shape = RoundedCornerShape(16.dp))
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon to represent the discount or gift card
        Icon(
            imageVector = icon,
            contentDescription = "discount icon",
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp)
                .size(20.dp)
        )
        // Text to display discount or gift card information
        Text(text = text, modifier = Modifier.padding(start = 4.dp, end = 4.dp), fontSize = 14.sp)
        // Icon for removing the discount or gift card
        IconButton(
            onClick = removeClicked, modifier = Modifier
                .padding(start = 4.dp, end = 4.dp)
                .size(20.dp)
        ) {
            // Drawn inside the 20 dp IconButton, so tapping the cross calls the caller's
            // removeClicked; the chip itself does not remove anything.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "remove discount code",
            )
        }
    }
}
