package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.CopyOnWriteArrayList

/** The app's remote config: values come from Firebase Remote Config, changes go to [observers]. */
object RemoteConfig {
    /**
     * CopyOnWriteArrayList lets observers add or remove themselves while refresh iterates, without
     * ConcurrentModificationException.
     */
    @JvmStatic
    val observers: MutableList<ConfigSource> = CopyOnWriteArrayList()

    /** Hands the current config to every observer. */
    @JvmStatic
    fun refresh(forceRestart: Boolean) {
        // Iterates a snapshot, so an observer added during this loop is first called on the next
        // refresh.
        for (observer in observers) {
            observer.applyRemoteConfig(forceRestart, this)
        }
    }

    /**
     * Firebase gives its static default (empty string, 0, false) for an unknown key, never null.
     */
    @JvmStatic
    fun getString(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    @JvmStatic
    fun get(key: String): String = getString(key)

    @JvmStatic
    fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    @JvmStatic
    fun isEnabled(key: String): Boolean = getBoolean(key)

    /** The share of the screen height a native ad's media may take, e.g. 0.15. */
    @JvmStatic
    fun getNativeMediaHeightRatio(): Double =
        FirebaseRemoteConfig.getInstance().getDouble("native_ads_height_ratio")
}
