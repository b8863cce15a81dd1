/*
 * Fetches a page by handle or by id, as a String in a Resource.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource

interface PageRepository {
    suspend fun getPageByHandle(handle: String): Resource<String>
    suspend fun getPageById(id: String): Resource<String>
}
