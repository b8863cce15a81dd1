/*
 * Maps an image-with-text cell DTO to ImageWithText, decoding its height, alignment and animation
 * codes and mapping its optional buttons to Actions.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.ImageWithTextDto
import app.norsanor.domain.model.norsanor.homepage.ImageWithText

/**
 * Null buttons stay null rather than becoming an empty list, and a missing default aspect ratio
 * becomes 1.0. An unknown height, gravity or animation code throws.
 */
fun ImageWithTextDto.toImageWithText(): ImageWithText {
    return ImageWithText(
        heading = heading,
        message = message,
        height = height.toHeight(),
        imageAlignment = imageAlignment.toGravity(),
        imageUrl = imageUrl,
        overlayAlignment = overlayAlignment.toGravity(),
        layout = layout,
        animationType = animation.toAnimationType(),
        buttons = buttons?.map { it.toAction() },
        isVisible = getVisibility(visible, scheduledUpdate),
        defaultAspectRatio = defaultAspectRatio ?: 1.0
    )
}

/**
 * Codes 0 to 4 map in order; any other value, such as 5, throws with that value in the message.
 */
private fun Int.toAnimationType(): ImageWithText.AnimationType {
    return when(this) {
        0    -> ImageWithText.AnimationType.None
        1    -> ImageWithText.AnimationType.FadeIn
        2    -> ImageWithText.AnimationType.SlideUp
        3    -> ImageWithText.AnimationType.SlideLeft
        4    -> ImageWithText.AnimationType.FocusIn
        else -> throw Exception("Unknown Animation Type: $this")
    }
}
