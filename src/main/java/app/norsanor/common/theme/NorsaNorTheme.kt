package app.norsanor.common.theme

import androidx.compose.runtime.Composable

object NorsaNorTheme {
    /**
     * This must be read inside ProvideNorsaNorColors. Otherwise the default factory of
     * LocalNorsaNorColors throws.
     */
    val colors: NorsaNorColors
        @Composable
        get() = LocalNorsaNorColors.current
}
