/*
 * Derives Android colour ints and status bar icon choices from the theme of a Colours value. Where
 * a theme uses branded colour, the palette's parsed hex colours are used instead of fixed black or
 * white.
 */
package app.norsanor.common.mapper

import android.graphics.Color

import app.norsanor.domain.model.norsanor.design.Colours
import app.norsanor.domain.model.norsanor.design.ColoursTheme

/**
 * Dark icons are chosen for Accent and White, the two themes that navigationBackground paints
 * white. isLightStatusBar gives the same results through an else branch.
 */
fun Colours.statusBarDarkIcons(): Boolean =
    when (theme) {
        ColoursTheme.Accent -> true
        ColoursTheme.White -> true
        ColoursTheme.Black -> false
        ColoursTheme.Bold -> false
    }

fun Colours.isLightStatusBar(): Boolean =
    when (theme) {
        ColoursTheme.Accent -> true
        ColoursTheme.White -> true
        else -> false
    }
fun Colours.navigationTitleText(): Int =
    when (theme) {
        ColoursTheme.Accent -> palette.primaryColor()
        ColoursTheme.White -> Color.BLACK
        ColoursTheme.Black -> Color.WHITE
        ColoursTheme.Bold -> Color.WHITE
    }
/**
 * Differs from navigationTitleText only for Bold, where the title uses the primary colour instead
 * of white.
 */
fun Colours.titleTextColour(): Int =
    when (theme) {
        ColoursTheme.Accent -> palette.primaryColor()
        ColoursTheme.White -> Color.BLACK
        ColoursTheme.Black -> Color.WHITE
        ColoursTheme.Bold -> palette.primaryColor()
    }
fun Colours.navigationBackground(): Int =
    when (theme) {
        ColoursTheme.Accent -> Color.WHITE
        ColoursTheme.White -> Color.WHITE
        ColoursTheme.Black -> Color.BLACK
        ColoursTheme.Bold -> palette.primaryColor()
    }

fun Colours.accentColor(): Int = palette.accentColour()
