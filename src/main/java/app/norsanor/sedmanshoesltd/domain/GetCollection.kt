/*
 * Wraps the collection repository so callers fetch one collection by id, getting null when the
 * repository returns none.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.domain.model.shopify.Collection
import app.norsanor.domain.repository.CollectionRepository

import javax.inject.Inject

class GetCollection @Inject constructor(private val collectionRepository: CollectionRepository) {

    suspend operator fun invoke(collectionId: String): Collection? {
        return collectionRepository.getCollectionData(collectionId)
    }
}
