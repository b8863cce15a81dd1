/*
 * Modifier for a full-width card: 16 dp padding on each side, with a white background that has 16
 * dp rounded corners.
 */
package app.norsanor.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Padding is applied before the background, so the white shape sits inset from the screen edges
 * instead of filling the padded area.
 */
fun Modifier.whiteBackground(): Modifier =
    fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp)
        .background(Color.White, RoundedCornerShape(16.dp))
