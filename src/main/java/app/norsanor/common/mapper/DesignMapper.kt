/*
 * Parses palette hex strings into Android colour ints and maps each DesignTheme to elevation,
 * corner radius, insets and padding. Square gives zero for every size except elevation.
 */
package app.norsanor.common.mapper

import android.graphics.Color

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.design.Palette

/**
 * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a hex
 * value without the leading #.
 */
fun Palette.primaryColor(): Int = Color.parseColor(primaryHex)

fun Palette.accentColour(): Int = Color.parseColor(accentHex)

fun DesignTheme.elevation(): Dp =
    when (this) {
        DesignTheme.Rounded -> 4.dp
        DesignTheme.Square -> 4.dp
    }

fun DesignTheme.cornerRadius(): Int =
    when (this) {
        DesignTheme.Rounded -> 8
        DesignTheme.Square -> 0
    }

fun DesignTheme.defaultInsets(): Int =
    when (this) {
        DesignTheme.Rounded -> 8
        DesignTheme.Square -> 0
    }

fun DesignTheme.padding(): Dp =
    when (this) {
        DesignTheme.Rounded -> 32.dp
        DesignTheme.Square -> 0.dp
    }
