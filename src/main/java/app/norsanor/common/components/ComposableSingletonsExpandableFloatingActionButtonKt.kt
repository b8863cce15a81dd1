/*
 * Holds one shared composable lambda, run inside an AnimatedVisibility content scope, that lays
 * down a blank horizontal gap 20 dp wide.
 */
package app.norsanor.common.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$ExpandableFloatingActionButtonKt` {
    /**
     * As a single stored value in an object, this one lambda instance is reused wherever it is
     * referenced.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.width(20.dp)
        )
    }
}
