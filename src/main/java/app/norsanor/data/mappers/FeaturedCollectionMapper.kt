/*
 * Maps a featured-collection cell DTO to FeaturedCollection, passing the display settings through
 * and converting its single nested collection and its schedule-based visibility.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.FeaturedCollectionDto
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection

fun FeaturedCollectionDto.toFeaturedCollection(): FeaturedCollection {
    return FeaturedCollection(
        heading         = heading,
        viewAll         = viewAll,
        productsPerRow  = productsPerRow,
        collection      = collection.toCollection(),
        isVisible       = getVisibility(visible, scheduledUpdate)
    )
}
