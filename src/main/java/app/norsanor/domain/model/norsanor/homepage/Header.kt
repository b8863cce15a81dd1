package app.norsanor.domain.model.norsanor.homepage

/**
 * logoSize is a fraction of the bar's width; useLogo shows the logo image instead of the text.
 */
data class Header(
    val logoAlignment: Gravity,
    val logoSize: Float,
    val logoText: String?,
    val useLogo: Boolean,
    val logoAspectRatio: Float?
)
