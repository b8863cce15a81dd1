package app.norsanor.sedmanshoesltd.presentation.home

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Sets the semantics test tag for a node from the given description.
 */
internal class TestTagSemantics(
    private val testTagDescription: String
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Test tags are not exposed as resource ids.
        SemanticsProperties_androidKt.setTestTagsAsResourceId(semantics, false)
        SemanticsPropertiesKt.setTestTag(semantics, testTagDescription)
    }
}
