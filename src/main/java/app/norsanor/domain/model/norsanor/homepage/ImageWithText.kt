package app.norsanor.domain.model.norsanor.homepage

/**
 * An image with heading, message and buttons over it (or stacked under it when layout is
 * "stacked").
 */
data class ImageWithText(
    val heading: String?,
    val message: String?,
    val height: Height,
    val imageAlignment: Gravity,
    val imageUrl: String,
    val overlayAlignment: Gravity,
    val layout: String?,
    val animationType: AnimationType,
    val buttons: List<Action>?,
    override val isVisible: Boolean,
    val defaultAspectRatio: Double
) : HomepageCell() {
    enum class AnimationType {
        None,
        FadeIn,
        SlideUp,
        SlideLeft,
        FocusIn
    }
}
