/*
 * Starts LoginActivity under Robolectric with an intent naming a login URL, and checks that the
 * WebView placed first in its content view loads that URL. It then calls the WebView client's
 * onPageFinished by hand, twice. Without a site cookie, a finished page leaves the activity open.
 * Once a cookie is set for the site, the next finished page closes it with RESULT_OK.
 */
package com.video.downloader.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Facebook login screen of a link that needs a login: it loads the page and returns once the cookie shows a login. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun returnsOkOnceTheCookieShowsALogin() {
        // Clears cookies left by earlier tests so the first onPageFinished sees no login cookie; a
        // leftover one would finish the activity before the first assertFalse.
        CookieManager.getInstance().removeAllCookies(null)
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("which_type", "login")
            .putExtra("load_url", "https://m.facebook.com/login")
            .putExtra("dismiss_when_logged_in", true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The cast throws unless the first child of the content frame is the WebView, so the
        // activity must set it as its direct content view.
        val webView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://m.facebook.com/login", shadowOf(webView).lastLoadedUrl)

        // Page events are fed through the shadow's client by hand, because no real page loads
        // under Robolectric.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://m.facebook.com/login")
        assertFalse(activity.isFinishing)

        // The cookie is set on the site's host root, and the following finished page (a different
        // URL) is what triggers the check.
        CookieManager.getInstance().setCookie("https://m.facebook.com", "c_user=100")
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://m.facebook.com/home.php")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
