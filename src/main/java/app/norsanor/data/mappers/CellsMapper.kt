/*
 * Dispatches a homepage cell DTO to the mapper for its concrete subtype and returns the matching
 * HomepageCell. HomepageMapper calls this once for each cell, so every cell type that can arrive
 * needs a branch here.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.BlogPostsDto
import app.norsanor.data.model.homepage.CellDto
import app.norsanor.data.model.homepage.CollectionGridDto
import app.norsanor.data.model.homepage.CollectionListDto
import app.norsanor.data.model.homepage.FeaturedCollectionDto
import app.norsanor.data.model.homepage.ImageWithTextDto
import app.norsanor.data.model.homepage.ProductRecommendationsDto
import app.norsanor.data.model.homepage.RichTextDto
import app.norsanor.data.model.homepage.SlideshowDto
import app.norsanor.data.model.homepage.VideoDto
import app.norsanor.domain.model.norsanor.homepage.HomepageCell

/**
 * The first matching is-check wins. A CellDto subtype without a branch reaches else and throws,
 * and because the cells are mapped with map, one unknown cell stops the whole homepage conversion.
 */
fun CellDto.toHomepageCell(): HomepageCell {
    return when(this) {
        is CollectionGridDto        -> this.toCollectionGrid()
        is FeaturedCollectionDto    -> this.toFeaturedCollection()
        is CollectionListDto        -> this.toCollectionsList()
        is ImageWithTextDto         -> this.toImageWithText()
        is ProductRecommendationsDto -> this.toProductRecommendations()
        is SlideshowDto             -> this.toSlideshow()
        is RichTextDto              -> this.toRichText()
        is BlogPostsDto             -> this.toBlogPosts()
        is VideoDto                 -> this.toVideo()
        else -> throw Exception("Unknown Homepage Cell Type")
    }
}
