package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.SlideshowDto
import app.norsanor.domain.model.norsanor.homepage.Slideshow

@Throws(Exception::class)
fun SlideshowDto.toSlideshow() =
    Slideshow(
        imagePaths = imagePaths,
        height = toHeight(height),
        timeInterval = timeInterval,
        defaultAspectRatio = defaultAspectRatio,
        visible = getVisibility(visible, scheduledUpdate)
    )
