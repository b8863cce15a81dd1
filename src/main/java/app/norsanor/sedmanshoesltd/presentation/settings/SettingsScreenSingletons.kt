/*
 * Keeps a reassignable handle to settings app bar actions, initially showing version info.
 */
package app.norsanor.sedmanshoesltd.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SettingsScreenSingletons {
    internal var lambda1: @Composable RowScope.() -> Unit = SettingsScreenSingletonLambda1
}
