package app.norsanor.common.components

import androidx.compose.runtime.Composable

/**
 * A single shared lambda instance, so every use reuses the same object.
 */
@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$InfoAlertDialogKt` {
    // Empty composable slot content
    internal val lambda_1: @Composable () -> Unit = {
    }
}
