/*
 * Maps a collection-grid cell DTO to CollectionGrid, converting each nested collection, the
 * orientation code and the visibility schedule.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.CollectionGridDto
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid

fun CollectionGridDto.toCollectionGrid(): CollectionGrid {
    return CollectionGrid(
        collections = collections.map { it.toCollection() },
        orientation = orientation.toOrientation(),
        isVisible = getVisibility(visible, scheduledUpdate)
    )
}

/**
 * Null is treated as 0 and gives VERTICAL; codes 0 to 3 map in order, and any other value, such as
 * 4, throws with that value in the message.
 */
private fun Int?.toOrientation(): CollectionGrid.Orientation {
    return when(this ?: 0) {
        0    -> CollectionGrid.Orientation.VERTICAL
        1    -> CollectionGrid.Orientation.HORIZONTAL
        2    -> CollectionGrid.Orientation.FLIPPED_VERTICAL
        3    -> CollectionGrid.Orientation.FLIPPED_HORIZONTAL
        else -> throw Exception("Unknown CollectionGrid Orientation: $this")
    }
}
