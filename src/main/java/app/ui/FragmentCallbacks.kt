/*
 * Connects HomeFragment's observed values to UI actions, with one class serving many sources and
 * the constructor's kind choosing which handler runs. invoke casts the untyped value according to
 * kind and delegates. Kinds 0, 2 and anything above 7 go to onFlagChanged, 1 and 3 go to
 * handleUrl, and 4 to 6 go to onMediaInfo, while 7 is handled inline by showing the download
 * quality sheet or a no-media toast. For kind 1, handleUrl checks a submitted URL (network,
 * supported link, storage permission before API 29) and then either hands it to
 * MediaStore2.notifier or starts a background check. Kind 3 turns show_logout, show_login and
 * show_require_login requests into dialogs wired to DialogResultListener. Dialogs and sheets are
 * found by tag and dismissed before a new one is shown, so a repeated event replaces the earlier
 * one instead of stacking on it.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import adapter.DownloadMediaInfoTaskAdapter
import ads.AdConfig
import analytics.Analytics
import config.RemoteConfig
import media.parse.MediaResult
import media.parse.MediaStore2
import app.extractor.UrlCheckCoroutine
import app.media.dialog.DialogButtonListener
import app.media.dialog.DialogCancelListener
import app.media.dialog.DownloadQualitySheet
import app.media.dialog.InvalidUrlBottomSheet
import app.media.dialog.MediaActionClickListener
import app.media.dialog.MediaInfoDetailDialog
import media.MediaInfo
import analytics.AnalyticsPrefs
import util.DialogPresenter
import media.facebook.LoginStatus
import lb.a_2 as AnalyticsProvider
import util.NetworkUtils
import com.all.social.video.downloader.R
import com.applovin.impl.mediation.debugger.DebuggerDialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import ui.HomeFragment

/**
 * The same kind is checked again inside each helper. A helper therefore only does the right thing
 * when invoke routed to it with the matching kind. For example, onMediaInfo treats every kind
 * except 4 and 5 as a delete request.
 */
class FragmentCallbacks(
    private val fragment: HomeFragment,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Reached from invoke for kinds 4, 5 and 6. Kind 6 has no branch of its own and uses the else
     * branch.
     */
    fun onMediaInfo(mediaInfo: MediaInfo) {
        when (kind) {
            4 -> { // refresh the changed item in the task list
                // Once the adapter is non-null it is cast to DownloadMediaInfoTaskAdapter without
                // a check. indexOf relies on MediaInfo equality and returns -1 when the item is
                // not in the list, which skips the refresh. For example, a match at position 2
                // calls notifyItemChanged(2).
                if (fragment.binding.rvList.adapter != null) {
                    val downloadMediaInfoTaskAdapter: DownloadMediaInfoTaskAdapter =
                        fragment.binding.rvList.adapter as DownloadMediaInfoTaskAdapter
                    val indexOf: Int = downloadMediaInfoTaskAdapter.items.indexOf(mediaInfo)
                    if (indexOf >= 0) {
                        downloadMediaInfoTaskAdapter.notifyItemChanged(indexOf)
                    }
                }
            }

            5 -> { // show the media details dialog
                fragment.notifyMainActivity()
                // Any detail dialog already under this tag is dismissed first, so only the most
                // recently requested media is shown.
                val existing = fragment.parentFragmentManager.findFragmentByTag("DialogMediaInfoDetail")
                if (existing is DialogFragment) {
                    existing.dismiss()
                }
                MediaInfoDetailDialog(mediaInfo).show(fragment.parentFragmentManager, "DialogMediaInfoDetail")
            }

            else -> { // confirm deleting the file
                fragment.notifyMainActivity()
                val context: Context = fragment.requireContext()
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(context)
                val mes: String =
                    context.getString(R.string.confirm_delete_file_message)
                builder.setMessage(mes)
                // The negative button gets DialogClickListener(5), and the positive button gets
                // MediaActionClickListener built with 1 and the media. That is the only point
                // where the chosen item reaches the confirm action.
                val dialogBuilder = builder
                    .setNegativeButton(R.string.cancel_button_label, DialogClickListener(5))
                    .setPositiveButton(
                        R.string.ok_button_label,
                        MediaActionClickListener(1, mediaInfo)
                    )
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialogBuilder.setCancelable(false)
                dialogBuilder.create().show()
            }
        }
    }

    /**
     * The value's runtime type must match kind, because each `as` cast throws ClassCastException
     * on a mismatch. Kinds 4 to 6 cast to a non-null MediaInfo, so a null value throws there,
     * while the Boolean and String kinds accept null.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> // invalid URL flag
                onFlagChanged(value as Boolean?)

            1 -> // URL submitted
                handleUrl(value as String?)
            2 -> // Facebook login state
                onFlagChanged(value as Boolean?)
            3 -> // Facebook dialog request
                handleUrl(value as String?)

            4 -> // media info updated
                onMediaInfo(value as MediaInfo)
            5 -> // media details requested
                onMediaInfo(value as MediaInfo)
            6 -> // delete requested
                onMediaInfo(value as MediaInfo)
            7 -> { // media lookup finished
                // Generic types are erased, so only the List type is checked here. A wrong element
                // type would only fail later, when an element is used.
                val mediaInfos: List<MediaInfo> = value as List<MediaInfo>
                // When media is found, the input text goes back to the theme's textColorEdit,
                // undoing the colorError that the empty branch sets.
                if (!mediaInfos.isEmpty()) {
                    val urlInputView = this.fragment.binding.inputUrl
                    val typedValue = TypedValue()
                    urlInputView.context.theme
                        .resolveAttribute(R.attr.textColorEdit, typedValue, true)
                    urlInputView.setTextColor(typedValue.data)
                    // Tutorial visibility is read once. It is passed to the sheet and also makes
                    // the sheet non-cancelable, so it cannot be dismissed while the tutorial is
                    // visible.
                    val isTutorialVisible = this.fragment.isTutorialVisible()
                    val existing = this.fragment.parentFragmentManager.findFragmentByTag("BottomSheetDownload")
                    if (existing is DialogFragment) {
                        existing.dismiss()
                    }
                    val downloadQualitySheet: DialogFragment =
                        DownloadQualitySheet(mediaInfos, isTutorialVisible)
                    if (isTutorialVisible) {
                        downloadQualitySheet.isCancelable = false
                    }
                    downloadQualitySheet.show(this.fragment.parentFragmentManager, "BottomSheetDownload")
                    // The demo link is cleared only after the sheet has been shown, and only when
                    // media was found.
                    this.fragment.demoVideoLink = ""
                    try {
                        // Gated by remote config. The whole block is wrapped so that a config or
                        // analytics failure cannot affect the sheet already shown. A null url4mp4
                        // means no event is logged.
                        if (RemoteConfig.isEnabled("dev_fix_media_share")) {
                            val url4mp4: String? =
                                MediaStore2.getUrl4mp4(
                                    this.fragment.binding.inputUrl.text, mediaInfos
                                )
                            if (url4mp4 != null) {
                                val bundle: Bundle =
                                    Bundle()
                                bundle.putString("content_id", url4mp4)
                                AnalyticsProvider.get().logEvent(
                                    "dev_fix_media_share",
                                    bundle
                                )
                            }
                        }
                    } catch (th: Throwable) {
                        // Ignored.
                    }
                } else {
                    // When nothing is found, the input text turns to the theme's colorError and a
                    // long toast appears. The toast is skipped when the fragment has no context,
                    // and any failure while showing it is ignored.
                    val urlInputView = this.fragment.binding.inputUrl
                    val typedValue = TypedValue()
                    urlInputView.context.theme
                        .resolveAttribute(R.attr.colorError, typedValue, true)
                    urlInputView.setTextColor(typedValue.data)
                    val context = this.fragment.context
                    if (context != null) {
                        try {
                            Toast.makeText(
                                context,
                                context.getResources().getText(R.string.no_media_found),
                                Toast.LENGTH_LONG
                            ).show()
                        } catch (th2: Throwable) {
                            // Ignored.
                        }
                    }
                }
            }

            else -> // URL check in progress
                onFlagChanged(value as Boolean?)
        }
    }

    /**
     * For kind 0, flag!! throws on null, and false does nothing. true passes false to adsVisible.i
     * and then, if possible, shows a fresh InvalidUrlBottomSheet whose tutorial click runs
     * HomeFragmentAction with the fragment and 1.
     */
    fun onFlagChanged(flag: Boolean?) {
        when (kind) {
            0 ->
                if (flag!!) {
                    this.fragment.adsVisible.i(false)
                    try {
                        // A hidden or detached fragment gets no sheet. Fragment-manager exceptions
                        // are swallowed so this observer cannot crash.
                        if (!fragment.isHidden && fragment.activity != null && fragment.view != null) {
                            val existing = fragment.parentFragmentManager.findFragmentByTag("InvalidUrlBottomSheet")
                            if (existing is DialogFragment) {
                                existing.dismiss()
                            }
                            val invalidUrlBottomSheet: InvalidUrlBottomSheet = InvalidUrlBottomSheet()
                            invalidUrlBottomSheet.onTutorialClick = HomeFragmentAction(this.fragment, 1)
                            invalidUrlBottomSheet.a0(fragment.parentFragmentManager, "InvalidUrlBottomSheet")
                        }
                    } catch (th: Throwable) {
                        // Ignored.
                    }
                }

            // Kind 2 only swaps the status icon between the logged-in and not-logged-in drawables,
            // and a null flag throws.
            2 ->
                this.fragment.binding.fbStatusIcon.setImageResource(
                    if (flag!!) R.drawable.ic_fb_status_login else R.drawable.ic_fb_status_no_login
                )

            else -> if (flag != null) {
                // For the remaining kinds a null flag is ignored. Otherwise any progress dialog is
                // dismissed first, so false just closes it and true replaces it with a new
                // ProgressDialogFragment.
                val existing = fragment.parentFragmentManager.findFragmentByTag("CheckURLProgress")
                if (existing is DialogFragment) {
                    existing.dismiss()
                }
                if (flag) {
                    ProgressDialogFragment().show(fragment.parentFragmentManager, "CheckURLProgress")
                }
            }
        }
    }

    /**
     * Kind 1 processes a submitted URL. Every other kind, which is 3 when called from invoke,
     * handles a dialog-request string.
     */
    fun handleUrl(str: String?) {
        when (kind) {
            1 -> if (str != null) {
                // Runs before any check, so it happens even when a later step returns early or
                // fails.
                this.fragment.urlInput.i(null)
                // When the fragment is detached, the URL is not processed. An error_no_context
                // event is logged only if MediaStore2 reports a parser name for the URL.
                if (this.fragment.context != null) {
                    val isNetworkAvailable: Boolean =
                        NetworkUtils.isNetworkAvailable(this.fragment.requireContext())
                    if (isNetworkAvailable) {
                        if (MediaStore2.isSupportedUrl(str)) {
                            // Below API 29, WRITE_EXTERNAL_STORAGE must be granted before the URL
                            // is parsed, and from API 29 on this check is skipped. When the
                            // permission is missing, the code either shows a rationale dialog or
                            // launches the request through filePickerLauncher, and in both cases
                            // it returns without processing the URL on this call.
                            if (Build.VERSION.SDK_INT < 29) {
                                val permissionContext: Context = this.fragment.requireContext()
                                if (ContextCompat.checkSelfPermission(
                                        permissionContext,
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    Log.i(
                                        "PermissionUtils",
                                        "Permission NOT granted: " + "android.permission.WRITE_EXTERNAL_STORAGE"
                                    )
                                    if (this.fragment.shouldShowRequestPermissionRationale(
                                            "android.permission.WRITE_EXTERNAL_STORAGE"
                                        )
                                    ) {
                                        val context: Context? = this.fragment.context
                                        if (context != null) {
                                            val builder: AlertDialog.Builder =
                                                AlertDialog.Builder(context)
                                                    .setTitle(context.getString(R.string.desc_storage_permission_title))
                                            val mes2: String =
                                                context.getString(R.string.desc_storage_permission_msg)
                                            builder.setMessage(mes2)
                                            // The negative button gets DialogClickListener(0). The
                                            // positive button gets DebuggerDialogClickListener
                                            // built with the fragment and 3.
                                            val dialogBuilder = builder
                                                .setNegativeButton(
                                                    R.string.cancel_button_label, DialogClickListener(
                                                        0
                                                    )
                                                )
                                                .setPositiveButton(
                                                    R.string.ok_button_label, DebuggerDialogClickListener(
                                                        this.fragment, 3
                                                    )
                                                )
                                            dialogBuilder.setCancelable(false)
                                            dialogBuilder.create().show()
                                        }
                                        // Returns even when the context is null, in which case
                                        // neither a dialog nor a permission request appears.
                                        return
                                    }
                                    this.fragment.filePickerLauncher?.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                                    return
                                }
                                Log.i(
                                    "PermissionUtils",
                                    "Permission granted: " + "android.permission.WRITE_EXTERNAL_STORAGE"
                                )
                            }
                            // A nonzero status or an empty item list sends the URL down the slow
                            // path: errorMessage.i gets true and UrlCheckCoroutine runs on
                            // Dispatchers.IO. Status 0 with at least one item passes the URL
                            // straight to MediaStore2.notifier instead.
                            val result: MediaResult = MediaStore2.findOrCreate(str)
                            if (result.status != 0 || result.items.isEmpty()) {
                                this.fragment.errorMessage.i(true)
                                // GlobalScope is not bound to the fragment's lifecycle, so this
                                // job keeps running after the fragment or its view goes away.
                                GlobalScope.launch(Dispatchers.IO, block = UrlCheckCoroutine(str))
                            } else {
                                MediaStore2.notifier.i(str)
                            }
                        } else {
                            // For an unsupported URL, error logging depends on the input. An empty
                            // string logs error_empty_link. Anything else is logged only when
                            // log_error_host is enabled, and then with its host.
                            this.fragment.adsVisible.i(true)
                            if (str.length == 0) {
                                Analytics.logEvent("error", "error_empty_link")
                            } else if (RemoteConfig.isEnabled("log_error_host")) {
                                var parse: HttpUrl? = null
                                try {
                                    parse = str.toHttpUrl()
                                } catch (th: Throwable) {
                                    // Ignored.
                                }
                                val host: String = if (parse == null || (parse.host as String?) == null) {
                                    "invalid_host"
                                } else {
                                    parse.host
                                }
                                Analytics.logEvent("error", "error_wrong_link", host)
                            }
                        }
                    } else {
                        // With no network, a cancelable alert is shown and recorded through
                        // AnalyticsPrefs. error_no_network is logged only when a parser name is
                        // found.
                        val context2: Context = this.fragment.requireContext()
                        val builder: AlertDialog.Builder = AlertDialog.Builder(context2)
                        builder.setTitle(R.string.no_internet_title)
                        val mes3: String = context2.getString(R.string.no_internet_msg)
                        builder.setMessage(mes3)
                        val dialogBuilder = builder.setPositiveButton(
                            R.string.ok_button_label, DialogClickListener(
                                3
                            )
                        )
                        dialogBuilder.setCancelable(true)
                        val dialog: AlertDialog = dialogBuilder.create()
                        dialog.show()
                        AnalyticsPrefs.recordDialog("NoInternetConnectionDialog")
                        val type: String? = MediaStore2.getParserName(str)
                        if (type != null) {
                            Analytics.logEvent(type, "error_no_network")
                        }
                    }
                } else {
                    val type2: String? = MediaStore2.getParserName(str)
                    if (type2 != null) {
                        Analytics.logEvent(type2, "error_no_context")
                    }
                }
            }

            else -> if (str!!.length > 0) {
                // str!! throws on null, and an empty string is ignored. authState.i("") runs
                // before the activity check. pendingAction stores the login status at the moment
                // of the request, and any string other than the three below does nothing further.
                this.fragment.authState.i("")
                if (this.fragment.activity != null) {
                    this.fragment.pendingAction = LoginStatus.isLoggedIn()
                    // Positive, negative and cancel all reach DialogResultListener kind 0, through
                    // DialogButtonListener ids 0 and 1 and DialogCancelListener id 0. Each of the
                    // three dialogs here uses its own ids. Each one is shown through
                    // DialogPresenter, logs a show event and then calls AdConfig.markShown.
                    if (str == "show_logout") {
                        val context3: Context =
                            this.fragment.requireActivity()
                        val resultListener: DialogResultListener =
                            DialogResultListener(this.fragment, 0)
                        val builder2: AlertDialog.Builder = AlertDialog.Builder(context3)
                        builder2.setTitle(R.string.logout_fb_desc_title)
                        val mes4: String =
                            context3.getString(R.string.logout_fb_desc_msg)
                        builder2.setMessage(mes4)
                        val dialogBuilder = builder2
                            .setPositiveButton(
                                R.string.logout_button_label,
                                DialogButtonListener(resultListener, 0)
                            )
                            .setNegativeButton(
                                R.string.cancel_button_label,
                                DialogButtonListener(resultListener, 1)
                            )
                        dialogBuilder.setOnCancelListener(DialogCancelListener(resultListener, 0))
                        dialogBuilder.setCancelable(true)
                        val dialog: AlertDialog = dialogBuilder.create()
                        DialogPresenter.show(dialog)
                        try {
                            AnalyticsProvider.get().logEvent(
                                "logout_facebook_popup_show",
                                null
                            )
                        } catch (th2: Throwable) {
                            // Ignored.
                        }
                        AdConfig.markShown()
                    } else if (str == "show_login") {
                        val context4: Context =
                            this.fragment.requireActivity()
                        val resultListener2: DialogResultListener =
                            DialogResultListener(this.fragment, 1)
                        val builder3: AlertDialog.Builder = AlertDialog.Builder(context4)
                        builder3.setTitle(R.string.login_fb_desc_title)
                        val mes5: String =
                            context4.getString(R.string.login_fb_desc_msg)
                        builder3.setMessage(mes5)
                        val dialogBuilder = builder3
                            .setPositiveButton(
                                R.string.login_button_label,
                                DialogButtonListener(resultListener2, 2)
                            )
                            .setNegativeButton(
                                R.string.cancel_button_label,
                                DialogButtonListener(resultListener2, 3)
                            )
                        dialogBuilder.setOnCancelListener(DialogCancelListener(resultListener2, 1))
                        dialogBuilder.setCancelable(true)
                        val dialog: AlertDialog = dialogBuilder.create()
                        DialogPresenter.show(dialog)
                        try {
                            AnalyticsProvider.get().logEvent(
                                "login_facebook_popup_show",
                                null
                            )
                        } catch (th3: Throwable) {
                            // Ignored.
                        }
                        AdConfig.markShown()
                    } else if (str == "show_require_login") {
                        val context5: Context =
                            this.fragment.requireActivity()
                        val resultListener3: DialogResultListener =
                            DialogResultListener(this.fragment, 2)
                        val builder4: AlertDialog.Builder = AlertDialog.Builder(context5)
                        builder4.setTitle(R.string.login_fb_required_title)
                        val mes6: String =
                            context5.getString(R.string.login_fb_required_msg)
                        builder4.setMessage(mes6)
                        val dialogBuilder = builder4
                            .setPositiveButton(
                                R.string.login_button_label,
                                DialogButtonListener(resultListener3, 4)
                            )
                            .setNegativeButton(
                                R.string.cancel_button_label,
                                DialogButtonListener(resultListener3, 5)
                            )
                        dialogBuilder.setOnCancelListener(DialogCancelListener(resultListener3, 2))
                        dialogBuilder.setCancelable(true)
                        val dialog: AlertDialog = dialogBuilder.create()
                        DialogPresenter.show(dialog)
                        try {
                            AnalyticsProvider.get().logEvent(
                                "login_facebook_popup_show",
                                null
                            )
                        } catch (th4: Throwable) {
                            // Ignored.
                        }
                        AdConfig.markShown()
                    }
                }
            }
        }
    }
}
