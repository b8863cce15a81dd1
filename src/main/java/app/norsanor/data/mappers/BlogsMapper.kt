/*
 * Maps a blog-posts homepage cell DTO to the domain BlogPosts, translating its numeric orientation
 * and resolving visibility through getVisibility.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.BlogPostsDto
import app.norsanor.domain.model.norsanor.homepage.BlogPosts

fun BlogPostsDto.toBlogPosts(): BlogPosts {
    return BlogPosts(
        blogID              = blogID,
        heading             = heading,
        articleLimit        = articleLimit,
        orientation         = orientation.toBlogOrientation(),
        isVisible           = getVisibility(visible, scheduledUpdate)
    )
}

/**
 * Only 0 gives VERTICAL; 1, null and any other value give HORIZONTAL, so an unknown code never
 * throws here.
 */
private fun Int?.toBlogOrientation(): BlogPosts.Orientation {
    return when(this) {
        0    -> BlogPosts.Orientation.VERTICAL
        1    -> BlogPosts.Orientation.HORIZONTAL
        else -> BlogPosts.Orientation.HORIZONTAL
    }
}
