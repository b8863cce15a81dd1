/*
 * Nine anchor positions: centre, four edges, four corners.
 */
package app.norsanor.domain.model.norsanor.homepage

enum class Gravity {
    Center,
    Left,
    Right,
    Top,
    TopLeft,
    TopRight,
    Bottom,
    BottomLeft,
    BottomRight
}
