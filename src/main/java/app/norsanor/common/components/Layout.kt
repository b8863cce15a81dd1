package app.norsanor.common.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing shared by the screens' lists.
 */
object Layout {
    val gutter: Dp = 16.dp
}
