/*
 * Handles a view click with the integer action code picking the branch, and target is cast to the
 * type that branch needs. Codes 0 to 2 forward to static handlers. The other codes act directly on
 * the target: clearing a text field, toggling password masking, toggling video playback, applying
 * a language and moving on, swapping player control panels, or reopening a rename dialog. Any code
 * not listed dismisses target as an AlertDialog. A target of the wrong type throws
 * ClassCastException.
 */
package com.applovin.impl.ui.action

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.DialogFragment
import com.all.social.video.downloader.R
import com.applovin.impl.ui.action.detail.item.ViewActionHandler
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.MaterialDatePicker
import com.twitter.sdk.android.tweetui.internal.VideoControlView
import com.twitter.sdk.android.tweetui.internal.VideoView
import com.video.downloader.activity.MainActivity
import com.video.downloader.player.PlayerActivity
import adapters.LanguageAdapter
import ads.AdConfig
import analytics.Analytics
import androidx.appcompat.app.AlertDialog
import config.RemoteConfig
import lb.a_2 as FirebaseTracker
import app.ui.SelectLanguageFragment
import app.ui.SettingsFragment
import listeners.RenameCallback
import app.media.dialog.MediaInfoDetailDialog
import app.media.dialog.RenameMediaDialog
import textfield.ClearTextIconDelegate
import textfield.MediaInfosListener
import textfield.SessionConfig

/**
 * 统一点击事件监听器
 */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> ActionViewController.handleClick(target as ActionViewController, view)
            1 -> ViewActionHandler.handleClick(target as ViewActionHandler, view)
            2 -> MaxNativeAdView.handleAdClick(target as MaxNativeAd, view)
            3 -> {
                (target as MaterialDatePicker<*>).selection
                throw NullPointerException()
            }
            4 -> {
                val fragment = target as ClearTextIconDelegate
                val editText = fragment.editText
                if (editText != null) {
                    val editable = editText.text
                    // A null Editable skips the clear, but refreshState still runs whenever the
                    // EditText exists.
                    if (editable != null) {
                        editable.clear()
                    }
                    fragment.refreshState()
                }
            }
            5 -> (target as SessionConfig).onIconClicked()
            6 -> {
                val delegate = target as MediaInfosListener
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor end is kept across the masking toggle and restored afterward. A
                    // value of -1, meaning no selection, is not restored.
                    val selectionEnd = editText.selectionEnd
                    // 切换密码显示/隐藏
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    delegate.refreshState()
                }
            }
            7 -> {
                val controlView = target as VideoControlView
                // The player is cast to VideoView on each access, so a player of any other type
                // throws here.
                if ((controlView.player as VideoView).isPlaying) {
                    (controlView.player as VideoView).pause()
                } else {
                    (controlView.player as VideoView).start()
                }
                // The control is refreshed after the toggle, so it reflects the new playing state.
                controlView.updateStateControl()
            }
            8 -> {
                val selectLanguageFragment = target as SelectLanguageFragment
                val activity = selectLanguageFragment.activity as MainActivity
                val fragment = selectLanguageFragment.binding.rvLanguages.adapter as LanguageAdapter
                activity.applyLanguage(fragment.selectedLanguage)
                // The value is true when there are no arguments or the key is absent. Only an
                // explicit false counts as not the first open.
                val isFirstOpen = if (selectLanguageFragment.arguments != null) selectLanguageFragment.requireArguments().getBoolean("isFirstOpen", true) else true

                if (isFirstOpen) {
                    // A failure in this tracker is swallowed, so the Analytics event and
                    // navigation below still run.
                    try {
                        FirebaseTracker.getInstance().analytics.logEvent(null, "exit_language_screen", null, false)
                    } catch (e: Throwable) {
                    }
                    Analytics.logEvent("exit_language_screen", null)

                    // There are three outcomes. If the remote flag is off, Home is shown. If it is
                    // on and AdConfig allows an ad, the tutorial is shown with 10000L. Otherwise,
                    // the tutorial is shown without that value.
                    if (!RemoteConfig.getBoolean("show_tut_at_first_open")) {
                        activity.showHome("", true, true)
                    } else if (AdConfig.canShowAd()) {
                        activity.showTutorial(10000L, true)
                    } else {
                        activity.showTutorial(isFirstOpen = true)
                    }
                } else {
                    // Outside the first open, the language screen returns to Settings.
                    activity.showFragment(SettingsFragment(), "FragmentSettings", true)
                }
            }
            9 -> {
                val playerActivity = target as PlayerActivity
                val playerView = playerActivity.playerView
                if (playerView != null) {
                    // The main controller is hidden and then disabled, so it cannot reappear while
                    // the speed panel is showing.
                    playerView.hideController()
                }
                val playerView2 = playerActivity.playerView
                if (playerView2 != null) {
                    playerView2.setUseController(false)
                }
                // The extra controls are hidden and the speed controls are shown. A view that is
                // not found is skipped.
                val v = playerActivity.findCachedViewById(R.id.playExtControlView)
                if (v != null) {
                    v.visibility = View.GONE
                }
                val v2 = playerActivity.findCachedViewById(R.id.playSpeedControlView)
                if (v2 != null) {
                    v2.visibility = View.VISIBLE
                }
            }
            10 -> {
                val mediaInfoDetailDialog = target as MediaInfoDetailDialog
                val fragmentManager = mediaInfoDetailDialog.childFragmentManager
                // An existing dialog with the same tag is dismissed first, so only one rename
                // dialog is open at a time.
                val fragment = fragmentManager.findFragmentByTag("DialogRename")
                if (fragment != null && fragment is DialogFragment) {
                    fragment.dismiss()
                }
                val mediaInfo = mediaInfoDetailDialog.mediaInfoLiveData.value
                // With no value in the LiveData, the old dialog is still dismissed but no new one
                // is shown.
                if (mediaInfo != null) {
                    val renameMediaDialog = RenameMediaDialog(mediaInfo)
                    renameMediaDialog.show(mediaInfoDetailDialog.childFragmentManager, "DialogRename")
                    val callback = RenameCallback(mediaInfoDetailDialog, 8)
                    // The confirm callback is attached after show(), on the same dialog instance.
                    renameMediaDialog.onConfirm = callback
                }
            }
            else -> (target as AlertDialog).dismiss()
        }
    }
}
