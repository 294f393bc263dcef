package events

import adrevenue.AdRevenue

/**
 * The paid-event sink of a full-screen ad slot: it receives the slot and the revenue of its
 * impression.
 */
abstract class EventHandler {
    /**
     * ad is the slot object itself, so implementations cast it to the slot type they expect.
     */
    abstract fun onPaidEvent(ad: Any, adRevenue: AdRevenue)
}
