/*
 * Renders a star rating. RatingBarConfig carries the style, star count and star size, and
 * RatingBar turns a float rating into full, half and empty star icons, followed by an optional
 * count in brackets.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.StarHalf
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** How the stars are drawn: plain grey, or highlighted in gold. */
enum class RatingBarStyle { Normal, HighLighted }

/**
 * Only style can change, through the chainable style call, which returns the same config. numStars
 * and size stay fixed at 5 and 16dp.
 */
class RatingBarConfig {
    var style: RatingBarStyle = RatingBarStyle.Normal
        private set
    val numStars: Int = 5
    val size: Dp = 16.dp

    fun style(style: RatingBarStyle) = apply { this.style = style }
}

/**
 * Stars for [rating] (a half star from .5 up), then [numRatings] in brackets when it isn't blank.
 */
@Composable
fun RatingBar(
    rating: Float,
    numRatings: String,
    config: RatingBarConfig = RatingBarConfig(),
    modifier: Modifier = Modifier,
) {
    // HighLighted tints every star gold, and Normal tints them grey.
    val tint = if (config.style == RatingBarStyle.HighLighted) Color(0xFFFFB400) else Color.Gray
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        for (star in 1..config.numStars) {
            val icon = when {
                // Example: a rating of 3.5 gives full stars 1 to 3, a half star 4 because 3.5 >=
                // 3.5, and an empty star 5. A rating of 3.4 gives no half star. Ratings above 5
                // fill every star, and negative ones leave all stars empty.
                rating >= star -> Icons.Filled.Star
                rating >= star - 0.5f -> Icons.AutoMirrored.Filled.StarHalf
                else -> Icons.Filled.StarBorder
            }
            Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(config.size))
        }
        // A blank or whitespace-only count also leaves out the brackets.
        if (numRatings.isNotBlank()) {
            Text("($numRatings)", fontSize = 12.sp, modifier = Modifier.padding(start = 4.dp))
        }
    }
}
