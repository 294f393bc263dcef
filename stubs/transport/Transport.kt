// Stand-ins for Firebase Data Transport's Transformer and TransportScheduleCallback (not served).
package transport

/** Turns a payload into what is sent. */
interface PayloadTransformer {
    fun apply(input: Any?): Any?
}

/** Marks what is told when a send was scheduled. */
interface TransportCallback
