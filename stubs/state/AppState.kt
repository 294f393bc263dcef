// Stand-in for an SDK's initialization flag (not served).
package state

import java.util.concurrent.atomic.AtomicBoolean

object AppState {
    @JvmField
    val initialized = AtomicBoolean(false)
}
