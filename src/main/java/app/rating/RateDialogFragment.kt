/*
 * Shows a non-cancelable prompt asking the user to rate, with all three buttons routed to one
 * click handler. Neutral closes the host activity. Negative records has_rated and closes it.
 * Positive starts the in-app review through a Play Core wrapper activity when config supplies both
 * a client and a flow. It falls back to RateFallback when that task fails or a piece is missing,
 * then logs analytics and records has_rated. RateDialogShowListener styles the buttons once the
 * dialog appears.
 */
package app.rating

import analytics.Analytics
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.q_2 as DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import app.work2.ReviewClient
import com.all.social.video.downloader.R
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import feedback.RateFallback
import analytics.AnalyticsPrefs
import review.ReviewFlow
import review.ReviewFlowInfo
import review.ReviewResultReceiver

class RateDialogFragment(
        val config: RateConfig? = null
) : DialogFragment(), DialogInterface.OnClickListener {

    override fun Y(): Dialog {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this.Q())
                .setTitle(R.string.ask_rate_title)
                .setMessage(R.string.ask_rate_msg)
        // With setCancelable(false), back presses do not dismiss the dialog, so the user must
        // press one of the buttons.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setNegativeButton(R.string.ask_rate_button_no, this)
                .setNeutralButton(R.string.ask_rate_button_ask_late, this)
                .setPositiveButton(R.string.ask_rate_button_rate, this)
        val dialog: AlertDialog = dialogBuilder.create()
        // variant is the constant 0, so the show listener always takes its first branch here.
        dialog.setOnShowListener(RateDialogShowListener(dialog, variant))
        return dialog
    }

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val activity: FragmentActivity? = this.h()
                if (activity != null) {
                    // These are the DialogInterface button ids: -3 neutral, -2 negative, -1
                    // positive. Neutral finishes the activity without writing has_rated.
                    when(which) {
                        -3 -> {
                            activity.finish()
                        }
                        -2 -> {
                            AnalyticsPrefs.preferences.edit().putBoolean("has_rated", true).apply()
                            activity.finish()
                        }
                        -1 -> {
                            // handled stays null only when config is null, which sends the user to
                            // the fallback below.
                            var handled: Boolean? = null
                            if (this.config != null) {
                                val manager: ReviewClient? = this.config.manager
                                val flow: ReviewFlow? = this.config.flow
                                if (manager != null && flow != null) {
                                    val ru: ReviewFlowInfo = flow as ReviewFlowInfo
                                    val task: com.google.android.gms.tasks.Task<*>?
                                    if (ru.skipFlow) {
                                        task = Tasks.forResult(null)
                                    } else {
                                        // The wrapper activity receives the confirmation intent,
                                        // the current UI visibility flags and a result receiver.
                                        // The receiver completes source on the client's handler,
                                        // and source's task stands for the review outcome.
                                        val intent: Intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                                        intent.putExtra("confirmation_intent", ru.confirmationIntent)
                                        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                                        val source: TaskCompletionSource<*> = TaskCompletionSource<Any?>()
                                        intent.putExtra("result_receiver", ReviewResultReceiver(manager.handler as Handler, source as TaskCompletionSource<Void>))
                                        activity.startActivity(intent)
                                        task = source.task
                                    }
                                    if (task != null) {
                                        // The fallback runs only if the review task fails. The
                                        // activity is finished immediately, before the task
                                        // completes, and the fallback later uses that activity's
                                        // base context.
                                        task.addOnCompleteListener { if (!it.isSuccessful) RateFallback.handleState(activity.baseContext) }
                                        activity.finish()

                                    }
                                    val bundle: Bundle = Bundle()
                                    bundle.putString("phase", "rate")
                                    // Analytics failures are swallowed, so has_rated is still
                                    // written afterwards.
                                    try {
                                        Analytics.getInstance().tracker.logEvent(null, "popup_rating", bundle, false)
                                    } catch (e: Throwable) {
                                    }
                                    handled = true
                                } else {
                                    // This path covers a client that failed to build or a flow
                                    // that was never assigned. In both cases the user goes
                                    // straight to the fallback.
                                    RateFallback.handleState(activity.baseContext)
                                    activity.finish()
                                    handled = true
                                }
                            }

                                if (handled == null) RateFallback.handleState(activity.baseContext)

                            // On the positive button, has_rated is written in every sub-case,
                            // whether or not the review succeeded.
                            AnalyticsPrefs.preferences.edit().putBoolean("has_rated", true).apply()
                        }
                    }
                } else {
                    this.W(false, false)
                }
    }

    companion object {
        /**
         * Passed to RateDialogShowListener to choose the button styling.
         */
        const val variant = 0
    }
}
