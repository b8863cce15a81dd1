/*
 * Shows an action's text as a bottom overlay and, once it is tapped, runs that action by opening a
 * product, collection or web page or by copying text. HomepageFooter keeps a remembered clicked
 * flag that the overlay's callback flips. The next composition that sees the flag set clears it
 * and calls HandleClickAction once. HandleClickAction does its work during composition, reading
 * context, clipboard and string resources from composition locals.
 */
package app.norsanor.homepage

import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import app.norsanor.common.utils.intentForUrl
import app.norsanor.domain.model.norsanor.homepage.Action
import app.norsanor.homepage.components.BottomMessageOverlay
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.resources.R

@Composable
fun HomepageFooter(
    message: Action,
    openCollection: (CollectionNavigation) -> Unit,
    openProduct: (productId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The overlay's callback flips the flag rather than setting it, so two taps before a
    // recomposition cancel each other out.
    val clicked = remember { mutableStateOf(false) }

    // With null text no overlay appears, so clicked stays false and the message.text!! below is
    // only reached when text is present.
    message.text?.let {
        BottomMessageOverlay(
            it,
            { clicked.value = !clicked.value },
            modifier
        )
    }

    if (clicked.value) {
        // The flag is cleared before dispatching so later recompositions do not repeat the same
        // action.
        clicked.value = false

        HandleClickAction(
            message,
            openCollection = { openCollection(CollectionNavigation(it, message.text!!)) },
            openProduct = openProduct,
            openWeb = { url -> ContextCompat.startActivity(context, intentForUrl(url), null) }
        )
    }
}

@Composable
fun HandleClickAction(
    action: Action?,
    openCollection: (collectionId: String) -> Unit,
    openProduct: (productId: String) -> Unit,
    openWeb: (url: String) -> Unit
) {
    val context = LocalContext.current
    // A null action or an empty value does nothing; for example, a Website action with an empty
    // value never reaches URL validation.
    if (action != null && action.value.isNotEmpty()) {
        when (action.type) {
            Action.ActionType.Product -> {
                openProduct(action.value)
            }

            Action.ActionType.Collection -> {
                openCollection(action.value)
            }

            // A value that URLUtil rejects shows the invalid_url toast instead of calling openWeb.
            Action.ActionType.Website -> if (URLUtil.isValidUrl(action.value)) {
                openWeb(action.value)
            } else {
                Toast.makeText(context, stringResource(R.string.invalid_url), Toast.LENGTH_SHORT).show()
            }

            Action.ActionType.Copy -> {
                val clipboard = LocalClipboardManager.current
                clipboard.setText(AnnotatedString(action.value))
                Toast.makeText(
                    context,
                    stringResource(R.string.copied_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // ignore
            }
        }
    }
}
