/*
 * Loads a collection by id, with or without a products-per-row value, or null.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.shopify.Collection

interface CollectionRepository {
    suspend fun getCollectionByID(id: String, productsPerRow: Int): Collection?
    suspend fun getCollectionData(id: String): Collection?
}
