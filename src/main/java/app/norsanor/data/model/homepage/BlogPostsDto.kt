/*
 * Decodes a homepage cell whose discriminator is "blog_posts" into a CellDto subtype with its blog
 * heading, ID and limits.
 */
package app.norsanor.data.model.homepage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("blog_posts")
data class BlogPostsDto(
    val heading: String,
    val blogID: String,
    val articleLimit: Int,
    val visible: Int,
    val orientation: Int?,
    val scheduledUpdate: ScheduledUpdateDto?,
): CellDto()
