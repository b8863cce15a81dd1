/*
 * Saves a search query to the front of the stored history and logs it to analytics.
 */
package app.norsanor.domain.interactor.shop

import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class UpdateSearchHistory @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val analytics: AnalyticsRepository,
) {
    @Suppress("MaximumLineLength")
    suspend operator fun invoke(query: String) {

        // Newest query first, then the stored history, keeping at most five entries
        val sourceSet = mutableSetOf(query)
        sourceSet.addAll(dataStoreManager.getSearchHistory().first())
        // The set keeps insertion order, so a repeated query moves to the front: history [b, a]
        // with query a becomes [a, b].
        val truncatedSet = sourceSet.take(5).toSet()

        dataStoreManager.setSearchHistory(truncatedSet)

        analytics.logSearchEvent(query)
    }
}
