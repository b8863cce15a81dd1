/*
 * Holds four custom colours in Compose snapshot state, so composables that read a property
 * recompose when it changes. The setters are private. update changes all four at once by copying
 * them from another instance. copy builds a separate instance with the same values, so later
 * updates to one do not reach the other.
 */
package app.norsanor.common.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class NorsaNorColors(
    navigationTitleText: Color,
    titleTextColour: Color,
    navigationBackground: Color,
    accentColor: Color,
) {
    var navigationTitleText by mutableStateOf(navigationTitleText)
        private set
    var titleTextColour by mutableStateOf(titleTextColour)
        private set
    var navigationBackground by mutableStateOf(navigationBackground)
        private set
    var accentColor by mutableStateOf(accentColor)
        private set

    /**
     * Each assignment is a separate state write, and readers of a property whose value did not
     * change are not recomposed.
     */
    fun update(other: NorsaNorColors) {
        navigationTitleText = other.navigationTitleText
        titleTextColour = other.titleTextColour
        navigationBackground = other.navigationBackground
        accentColor = other.accentColor
    }

    fun copy(): NorsaNorColors = NorsaNorColors(
        navigationTitleText = navigationTitleText,
        titleTextColour = titleTextColour,
        navigationBackground = navigationBackground,
        accentColor = accentColor,
    )
}
