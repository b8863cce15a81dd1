/*
 * Maps a slideshow DTO to the domain Slideshow, copying images, interval and aspect ratio,
 * converting height with toHeight and deriving visibility via getVisibility.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.SlideshowDto
import app.norsanor.domain.model.norsanor.homepage.Slideshow

@Throws(Exception::class)
fun SlideshowDto.toSlideshow() =
    Slideshow(
        imagePaths = imagePaths,
        height = height.toHeight(),
        timeInterval = timeInterval,
        defaultAspectRatio = defaultAspectRatio,
        isVisible = getVisibility(visible, scheduledUpdate)
    )
