/*
 * Turns the user's answer to a Facebook login or logout prompt from HomeFragment into an action.
 * The kind given at construction picks the variant: 0 asks LoginActivity to log out, 1 asks it to
 * log in, and any other value asks it to log in and also passes a flag telling it to close once
 * logged in. Each variant first checks that the fragment's activity is still alive. It then
 * dismisses the dialog and, when confirmed, launches LoginActivity through the fragment's
 * storageLauncher; when not confirmed, it logs a cancel event. The class is also a two-argument
 * function type, and invoke forwards to onDialogResult.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import lb.a_2 as AnalyticsProvider
import com.all.social.video.downloader.R
import com.video.downloader.activity.LoginActivity
import ui.HomeFragment

/**
 * FragmentCallbacks creates this with kind 0 for show_logout, 1 for show_login and 2 for
 * show_require_login, so kind 2 lands in the else branch below.
 */
class DialogResultListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : (DialogInterface, Boolean) -> Unit {
    /**
     * All three branches follow the same order: liveness guard, dismiss, then either launch or log
     * cancel. Changing one branch usually means changing the others to match.
     */
    fun onDialogResult(dialog: DialogInterface, confirmed: Boolean) {
        when (kind) {
            0 -> {
                val activity: Activity? = this.fragment.activity
                // With no activity, or one that is destroyed or finishing, nothing happens at all,
                // and even the dialog is left undismissed. This keeps an Intent from being built
                // from a dead host.
                if (activity == null || activity.isDestroyed || activity.isFinishing) {
                    // Invalid fragment. Do nothing.
                } else {
                    dialog.dismiss()
                    if (confirmed) {
                        val intent: Intent =
                            Intent(fragment.activity, LoginActivity::class.java)
                        intent.putExtra("which_type", "logout")
                        intent.putExtra("load_url", "https://m.facebook.com")
                        // storageLauncher is nullable. When it is null the dialog is already gone
                        // but no activity starts, and nothing reports it.
                        this.fragment.storageLauncher?.launch(intent)
                    } else {
                        // Analytics errors are swallowed so a logging failure cannot crash the
                        // dialog callback.
                        try {
                            AnalyticsProvider.get().logEvent(
                                "logout_facebook_popup_cancel",
                                null
                            )
                        } catch (th: Throwable) {
                            // Ignored.
                        }
                    }
                }
            }

            1 -> {
                val activity2: Activity? = this.fragment.activity
                if (activity2 == null || activity2.isDestroyed || activity2.isFinishing) {
                    // Invalid fragment. Do nothing.
                } else {
                    dialog.dismiss()
                    if (confirmed) {
                        val intent2: Intent =
                            Intent(this.fragment.context, LoginActivity::class.java)
                        intent2.putExtra("which_type", "login")
                        // Unlike the logout branch, which uses a fixed URL, the login URL comes
                        // from a string resource.
                        intent2.putExtra(
                            "load_url",
                            this.fragment.requireContext().getString(R.string.facebook_login_url)
                        )
                        this.fragment.storageLauncher?.launch(intent2)
                    } else {
                        try {
                            AnalyticsProvider.get().logEvent(
                                "login_facebook_popup_cancel",
                                null
                            )
                        } catch (th2: Throwable) {
                            // Ignored.
                        }
                    }
                }
            }

            else -> {
                val activity3: Activity? = this.fragment.activity
                if (activity3 == null || activity3.isDestroyed || activity3.isFinishing) {
                    // Invalid fragment. Do nothing.
                } else {
                    dialog.dismiss()
                    if (confirmed) {
                        val intent3: Intent =
                            Intent(this.fragment.context, LoginActivity::class.java)
                        intent3.putExtra("which_type", "login")
                        intent3.putExtra(
                            "load_url",
                            this.fragment.requireContext().getString(R.string.facebook_login_url)
                        )
                        // Only this branch adds dismiss_when_logged_in, which separates the
                        // required-login prompt from the optional one. Its cancel event is the
                        // same as kind 1's.
                        intent3.putExtra("dismiss_when_logged_in", true)
                        this.fragment.storageLauncher?.launch(intent3)
                    } else {
                        try {
                            AnalyticsProvider.get().logEvent(
                                "login_facebook_popup_cancel",
                                null
                            )
                        } catch (th3: Throwable) {
                            // Ignored.
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry point for callers that hold this object as (DialogInterface, Boolean) -> Unit. p1 is
     * the dialog and p2 is the confirmed flag.
     */
    override fun invoke(p1: DialogInterface, p2: Boolean) {
        onDialogResult(p1, p2)
    }
}
