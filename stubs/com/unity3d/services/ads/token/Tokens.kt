// Stand-ins for Unity Ads' native token listener and in-memory token storage (not served).
package com.unity3d.services.ads.token

/** Told the native token once it is made. */
interface INativeTokenGeneratorListener {
    fun onReady(token: String?)
}

object InMemoryTokenStorage {
    @Volatile
    var token: String? = null

    @JvmStatic
    fun a(value: String?) {
        token = value
    }
}
