/*
 * Checks two small UI helpers. The message manager queues messages and exposes only the oldest
 * uncleared one, and the loading counter reports true while any added loader remains.
 */
package app.norsanor.domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UiMessagesAndLoadingTest {

    @Test
    fun messagesShowOneAtATimeInOrderAndClearById() = runBlocking {
        val manager = UiMessageManager()
        val first = UiMessage("Out of stock")
        // Both messages have the same text, so the assertions tell them apart by id alone.
        val second = UiMessage("Out of stock")
        manager.emitMessage(first)
        manager.emitMessage(second)
        assertEquals(first.id, manager.message.first()?.id)

        manager.clearMessage(first.id)
        assertEquals(second.id, manager.message.first()?.id)
        manager.clearMessage(second.id)
        assertNull(manager.message.first())
    }

    @Test
    fun loadingLastsUntilEveryLoaderIsRemoved() = runBlocking {
        val counter = ObservableLoadingCounter()
        counter.addLoader()
        counter.addLoader()
        // Two adds and one remove leave a count of one, so it is still loading.
        counter.removeLoader()
        assertTrue(counter.observable.first())
        counter.removeLoader()
        assertFalse(counter.observable.first())
    }
}
