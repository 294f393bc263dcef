/*
 * Checks that ad startup waits for UMP consent. With the EEA flag off, idling the looper leaves
 * ads unable to be requested and AppAdManager not initialized. With the flag on, opening
 * MainActivity runs the consent flow to OBTAINED and starts the ads. The consent events then show
 * up in the log that the analytics library writes under the "FA" tag.
 */
package consent

import ads.AdConfig
import ads.mediation.AppAdManager
import android.os.Looper
import com.google.android.ump.ConsentInformation
import com.video.downloader.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    /**
     * Resets the static EEA flag after each test, so later tests run outside the EEA.
     */
    @After
    fun outsideEea() {
        ConsentInformation.inEea = false
    }

    /**
     * In the EEA no ad starts with the app: the consent form shows as MainActivity opens, its
     * answer goes to analytics, and then the ads start.
     */
    @Test
    fun requiredConsentFormShowsBeforeAdsStart() {
        val manager = AdConfig.adManager as AppAdManager
        // Runs pending startup work first, so the "not yet initialized" checks are not passing
        // only because that work has not run.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ConsentManager.consentInformation.canRequestAds())
        assertFalse(manager.isInitialized.get())

        // The flag must be set before the activity is built, so its consent request sees the EEA
        // case.
        ConsentInformation.inEea = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ConsentManager.consentInformation.consentStatus)
        assertTrue(manager.isInitialized.get())
        // Robolectric's ShadowLog captures the analytics log lines. They record a do_not_consent
        // answer even though the status is OBTAINED.
        val analytics = ShadowLog.getLogsForTag("FA").map { it.msg }
        assertTrue(analytics.contains("Logging event: cmp_impression"))
        assertTrue(analytics.contains("Logging event: cmp_user_do_not_consent"))
        assertTrue(analytics.contains("Setting user property: consent_status = do_not_consent"))
    }
}
