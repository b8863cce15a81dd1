/*
 * Wraps content in a full-width box the user can drag horizontally, left by up to 75dp, or right
 * too when two-way. The offset lives in remembered state clamped to those bounds, and each drag
 * step calls onExpand.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

@Composable
fun DraggableCard(
    twoWayDraggableCard: Boolean,
    isRevealed: Boolean,
    onExpand: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {

    var density = LocalDensity.current

    // Calculate move distance
    val iconWidth = 75.dp
    val iconWidthPx = with(density) { iconWidth.toPx() } // Convert to pixels

    val leftMoveDistance = -iconWidthPx
    // A one-way card can't move right of rest, so at density 2 the range is -150..150 px or
    // -150..0 px.
    val rightMoveDistance = if (twoWayDraggableCard) iconWidthPx else 0f

    // offset x of card
    var offsetX = remember {
        mutableFloatStateOf(0f)
    }

    // Runs during each recomposition, so passing isRevealed false returns the card to rest.
    if (!isRevealed) {
        offsetX.floatValue = 0f
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .offset { IntOffset(offsetX.floatValue.roundToInt(), 0) }
            .draggable(
                orientation = Orientation.Horizontal,
                state = rememberDraggableState { delta ->
                    val newOffset = offsetX.floatValue.roundToInt() + delta
                    // The offset is rounded to whole pixels before adding delta; a step landing
                    // exactly on zero changes nothing and skips onExpand.
                    if (newOffset != 0f) {
                        // At density 2, offset 0 plus delta -200 gives -200, clamped to -150.
                        offsetX.floatValue = newOffset.coerceIn(leftMoveDistance, rightMoveDistance)
                        onExpand()
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
