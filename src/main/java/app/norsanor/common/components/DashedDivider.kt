/*
 * Draws a full-width dashed horizontal line along the top edge of a canvas that is 1 dp tall.
 */
package app.norsanor.common.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.dp

@Composable
fun DashedDivider(
    color: Color,
    modifier: Modifier = Modifier,
    strokeWidth: Float = 1f
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // Dashes and gaps are each 10 px, giving a 20 px period, and phase 25 shifts the pattern
        // by 25 mod 20 = 5 px, so the line starts 5 px into its first dash.
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(10f, 10f),
                phase = 25f
            )
        )
    }
}
