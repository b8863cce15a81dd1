package app.norsanor.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image loaded from [model] (a URL or anything Coil loads), clipped to [shape], on an
 * [accentColor] background until it loads, with [overlayBrush] drawn over it.
 */
@Composable
fun CustomImage(
    model: Any?,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
    accentColor: Color = Color.LightGray,
    overlayBrush: Brush? = null,
) {
    Box(modifier = modifier.clip(shape).background(accentColor)) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            // Fills the space given, so a caller that sets no size (a grid cell, a banner) still
            // gets the image and its click area.
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale,
            alignment = alignment,
        )
        if (overlayBrush != null) {
            Box(modifier = Modifier.matchParentSize().background(overlayBrush))
        }
    }
}
