/*
 * Converts media into ProductMedia items in the same order, keeping each content type and choosing
 * either the video or the image URL.
 */
package app.norsanor.common.mapper

import app.norsanor.domain.model.shopify.Media
import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.domain.model.norsanor.ProductMediaItem

fun toProductMedia(medias: List<Media>): ProductMedia =
    ProductMedia(
        media = medias.map { it.asProductMediaItem() },
    )
/**
 * Only the exact, case-sensitive "VIDEO" selects videoUrl; every other content type, including
 * "video", uses imageUrl.
 */
fun Media.asProductMediaItem(): ProductMediaItem =
    ProductMediaItem(
        mediaContentType = contentType,
        url =
            if (contentType == "VIDEO") videoUrl else imageUrl,
    )
