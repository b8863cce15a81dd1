package app.norsanor.homepage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds the indicator icon as one stored composable lambda, so every use shares one instance
 * across recompositions.
 */
object ComposableSingletonsHomepageScreenKt {
    // Content shown inside the scroll indicator's AnimatedVisibility
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            Icons.Default.ExpandMore,
            "scroll indicator",
            Modifier.size(40.dp),
            Color.LightGray.copy(alpha = 0.8f),
        )
    }
}
