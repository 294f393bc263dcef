// Stand-in for IronSource's managers thread (minified v8): a HandlerThread whose a() binds a Handler to its looper.
package com.ironsource

import android.os.Handler
import android.os.HandlerThread

class v8_2(name: String) : HandlerThread(name) {
    var handler: Handler? = null
        private set

    fun a() {
        handler = Handler(looper)
    }
}
