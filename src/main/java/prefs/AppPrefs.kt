package prefs

import android.content.Context
import android.content.SharedPreferences
import core.AppContextHolder

/** The app's own values (the FCM registration token), kept in the "app_pref" preferences. */
object AppPrefs {
    val values = Values()

    class Values {
        // Opened on first use, after the application exists.
        private val preferences: SharedPreferences by lazy {
            AppContextHolder.getApp().getSharedPreferences("app_pref", Context.MODE_PRIVATE)
        }

        fun put(key: String, value: String) {
            // apply writes to disk in the background; the new value can be read from memory at
            // once.
            preferences.edit().putString(key, value).apply()
        }
    }
}
