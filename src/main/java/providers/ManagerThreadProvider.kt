/*
 * Each invocation creates a new v8_2 named managersThread and starts it before returning.
 */
package providers

import com.ironsource.v8_2

object ManagerThreadProvider : () -> v8_2 {

    override fun invoke() = v8_2("managersThread").also {
        it.start()
        it.a()
    }

}
