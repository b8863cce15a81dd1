/*
 * Renders the checkout's "suggested" section: a gray heading followed by a single route-protection
 * offer row built from CheckOutState. The row shows the protection image, two fixed text lines,
 * the insurance amount, and one button whose label and callback argument depend on whether
 * protection is already added. The composables hold no state of their own. Toggling only reports
 * the wanted value through toggleRouteProtection, so the button flips only after the caller passes
 * in an updated CheckOutState.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.checkout.CheckOutState
import app.norsanor.resources.R
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder

@Composable
fun SuggestedUi(
    state: CheckOutState,
    toggleRouteProtection: (add: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The heading and the white column are emitted as siblings, so how they stack depends on the
    // layout the caller places SuggestedUi in.
    Text(
        text = stringResource(R.string.suggested),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, bottom = 8.dp),
        color = Color.Gray,
        fontSize = 14.sp,
    )

    Column(modifier = Modifier.whiteBackground()) {
        RouteProtectionSuggestionUi(state, toggleRouteProtection)
    }
}


@Composable
fun RouteProtectionSuggestionUi(
    state: CheckOutState,
    toggleRouteProtection: (add: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The loader registers Coil's SVG decoder so that an imageUrl pointing to an SVG file can be
    // decoded. It is built anew on each composition of this function.
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()
    state.run {
        // routeProtection may be null, hence the safe calls below. When it is null, the image
        // request gets a null model and the amount text falls back to an empty string.
        with(routeProtection) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = rememberAsyncImagePainter(this@with?.imageUrl, imageLoader),
                    contentDescription = "placeholder",
                    modifier = Modifier
                        .size(50.dp),
                    alignment = Alignment.Center,
                )
                Column {
                    Text(text = stringResource(R.string.one_click_protect))
                    Text(text = stringResource(R.string.instantly_resolve_shipping_issues))
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = this@with?.insuranceAmount.orEmpty(),
                        modifier = Modifier.padding(bottom = 8.dp),
                    )
                    // isRouteProtectionAdded is reached through the run scope on state. When it is
                    // false the row shows Add, which requests true. When it is true the row shows
                    // Remove, which requests false.
                    if (!isRouteProtectionAdded) {
                        // The fixed 50 by 30 dp size with zero content padding keeps the 10 sp
                        // label from being squeezed by the button's default padding.
                        Button(
                            onClick = { toggleRouteProtection(true) },
                            modifier = Modifier.size(50.dp, 30.dp),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            Text(
                                text = "Add",
                                fontSize = 10.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                    } else {
                        TextButton(
                            onClick = { toggleRouteProtection(false) },
                            modifier = Modifier.size(50.dp, 30.dp),
                            contentPadding = PaddingValues(0.dp),
                        ) {
                            Text(text = "Remove", fontSize = 10.sp)
                        }
                    }
                }
            }
        }
    }
}
