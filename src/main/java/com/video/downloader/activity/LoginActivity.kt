package com.video.downloader.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import media.facebook.LoginStatus

/**
 * The Facebook login screen: a web view on the page given as load_url. which_type "logout" clears
 * the cookies first. Once the cookie shows a login, dismiss_when_logged_in returns at once; else
 * the user returns with back. The result is OK when the login state changed.
 */
class LoginActivity : Activity() {
    private var wasLoggedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before any logout clears the cookies, so finish can tell whether the state
        // changed.
        wasLoggedIn = LoginStatus.readLoginCookie()
        if ("logout" == intent.getStringExtra("which_type")) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                // This is checked after every page load, so the redirect that follows a login
                // closes the screen when asked to.
                if (LoginStatus.readLoginCookie() && intent.getBooleanExtra("dismiss_when_logged_in", false)) {
                    finish()
                }
            }
        }
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("load_url") ?: "https://m.facebook.com")
    }

    override fun finish() {
        val loggedIn = LoginStatus.readLoginCookie()
        // This runs on every exit through finish, back included, so the shared state always
        // matches the cookie.
        LoginStatus.loginStatus.i(loggedIn)
        setResult(if (loggedIn != wasLoggedIn) RESULT_OK else RESULT_CANCELED)
        super.finish()
    }
}
