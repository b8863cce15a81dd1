/*
 * Maps integer alignment codes to Compose values, giving a horizontal alignment for layout and a
 * TextAlign for text, and converts a raw code back to its entry.
 */
package app.norsanor.homepage.components

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign

enum class TextAlignment(val rawValue: Int) {

    Left(0),
    Center(1),
    Right(2),
    Justified(3),
    Natural(4);

    companion object {
        /**
         * Returns null for any code outside 0 to 4, so TextAlignment(2) gives Right and
         * TextAlignment(7) gives null.
         */
        operator fun invoke(rawValue: Int): TextAlignment? =
            values().firstOrNull { it.rawValue == rawValue }
    }

    /**
     * Justified and Natural both place content centered.
     */
    val alignmentHorizontal: Alignment.Horizontal
        get() = when (this) {
            Left -> Alignment.Start
            Right -> Alignment.End
            Center -> Alignment.CenterHorizontally
            Justified -> Alignment.CenterHorizontally
            Natural -> Alignment.CenterHorizontally
        }

    val textAlignment: TextAlign
        get() = when (this) {
            Left -> TextAlign.Start
            Right -> TextAlign.End
            Center -> TextAlign.Center
            Justified -> TextAlign.Justify
            // Natural text is shown centered
            Natural -> TextAlign.Center
        }

}
