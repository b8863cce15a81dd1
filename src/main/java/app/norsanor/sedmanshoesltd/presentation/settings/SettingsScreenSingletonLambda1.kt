package app.norsanor.sedmanshoesltd.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// App bar actions of the settings screen: shows the version info
internal val SettingsScreenSingletonLambda1: @Composable RowScope.() -> Unit = {
    VersionInfo()
}
