package app.norsanor.shop.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import app.norsanor.common.theme.NorsaNorTheme

// Trailing clear icon shown in the search text field
internal val clearIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Clear",
        tint = NorsaNorTheme.colors.navigationTitleText,
    )
}
