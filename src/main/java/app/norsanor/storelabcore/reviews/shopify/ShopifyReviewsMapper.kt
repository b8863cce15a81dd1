/*
 * Turns review payloads into app review models: product review HTML is cut into per-review blocks
 * and scraped by regex, and batch badges map straight to summaries.
 */
package app.norsanor.storelabcore.reviews.shopify

import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ProductReview

internal fun ShopifyReviewsDto.toProductReviews(): List<ProductReview> {
    // The lazy match ends each block at the next "Report as Inappropriate", so one block holds one
    // review.
    val reviewRegex = """<div class="spr-review"[^>]*>[\s\S]*?Report as Inappropriate""".toRegex()
    // For example, "4.5 of 5 stars" gives 4.5, while a missing or unparsable rating becomes 0f.
    val ratingRegex = """aria-label="(\d+(\.\d+)?) of \d+ stars"""".toRegex()
    val titleRegex = """<h3 class="spr-review-header-title">([^<]+)</h3>""".toRegex()
    val contentRegex = """<p class="spr-review-content-body">([^<]+)</p>""".toRegex()
    // Takes the block's first <strong> text, whereas the date pattern needs a preceding "on ".
    val reviewerRegex = """<strong>([^<]+)</strong>""".toRegex()
    val dateRegex = """on <strong>([^<]+)</strong>""".toRegex()

    return reviewRegex.findAll(reviews).map { match ->
        val ratingValue =
            ratingRegex.find(match.value)?.groupValues?.get(1)?.toFloatOrNull() ?: 0f
        val title = titleRegex.find(match.value)?.groupValues?.get(1) ?: ""
        val content = contentRegex.find(match.value)?.groupValues?.get(1) ?: ""
        val reviewerName =
            reviewerRegex.find(match.value)?.groupValues?.get(1) ?: ""
        // Only the date stays null when absent; the other fields fall back to "" or 0f.
        val date = dateRegex.find(match.value)?.groupValues?.get(1)

        ProductReview(
            sku = "",
            rating = ratingValue,
            review = "$title\n\n$content",
            timeAgo = null,
            reviewer = ProductReview.Reviewer(
                reviewerName,
                null,
                null,
                null,
            ),
            dateCreated = date,
        )
    }.toList()
}

/**
 * Builds one BatchReview per badge, keyed by the remote id as text.
 */
internal fun ShopifyBatchReviewsDto.toBatchReviews(): List<BatchReview> {
    return badges.map { badge ->
        BatchReview(
            sku = badge.remoteId.toString(),
            rating = badge.avgRating.toFloat(),
            numberOfRatings = badge.publishedReviewsCount.toString(),
        )
    }
}
