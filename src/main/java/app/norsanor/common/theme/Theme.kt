/*
 * Builds the app theme from a Design. It tints the system bars, turns the design's colours into
 * NorsaNorColors and Material Colors, and picks the shapes and typography. It then wraps
 * MaterialTheme in ProvideNorsaNorColors, which supplies both composition locals. The colours
 * instance is remembered once, and each recomposition pushes the new values into it.
 */
package app.norsanor.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.norsanor.common.mapper.accentColor
import app.norsanor.common.mapper.navigationBackground
import app.norsanor.common.mapper.navigationTitleText
import app.norsanor.common.mapper.statusBarDarkIcons
import app.norsanor.common.mapper.titleTextColour
import app.norsanor.common.mapper.accentColour
import app.norsanor.common.mapper.primaryColor
import app.norsanor.domain.model.norsanor.design.Design
import app.norsanor.domain.model.norsanor.design.DesignTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200

)

private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * This is a static local, so providing a different instance would recompose the whole subtree.
 * ProvideNorsaNorColors therefore keeps one instance and only changes its state. Reading the local
 * with no provider fails through error.
 */
internal val LocalNorsaNorColors = staticCompositionLocalOf<NorsaNorColors> {
    error("No NorsaNorColors provided")
}

/**
 * Like the colours, reading this with no provider throws. Nothing below this point can get a
 * Design through it unless NorsaNorTheme or ProvideNorsaNorColors is above.
 */
val LocalNorsaNorDesign: ProvidableCompositionLocal<Design> = staticCompositionLocalOf<Design> {
    error("No NorsaNor Design provided")
}

@Composable
fun NorsaNorTheme(
    design: Design,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the bar colours follow the latest
    // design without being set during composition.
    SideEffect {
        systemUiController.setSystemBarsColor(
            color = Color(design.colours.navigationBackground()),
            darkIcons = design.colours.statusBarDarkIcons()
        )
    }

    val colors = NorsaNorColors(
        navigationTitleText = Color(design.colours.navigationTitleText()),
        titleTextColour = Color(design.colours.titleTextColour()),
        navigationBackground = Color(design.colours.navigationBackground()),
        accentColor = Color(design.colours.accentColor()),
    )

    // The background, surface, error and on-colours are copied from the enclosing MaterialTheme,
    // or from Material's defaults if none encloses this call. isLight comes from darkTheme, and
    // AppBarAlphas reads it to pick 0.97 or 0.94.
    val materialColors = Colors(
        primary = Color(design.colours.palette.primaryColor()),
        primaryVariant = Color.Magenta,
        secondary = Color(design.colours.palette.accentColour()),
        secondaryVariant = Color.Magenta,
        background = MaterialTheme.colors.background,
        surface = MaterialTheme.colors.surface,
        error = MaterialTheme.colors.error,
        onPrimary = MaterialTheme.colors.onPrimary,
        onSecondary = MaterialTheme.colors.onSecondary,
        onBackground = MaterialTheme.colors.onBackground,
        onSurface = MaterialTheme.colors.onSurface,
        onError = MaterialTheme.colors.onError,
        isLight = !darkTheme
    )

    // Any theme other than Rounded gets square corners.
    val shapes: Shapes = if (design.theme == DesignTheme.Rounded) RoundedShapes else SquareShapes

    val fonts = typography(design.fonts)

    ProvideNorsaNorColors(colors, design) {
        MaterialTheme(
            colors = materialColors,
            shapes = shapes,
            content = content,
            typography = fonts
        )
    }
}

@Composable
fun ProvideNorsaNorColors(
    colors: NorsaNorColors,
    design: Design,
    content: @Composable () -> Unit
) {
    // remember has no keys, so the copy is made only on the first composition. The apply block
    // runs on every recomposition, writing the current colors into that same instance.
    val colorPalette = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors]
        // provided, and overwrite the values set in it.
        colors.copy()
    }.apply { update(colors) }
    CompositionLocalProvider(
        LocalNorsaNorColors provides colorPalette,
        LocalNorsaNorDesign provides design,
        content = content
    )
}
