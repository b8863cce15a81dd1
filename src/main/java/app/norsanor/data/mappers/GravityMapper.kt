/*
 * Translates numeric alignment codes into Gravity values for the header and image-with-text
 * mappers.
 */
package app.norsanor.data.mappers

import app.norsanor.domain.model.norsanor.homepage.Gravity

/**
 * Only the nine listed codes are accepted; any other value, such as 3, 7 or a negative number,
 * throws.
 */
fun Int.toGravity(): Gravity {
    return when(this) {
        0       -> Gravity.Center
        1       -> Gravity.Left
        2       -> Gravity.Right
        4       -> Gravity.Top
        5       -> Gravity.TopLeft
        6       -> Gravity.TopRight
        8       -> Gravity.Bottom
        9       -> Gravity.BottomLeft
        10      -> Gravity.BottomRight
        else    -> throw Exception("Unknown Alignment Value: $this")
    }
}
