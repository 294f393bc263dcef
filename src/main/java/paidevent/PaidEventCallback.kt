package paidevent

import events.EventHandler

/**
 * A paid-event sink for slots of type T.
 */
abstract class PaidEventCallback<T> : EventHandler()
