/*
 * Maps a collection-list cell DTO to CollectionList, defaulting a null heading to an empty string
 * and mapping each nested collection through toCollection.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.CollectionListDto
import app.norsanor.domain.model.norsanor.homepage.CollectionList

fun CollectionListDto.toCollectionsList(): CollectionList {
    return CollectionList(
        heading  = this.heading ?: "",
        isVisible = getVisibility(visible, scheduledUpdate),
        collections = collections.map { it.toCollection() }
    )
}
