/*
 * Semantics block that gives a node the test tag passed to its constructor.
 */
package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

internal class TestTagSemantics(
    private val testTagDescription: String
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // When this is false, the test tag is not exposed as the view's resource id to UI
        // Automator.
        semantics.testTagsAsResourceId = false
        semantics.testTag = testTagDescription
    }
}
