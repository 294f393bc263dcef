/*
 * Replays the startup order of remote config with two fake ConfigSources. The test fetches and
 * activates Firebase Remote Config, merges the app defaults with each source's defaults, and sets
 * the result as defaults. It then registers the sources as observers and refreshes. The asserts
 * check that RemoteConfig reads the merged defaults back with typed getters, and that each
 * observer gets the merged value once.
 */
package config

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    /**
     * Returns fixed defaults and records the banner_ads string it is handed each time config is
     * applied.
     */
    private class Source(private val defaults: Map<String, Any>) : ConfigSource {
        val seen = ArrayList<String>()

        override fun defaults() = defaults

        override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
            seen.add(appRemoteConfig.getString("banner_ads"))
        }
    }

    /** MainActivity's order: its own defaults first, then each source's, a later source winning. */
    @Test
    fun laterSourcesOverrideEarlierDefaultsAndSurviveActivation() {
        // Both sources set banner_ads. The ads source also lowers free_daily_download from 10 to
        // 3.
        val ads = Source(mapOf("banner_ads" to "{\"home\":\"ads\"}", "free_daily_download" to 3))
        val billing = Source(mapOf("banner_ads" to "{\"home\":\"billing\"}"))
        val sources = arrayListOf<ConfigSource>(ads, billing)
        val animConfigJson = JSONObject().put("delay", 1000)
        val defaultConfig = mapOf(
            "free_daily_download" to 10,
            "first_tut_anim_config" to animConfigJson,
            "kill_app_when_idle_time" to 60 * 60L,
            "show_tut_at_first_open" to true,
            "native_ads_height_ratio" to 0.15,
        )

        // The observer list is shared and static, so it is cleared first; otherwise observers left
        // by other code would also receive the refresh.
        RemoteConfig.observers.clear()
        RemoteConfig.observers.addAll(sources)
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        var activated = false
        // The completion listeners run only when the main looper idles below; `activated` records
        // whether activate succeeded.
        firebaseRemoteConfig.fetch(120L).addOnCompleteListener {
            firebaseRemoteConfig.activate().addOnCompleteListener { activated = it.isSuccessful }
        }
        val mergedDefaults = HashMap<String, Any>()
        mergedDefaults.putAll(defaultConfig)
        // Sources are merged in list order, each key overwriting the one before. banner_ads ends
        // with billing's value, and free_daily_download goes from 10 to 3.
        for (source in sources) {
            for ((key, value) in source.defaults()) {
                mergedDefaults[key] = value
            }
        }
        firebaseRemoteConfig.setDefaultsAsync(mergedDefaults.toMap())
        RemoteConfig.observers.clear()
        RemoteConfig.observers.addAll(sources)
        // After the looper idles, each observer has been called exactly once, with the merged
        // banner_ads value.
        RemoteConfig.refresh(false)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activated)
        assertEquals(listOf("{\"home\":\"billing\"}"), ads.seen)
        assertEquals(listOf("{\"home\":\"billing\"}"), billing.seen)
        // The Int default 3 reads back as the Long 3 and as the string "3"; the Long 60 * 60 reads
        // back as 3600.
        assertEquals(3L, RemoteConfig.getLong("free_daily_download"))
        assertEquals("3", RemoteConfig.get("free_daily_download"))
        assertEquals(3600L, RemoteConfig.getLong("kill_app_when_idle_time"))
        assertTrue(RemoteConfig.getBoolean("show_tut_at_first_open"))
        assertEquals(0.15, RemoteConfig.getNativeMediaHeightRatio(), 1e-9)
        // The JSONObject default comes back as text that parses into an object with delay 1000.
        assertEquals(1000, JSONObject(RemoteConfig.getString("first_tut_anim_config")).getInt("delay"))
        // An unknown key gives an empty string rather than an error.
        assertEquals("", RemoteConfig.getString("not_a_key"))
    }
}
