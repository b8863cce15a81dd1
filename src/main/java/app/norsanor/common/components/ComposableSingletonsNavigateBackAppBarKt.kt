package app.norsanor.common.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.norsanor.common.theme.NorsaNorTheme

@Suppress("ktlint:standard:class-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$NavigateBackAppBarKt` {
    /**
     * The null contentDescription gives screen readers no label from the icon itself. The tint
     * follows the theme's navigation title colour.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            tint = NorsaNorTheme.colors.navigationTitleText
        )
    }
}
