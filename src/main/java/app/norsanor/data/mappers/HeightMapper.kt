/*
 * Converts a numeric height code into Height; only 0 to 3 are valid, and any other value throws.
 */
package app.norsanor.data.mappers

import app.norsanor.domain.model.norsanor.homepage.Height

fun Int.toHeight(): Height {
    return when(this) {
        0    -> Height.Adapt
        1    -> Height.Medium
        2    -> Height.Large
        3    -> Height.FullScreen
        else -> throw Exception("Unknown Height Value: $this")
    }
}
