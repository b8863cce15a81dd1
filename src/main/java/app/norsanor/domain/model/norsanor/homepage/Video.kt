/*
 * Homepage video cell; id and video URL are required, while poster, thumbnails and aspect ratio
 * may be null.
 */
package app.norsanor.domain.model.norsanor.homepage

data class Video(
    val id: String,
    val poster: String?,
    val height: Height,
    val videoUrl: String,
    val thumbnails: List<String>?,
    val defaultAspectRatio: Float?,
    override val isVisible: Boolean
): HomepageCell()
