/*
 * Draws a row of dots, one per pager page. It reads pageCount and currentPage from the PagerState
 * on each composition, so the highlighted dot follows the page as it changes.
 */
package app.norsanor.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * One dot per page of [pagerState], the current page's in [activeColor].
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = Color.White,
    inactiveColor: Color = Color.White.copy(alpha = 0.4f),
    indicatorShape: Shape = CircleShape,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Example: pageCount 4 and currentPage 2 give four 8dp dots, 8dp apart, with the third in
        // activeColor. A pageCount of 0 draws nothing.
        repeat(pagerState.pageCount) { page ->
            Box(
                Modifier
                    .size(8.dp)
                    .background(if (page == pagerState.currentPage) activeColor else inactiveColor, indicatorShape)
            )
        }
    }
}
