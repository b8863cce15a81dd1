package app.norsanor.shop

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * semantics{} block for a sub-collection shortcut tile: sets the testTag and resourceId flag.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun subCollectionItemSemantics(tag: String?): SemanticsPropertyReceiver.() -> Unit = {
    testTag = tag ?: ""
    testTagsAsResourceId = false
}
