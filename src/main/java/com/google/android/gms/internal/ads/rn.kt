package com.google.android.gms.internal.ads

import logging.Logger

/** The app's debug logger under its minified name; it writes through [Logger]. */
object rn {
    @JvmStatic
    fun v(message: String) = Logger.v(message)

    /**
     * y logs at the same verbose level as v.
     */
    @JvmStatic
    fun y(message: String) = Logger.v(message)
}
