/*
 * Shows a tappable footer strip that slides up from below and fades in once, on its first
 * composition. BottomMessageOverlay owns the visibility flag and the enter animation, and
 * BottomOverlayContent draws the strip. The strip's corner shape and background colour both come
 * from the design provided through LocalNorsaNorDesign.
 */
package app.norsanor.homepage.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.norsanor.common.mapper.accentColour
import app.norsanor.common.mapper.primaryColor
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.design.ColoursTheme
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.design.DesignTheme

@Composable
fun BottomMessageOverlay(text: String, footerClick: () -> Unit, modifier: Modifier = Modifier) {
    val design = LocalNorsaNorDesign.current
    // Starting hidden gives AnimatedVisibility a hidden-to-visible change to animate; starting
    // true would show the strip with no enter animation.
    var isVisible by remember { mutableStateOf(false) }

    // The Unit key runs this once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        isVisible = true // Triggers the animation when the composable enters the composition
    }

    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(animationSpec = tween(1000)) { it } +
            fadeIn(animationSpec = tween(1500)),
    ) {
        BottomOverlayContent(design, text, footerClick, modifier)
    }
}

@Composable
fun BottomOverlayContent(design: Design, text: String, footerClick: () -> Unit, modifier: Modifier = Modifier) {
    val rounded = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
    )
    // Only the Rounded theme rounds the top two corners; the bottom corners always stay square.
    val shape = if (design.theme == DesignTheme.Rounded) {
        rounded
    } else {
        RectangleShape
    }
    val backgroundColor = getBottomOverlayBackgroundColor()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(0.07f)
            .clip(shape)
            .background(backgroundColor)
            .clickable(onClick = footerClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center), // Place the text in the center of the Box
            color = Color.White, // Set the text color
            textAlign = TextAlign.Center, // Center the text horizontally
        )
    }
}

@Composable
private fun getBottomOverlayBackgroundColor(): Color {
    val coloursTheme = LocalNorsaNorDesign.current.colours
    val palette = coloursTheme.palette
    // White and Accent both use the palette's primary colour, Bold uses its accent, and Black
    // ignores the palette.
    return when (coloursTheme.theme) {
        ColoursTheme.White -> Color(palette.primaryColor())
        ColoursTheme.Black -> Color.Black
        ColoursTheme.Bold -> Color(palette.accentColour())
        ColoursTheme.Accent -> Color(palette.primaryColor())
    }
}
