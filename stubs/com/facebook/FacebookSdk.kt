// Stand-in for the Facebook SDK's FacebookSdk settings: the auto-log-app-events flag only (on by default, as in the SDK).
package com.facebook

object FacebookSdk {
    @Volatile
    private var autoLogAppEventsEnabled = true

    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = autoLogAppEventsEnabled

    @JvmStatic
    fun setAutoLogAppEventsEnabled(flag: Boolean) {
        // Kept in memory only here; the SDK stores the flag across launches.
        autoLogAppEventsEnabled = flag
    }
}
