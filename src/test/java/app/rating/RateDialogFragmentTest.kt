/*
 * Drives RateDialogFragment in a plain AppCompatActivity whose analytics preferences are swapped
 * in before each test. Both tests go through tapRate, which shows the dialog under the
 * FragmentRating tag and clicks its positive button. They differ only in whether the RateConfig
 * carries review info. With it, the review wrapper activity starts, nothing else follows,
 * has_rated is saved and the activity finishes. Without it, the store page opens and the activity
 * finishes.
 */
package app.rating

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsPrefs
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogFragmentTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Assigned before any dialog runs, so the has_rated flag written on Rate lands in the file
        // the assertion reads.
        AnalyticsPrefs.preferences = activity.getSharedPreferences("app_analytics", 0)
    }

    private fun tapRate(config: RateConfig) {
        RateDialogFragment(config).show(activity.supportFragmentManager, "FragmentRating")
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up again by tag, so the click goes to the instance the fragment manager holds.
        val dialog = activity.supportFragmentManager.findFragmentByTag("FragmentRating") as RateDialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Rate with a prefetched review flow (as MainActivity prefetches it) opens the review sheet, not the store. */
    @Test
    fun rateRunsTheReviewFlowAndLeaves() {
        val config = RateConfig(activity, mapOf("download_count" to 2))
        // The listener copies the flow's result into reviewInfo. It must run before tapRate, since
        // that value is what sends Rate down the review path.
        config.reviewManager!!.requestReviewFlow().addOnCompleteListener { config.reviewInfo = it.result }
        tapRate(config)

        val sheet = shadowOf(activity).nextStartedActivity
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, sheet.component!!.className)
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, sheet).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // After the review sheet has run, no further activity is started, so no store intent
        // follows it.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(AnalyticsPrefs.preferences.getBoolean("has_rated", false))
        assertTrue(activity.isFinishing)
    }

    /** With no review flow yet, Rate opens the app's store page instead. */
    @Test
    fun rateWithoutReviewFlowOpensTheStorePage() {
        tapRate(RateConfig(activity, mapOf("download_count" to 2)))

        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }
}
