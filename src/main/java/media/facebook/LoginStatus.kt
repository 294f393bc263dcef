/*
 * Holds a g0_2 that starts with whether the m.facebook.com cookie contains c_user=. Any failure
 * while reading the cookie counts as false.
 */
package media.facebook

import android.webkit.CookieManager

import androidx.lifecycle.g0_2

internal object LoginStatus {

    val loginStatus = g0_2(readLoginCookie())

    fun readLoginCookie() = try {
        val cookie = CookieManager.getInstance().getCookie("https://m.facebook.com")
        !cookie.isNullOrEmpty() && cookie.contains("c_user=")
    } catch (ignored: Throwable) {
        false
    }

    fun isLoggedIn() = loginStatus.d()!!
}
