/*
 * Translates a domain Gravity into the Compose alignment and arrangement types used by text,
 * boxes, columns and rows, so one Gravity value can position content across different layouts.
 * Every function except composeAlignment keeps only the horizontal part it needs, so TopLeft, Left
 * and BottomLeft all become start.
 */
package app.norsanor.common.mapper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

import app.norsanor.domain.model.norsanor.homepage.Gravity

/**
 * Any value not listed here, such as Top, Bottom or Center, falls through to centred text.
 */
fun Gravity.composeTextAlignment(): TextAlign =
    when (this) {
        Gravity.Left -> TextAlign.Start
        Gravity.Right -> TextAlign.End
        Gravity.TopLeft -> TextAlign.Start
        Gravity.TopRight -> TextAlign.End
        Gravity.BottomLeft -> TextAlign.Start
        Gravity.BottomRight -> TextAlign.End
        else -> TextAlign.Center
    }
/**
 * Lists every Gravity case with no else, so adding a Gravity value stops this from compiling until
 * it is mapped here.
 */
fun Gravity.composeAlignment(): Alignment =
    when (this) {
        Gravity.Center -> Alignment.Center
        Gravity.Left -> Alignment.CenterStart
        Gravity.Right -> Alignment.CenterEnd
        Gravity.Top -> Alignment.TopCenter
        Gravity.Bottom -> Alignment.BottomCenter
        Gravity.TopLeft -> Alignment.TopStart
        Gravity.TopRight -> Alignment.TopEnd
        Gravity.BottomLeft -> Alignment.BottomStart
        Gravity.BottomRight -> Alignment.BottomEnd
    }

fun Gravity.composeHorizontalAlignment(): Alignment.Horizontal =
    when (this) {
        Gravity.Left -> Alignment.Start
        Gravity.Right -> Alignment.End
        Gravity.TopLeft -> Alignment.Start
        Gravity.TopRight -> Alignment.End
        Gravity.BottomLeft -> Alignment.Start
        Gravity.BottomRight -> Alignment.End
        else -> Alignment.CenterHorizontally
    }
fun Gravity.composeHorizontalArrangement(): Arrangement.Horizontal =
    when (this) {
        Gravity.Left -> Arrangement.Start
        Gravity.Right -> Arrangement.End
        Gravity.TopLeft -> Arrangement.Start
        Gravity.TopRight -> Arrangement.End
        Gravity.BottomLeft -> Arrangement.Start
        Gravity.BottomRight -> Arrangement.End
        else -> Arrangement.Center
    }
/**
 * Always anchors to the bottom edge, and only Right and Center change the horizontal position. As
 * a result, TopRight and even BottomRight land at BottomStart.
 */
fun Gravity.composeBoxBottomHorizontalAlignment(): Alignment =
    when (this) {
        Gravity.Right -> Alignment.BottomEnd
        Gravity.Center -> Alignment.BottomCenter
        else -> Alignment.BottomStart
    }
