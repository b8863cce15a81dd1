package app.norsanor.common.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

object AppBarAlphas {
    /**
     * This reads MaterialTheme.colors.isLight, so it only works inside a MaterialTheme. Under
     * NorsaNorTheme it gives 0.94 when darkTheme is true.
     */
    @Composable
    fun translucentBarAlpha() = if (MaterialTheme.colors.isLight) 0.97f else 0.94f
}
