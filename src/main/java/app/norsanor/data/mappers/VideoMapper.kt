/*
 * Maps a video DTO to the domain Video, copying id, poster, URL, thumbnails and aspect ratio,
 * converting height with toHeight and deriving visibility.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.VideoDto
import app.norsanor.domain.model.norsanor.homepage.Video

@Throws(Exception::class)
fun VideoDto.toVideo() =
    Video(
        id = id,
        poster = poster,
        height = height.toHeight(),
        videoUrl = videoUrl,
        thumbnails = thumbnails,
        defaultAspectRatio = defaultAspectRatio,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
