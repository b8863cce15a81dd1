/*
 * Maps a collection DTO to the domain Collection; only the title gets a default, an empty string
 * when it is null.
 */
package app.norsanor.data.mappers

import app.norsanor.data.model.homepage.CollectionDto
import app.norsanor.domain.model.norsanor.homepage.Collection

fun CollectionDto.toCollection(): Collection {
    return Collection(
        id = id,
        title = title ?: "",
        handle = handle,
        imageUrl = imageUrl
    )
}
