/*
 * Height options for a homepage image cell, from Adapt to FullScreen.
 */
package app.norsanor.domain.model.norsanor.homepage

enum class Height {
    Adapt,
    Medium,
    Large,
    FullScreen
}
