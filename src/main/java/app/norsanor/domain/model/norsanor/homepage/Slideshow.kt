package app.norsanor.domain.model.norsanor.homepage

/**
 * imagePaths is not checked here, so an empty list is accepted.
 */
data class Slideshow(
    val height: Height,
    val defaultAspectRatio: Float,
    val timeInterval: Int,
    val imagePaths: List<String>,
    private val isVisible: Boolean
): HomepageCell() {
    override fun isVisible(): Boolean = isVisible
}
