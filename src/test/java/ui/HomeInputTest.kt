/*
 * Starts Home and feeds it a link in each way a user can: through the paste button, or as a shared
 * text intent to the running activity. It also tries a link with no active network, an empty
 * field, and a Facebook page that asks for a login. Most links are cached results from HomeRun, so
 * the check finds the item without any site. Only the login case serves a page through LocalSites
 * and drives the Facebook parser's web view.
 */
package ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.media.dialog.InvalidUrlBottomSheet
import com.all.social.video.downloader.R
import com.video.downloader.activity.LoginActivity
import media.facebook.FacebookMediaParser
import media.parse.LocalSites
import media.parse.MediaStore2
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.HomeRun.idle
import ui.HomeRun.until

/** How a link reaches Home's check: pasted, shared to the app, without network, none at all, or one that needs a login. */
@RunWith(RobolectricTestRunner::class)
class HomeInputTest {
    private val sites = LocalSites()

    @After
    fun stopSites() = sites.stop()

    /** The alert dialog shown last whose message is [message], if it is showing. */
    private fun alert(message: Int): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == it.context.getString(message) }

    @Test
    fun pastedLinkLandsInTheFieldAndIsChecked() {
        val (activity, home) = HomeRun.start()
        // A cached result, so the check returns the item without a request.
        val link = HomeRun.cache(HomeRun.media("reel@Pa1"))
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("link", link))
        home.binding.btnPaste.performClick()
        assertEquals(link, home.binding.inputUrl.text)
        home.binding.fabDownload.performClick()
        // The check runs off the main thread, and the quality sheet shows once it ends.
        until { HomeRun.sheet(activity) != null }
        assertEquals(listOf("reel@Pa1"), HomeRun.sheet(activity)!!.mediaInfos.map { it.key })
    }

    @Test
    fun linkSharedToTheAppLandsInHomesFieldAndIsChecked() {
        val (activity, _) = HomeRun.start()
        val link = HomeRun.cache(HomeRun.media("reel@Sh1"))
        // newIntent delivers the share to the activity that is already running.
        HomeRun.controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link))
        idle()
        assertEquals(link, HomeRun.home(activity).binding.inputUrl.text)
        // No tap on download is needed: a shared link is checked at once.
        assertEquals(listOf("reel@Sh1"), HomeRun.sheet(activity)!!.mediaInfos.map { it.key })
    }

    @Test
    fun withoutNetworkALinkGivesTheNoInternetDialog() {
        val (activity, home) = HomeRun.start()
        // A null active network is how the app sees no connection.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        home.binding.inputUrl.setText("https://www.instagram.com/reel/No1/")
        home.binding.fabDownload.performClick()
        idle()
        assertTrue(alert(R.string.no_internet_msg) != null)
        // No progress dialog appears, because the check never started.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("CheckURLProgress"))
    }

    @Test
    fun emptyFieldGivesTheInvalidLinkSheetWhoseTutorialButtonOpensTheTutorial() {
        val (activity, home) = HomeRun.start()
        // The field is empty, so the link is invalid.
        home.binding.fabDownload.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("InvalidUrlBottomSheet") as InvalidUrlBottomSheet
        sheet.requireDialog().findViewById<View>(R.id.btnTutorial).performClick()
        until { activity.supportFragmentManager.findFragmentByTag("FragmentTutorial") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("FragmentTutorial") is TutorialFragment)
    }

    @Test
    fun facebookLinkThatNeedsALoginAsksForItAndOpensTheLoginScreen() {
        sites.start()
        val link = "https://m.facebook.com/watch/?v=5550001"
        // Registered under the www host, with no video in the page; the link typed is the m. one.
        sites.pages["www.facebook.com/watch/?v=5550001"] = MockResponse().setBody("<html>log in</html>")
        // Removing cookies leaves no saved session from an earlier test.
        CookieManager.getInstance().removeAllCookies(null)
        media.facebook.LoginStatus.loginStatus.i(false) // an earlier test in this JVM may have logged in
        val (activity, home) = HomeRun.start()
        home.binding.inputUrl.setText(link)
        home.binding.fabDownload.performClick()
        // The page has no video: the parser loads it in its web view, which hands the HTML over.
        val parser = MediaStore2.parsers.first { it.matchesUrl(link) } as FacebookMediaParser
        until { parser.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        // The test hands the page's HTML to the parser itself, once the web view has loaded a URL.
        parser.PageContent().onPageFinished("<html>log in</html>")
        until { alert(R.string.login_fb_required_msg) != null }

        // A positive answer to the login-required alert leads to the login screen.
        alert(R.string.login_fb_required_msg)!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The next activity the app started must be the login screen.
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The intent asks for the login flow and asks the screen to close once the user is logged
        // in.
        assertEquals(listOf("login", true), listOf(login.getStringExtra("which_type"), login.getBooleanExtra("dismiss_when_logged_in", false)))
    }
}
