/*
 * Draws the product detail screen's top row: a round back button at the start and, unless hidden,
 * a round share button at the end. Each button only forwards its tap to the lambda the caller
 * passed in.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.norsanor.common.components.CustomIconButton
import app.norsanor.resources.R

@Composable
fun ProductDetailActions(
    backTapped: () -> Unit,
    shareTapped: () -> Unit,
    modifier: Modifier = Modifier,
    shareHidden: Boolean = false,
) {
    // The tag is read here because stringResource is composable and cannot be called inside the
    // semantics block below.
    val backButtonTag = stringResource(R.string.test_tags_product_details_back_button)
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        CustomIconButton(
            icon = Icons.Outlined.ArrowBack,
            onClick = { backTapped() },
            shape = CircleShape,
            modifier = Modifier.semantics {
                testTag = backButtonTag
                // With this false, the test tag is not exposed as a resource id to UI Automator.
                testTagsAsResourceId = false
            },
        )
        // When shareHidden is true the share button is left out entirely, not just made invisible.
        if (!shareHidden) {
            CustomIconButton(
                icon = Icons.Outlined.Share,
                onClick = { shareTapped() },
                shape = CircleShape,
            )
        }
    }
}
