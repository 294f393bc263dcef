// Stand-in for Twitter Kit's TwitterCore (not served): holds the app's auth config (d), set before an API client is made.
package com.twitter.sdk.android.core

class n_2 private constructor() {
    @JvmField
    var d: k_2 = k_2("", "")

    /** The config the guest requests are made with. */
    fun b(): k_2 = d

    companion object {
        private val instance = n_2()

        /**
         * Unlike Twitter Kit, this never throws when Twitter has not been initialized first.
         */
        @JvmStatic
        fun c(): n_2 = instance
    }
}
