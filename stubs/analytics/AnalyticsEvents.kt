// Stand-ins for ExoPlayer's analytics events (the player is not served) that com/applovin/mediation/adapters/a_2.kt
// sends: a decoder-name event, an error event, and the runnable that releases a latch.
package analytics

import java.util.concurrent.CountDownLatch

typealias AnalyticsDispatcher = EventCollector

class TextEvent(val eventTime: Long, val text: String, val kind: Int)

class ErrorEvent(val eventTime: Long, val error: Exception, val kind: Int)

class SelectorRunnable(private val latch: CountDownLatch, private val kind: Int) : Runnable {
    override fun run() {
        latch.countDown()
    }
}
