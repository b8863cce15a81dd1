/*
 * Homepage cell with slideshow image paths, a height, a default aspect ratio and a time interval.
 */
package app.norsanor.domain.model.norsanor.homepage

data class Slideshow(
    val height: Height,
    val defaultAspectRatio: Float,
    val timeInterval: Int,
    val imagePaths: List<String>,
    override val isVisible: Boolean
): HomepageCell()
