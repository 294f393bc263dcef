/*
 * Hosts the home screen, where a pasted or passed-in link is submitted for download and the list
 * of in-progress downloads is shown. createContentView inflates the binding, builds the download
 * list adapter on the shared download manager, and wires state holders, result launchers, click
 * handlers and ad observers. On a first launch without a link it fills in a demo link and shows a
 * guided highlight over the download button. onClick routes every button press, and the download
 * button also records click counts and analytics. onResume, onPause and onDetach observe, release
 * and rebuild the shared parser and ad resources around the view's lifetime.
 */
package ui

import media.facebook.LoginStatus
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.DownloadHistoryFragment
import app.ui.FragmentCallbacks
import app.ui.HomeFragmentAction
import app.ui.HomeUrlObserver
import app.ui.MainActivityPanelFragment
import app.ui.MediaInfoHandler
import app.ui.HomeObserver
import app.ui.SettingsFragment
import app.ui.DemoVideoClickListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import adapter.DownloadMediaInfoTaskAdapter
import ads.AdConfig
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.g0_2
import animation.AnimationFactories
import app.callbacks.ActionObserver
import app.callbacks.ActionRunnable
import app.callbacks.FunctionObserver
import media.MediaUtils
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import core.AppContextHolder
import app.download.AdConfigs
import databinding.FragmentHomeBinding
import analytics.Analytics
import interstitial.InterstitialAdCallback
import layout.GlobalLayoutUpdater
import listeners.AcknowledgeListener
import media.parse.MediaStore2
import media.MediaInfo
import callbacks.CallbackAdapter
import analytics.AnalyticsPrefs
import config.RemoteConfig
import results.ResultCallbacks
import shapes.OutlineShape
import showcase.ShowcaseView
import stats.DownloadStats
import targets.ViewTarget
import com.twitter.sdk.android.core.models.a_2 as JsonUtils
import viewmodel.DownloadingMediaViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every button in the layout routes through onClick here, so this fragment is its own click
 * listener.
 */
class HomeFragment : MainActivityPanelFragment(), View.OnClickListener {
    lateinit var binding: FragmentHomeBinding

    /**
     * These holders are each passed, with viewLifecycleOwner and an observer, to .e in
     * createContentView, so their observers are tied to the view's lifetime rather than the
     * fragment's.
     */
    val loadingState = g0_2<List<MediaInfo>>()
    val errorMessage = g0_2<Boolean>()

    var filePickerLauncher: ActivityResultLauncher<String>? = null
    var storageLauncher: ActivityResultLauncher<Intent>? = null

    val networkObserver = HomeUrlObserver(this)

    val authState = g0_2<String>("")
    val adsVisible = g0_2<Boolean>(false)
    var pendingAction = false
    val urlInput = g0_2<String>()
    /**
     * Set to true when a link is put into the input on creation. onResume reads it once and clears
     * it, so only the first resume after that skips the delayed runnable.
     */
    val pendingScrollFlag = AtomicBoolean(false)

    /**
     * Stays empty unless this is the first home open with no passed link, in which case it holds
     * the remote demo link.
     */
    var demoVideoLink = ""

    /**
     * Non-null only while the first-open highlight is showing. The download click hides it and
     * sets it back to null.
     */
    var tutorialShowcase: ShowcaseView? = null

    companion object {
        @JvmField
        val TAB_POSITION = 0
    }


    /* ---------- Fragment lifecycle ---------- */

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? =
        AnalyticsPrefs.trackScreen("HomeScreenView").run {
            // binding is lateinit, so every other method that reads it, including
            // isTutorialVisible and onDetach, throws if called before this line has run.
            binding = FragmentHomeBinding.inflate(inflater, container, false)

            binding.inputUrl.setOnPasteClickListener(HomeFragmentAction(this@HomeFragment, 0))

            /* Download queue */
            val dm = AppContextHolder.instance().downloadManager()
            // The adapter reads the app-wide download manager. All five listeners and displayMode
            // are assigned before setup() and refresh() are called on it.
            val adapter = DownloadMediaInfoTaskAdapter(dm, binding.rvList, 0, false).apply {
                downloadListener = MediaInfoHandler(this@HomeFragment, dm, 0)
                copyListener = MediaInfoHandler(this@HomeFragment, dm, 1)
                openListener = FragmentCallbacks(this@HomeFragment, 5)
                reclickListener = FragmentCallbacks(this@HomeFragment, 6)
                cancelListener = MediaInfoHandler(this@HomeFragment, dm, 2)
                displayMode = 0
                setup()
                refresh()
            }
            binding.rvList.adapter = adapter
            // A null item animator turns off RecyclerView's change animations, so frequent
            // progress updates do not make rows flicker.
            binding.rvList.itemAnimator = null

            // The view model is scoped to this fragment, so it survives configuration changes but
            // is not shared with other fragments.
            val downloadingMediaModelView = ViewModelProvider(
                this@HomeFragment,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            )[DownloadingMediaViewModel::class.java]
            downloadingMediaModelView.downloadingMedia.e(viewLifecycleOwner, HomeObserver(this@HomeFragment, 0))

            /* Observers */
            loadingState.e(viewLifecycleOwner, FunctionObserver(1, FragmentCallbacks(this@HomeFragment, 7)))
            errorMessage.e(viewLifecycleOwner, FunctionObserver(1, FragmentCallbacks(this@HomeFragment, 8)))
            adsVisible.e(viewLifecycleOwner, FunctionObserver(1, FragmentCallbacks(this@HomeFragment, 0)))
            urlInput.e(viewLifecycleOwner, FunctionObserver(1, FragmentCallbacks(this@HomeFragment, 1)))
            LoginStatus.loginStatus.e(viewLifecycleOwner, FunctionObserver(1, FragmentCallbacks(this@HomeFragment, 2)))
            authState.e(viewLifecycleOwner, FunctionObserver(1, FragmentCallbacks(this@HomeFragment, 3)))

            // This assignment replaces any listener already set on the shared download manager, so
            // the most recently created home view receives its events.
            dm.listener = FragmentCallbacks(this@HomeFragment, 4)

            // Activity result launchers must be registered before the fragment reaches STARTED,
            // and registering them during view creation meets that rule.
            filePickerLauncher = this@HomeFragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                ResultCallbacks(dm, this@HomeFragment, 8)
            )
            storageLauncher =
                this@HomeFragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this@HomeFragment, 18))

            /* Clicks */
            listOf(
                binding.btnHistory, binding.btnRate, binding.btnToolbar, binding.btnSettings,
                binding.btnAccount, binding.fabDownload, binding.btnPaste
            )
                .forEach { v -> v.setOnClickListener(this@HomeFragment) }

            AdConfig.observeAdState(viewLifecycleOwner, HomeObserver(this@HomeFragment, 1))

            (requireActivity() as MainActivity).let { activity ->
                activity.billingManager?.let { events ->
                    events.observeStatus(viewLifecycleOwner, ActionObserver(events, this@HomeFragment, 2))
                }
            }

            // TUT: Kiểm tra xem có URL từ arguments không và lấy cờ isFirstOpenHome
            val url = arguments?.getString("downloadUrl") ?: ""
            // A passed downloadUrl takes precedence. When it is non-empty, isFirstOpenHome is
            // ignored even if it is true.
            val isFirstOpenHome = arguments?.getBoolean("isFirstOpenHome") ?: false
            if (url.isNotEmpty()) {
                // An unsupported link is dropped without feedback, and pendingScrollFlag stays
                // false.
                if (MediaStore2.isSupportedUrl(url)) {
                    binding.inputUrl.setText(url)
                    urlInput.i(url)
                    pendingScrollFlag.set(true)
                }
            } else if (isFirstOpenHome) {
                demoVideoLink = RemoteConfig.getString("demo_video_link")
                binding.inputUrl.setText(demoVideoLink)
                pendingScrollFlag.set(true)
                binding.tutorialOverlay.visibility = View.VISIBLE
                binding.tutorialOverlay.setOnClickListener(DemoVideoClickListener())

                // The defaults are 500 ms of delay and 300 ms of fade. For example, {"delay":800}
                // yields delay 800 and fade 300. An empty string keeps both defaults.
                val tutorialConfigStr = RemoteConfig.getString("first_tut_anim_config")
                var delay = 500
                var fade = 300
                if (tutorialConfigStr.isNotEmpty()) {
                    try {
                        // A parse failure, a null result or a non-number value throws, and the
                        // catch below swallows it. If "delay" is read successfully and
                        // "fade_duration" then fails, the new delay is still kept.
                        val json = JsonUtils.j(tutorialConfigStr)!!
                        if (json.containsKey("delay")) {
                            delay = (json["delay"] as Number).toInt()
                        }
                        if (json.containsKey("fade_duration")) {
                            fade = (json["fade_duration"] as Number).toInt()
                        }
                    } catch (_: Throwable) {}
                }

                val activity = requireActivity()
                // The highlight is built by hand. It is kept invisible, does not dismiss on a
                // touch, and does not pass touches through to the target until show is called.
                tutorialShowcase = ShowcaseView(activity).apply {
                    shapePadding = 10
                    dismissOnTouch = false
                    dismissOnTargetTouch = false
                    targetTouchable = false
                    shouldAnimate = true
                    alternateAnimation = false
                    fadeDuration = 300L
                    delayInMillis = 0L
                    bottomMargin = 0
                    dismissed = false
                    renderOverNav = true
                    setWillNotDraw(false)
                    listeners = ArrayList()
                    layoutListener = GlobalLayoutUpdater(this)
                    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    setOnTouchListener(this)
                    maskColor = Color.parseColor("#dd335075")
                    visibility = View.INVISIBLE

                    val contentRoot = LayoutInflater.from(context)
                        .inflate(R.layout.showcase_content, this, true)
                    contentBox = contentRoot.findViewById<View>(R.id.content_box)
                    titleView = contentRoot.findViewById<TextView>(R.id.tv_title)
                    contentView = contentRoot.findViewById<TextView>(R.id.tv_content)
                    dismissView = contentRoot.findViewById<TextView>(R.id.tv_dismiss)
                    dismissView.setOnClickListener(this)
                    skipView = contentRoot.findViewById<TextView>(R.id.tv_skip)
                    skipView.setOnClickListener(this)

                    // The config-derived delay and fade are applied after the literal fadeDuration
                    // and delayInMillis set above, so the remote values are the ones in effect.
                    ShowcaseView.applyDelay(this, delay)
                    ShowcaseView.applyFadeDuration(this, fade)
                    ShowcaseView.applyContentStyle(this)
                    ShowcaseView.applyMaskColor(
                        this,
                        ContextCompat.getColor(requireContext(), R.color.tutorial_download_bg)
                    )
                    // The highlight points at the download button, which is the one button onClick
                    // still handles while the tutorial overlay is visible.
                    setTarget(ViewTarget(binding.fabDownload))
                    ShowcaseView.applyTitle(this)
                    ShowcaseView.applyDetail(this)
                    ShowcaseView.applyDismiss(this)
                    // A default outline shape and animation factory are supplied only if none has
                    // been set. The padding below is then applied to whichever shape is in place.
                    if (shape == null) {
                        setShape(OutlineShape(target, 3))
                    }
                    if (animationFactory == null) {
                        if (!alternateAnimation) {
                            setAnimationFactory(AnimationFactories(5))
                        } else {
                            setAnimationFactory(org.chromium.net.b_2())
                        }
                    }
                    shape.setPadding(shapePadding)
                    // Showing requires the activity, because the view is attached over the
                    // activity's window.
                    show(activity)
                }
            }

            /* Ads */
            if (RemoteConfig.getBoolean("enabled_home_banner_ads")) {
                // The banner is loaded only when the remote flag is on. The native ad observer
                // below is registered regardless of that flag.
                AdConfig.loadBanner(requireActivity(), binding.adContainer)
            }
            // The adapter is passed in so that native ad updates can be delivered into the
            // download list.
            AdConfig.observeNativeAd(viewLifecycleOwner, ActionObserver(this@HomeFragment, adapter, 3))

            binding.root
        }

    /**
     * The base panel class reads this to find where ads go. It depends on binding, so it is only
     * valid after createContentView.
     */
    override val container: ViewGroup get() = binding.adContainer

    /**
     * The adapter's reference to the list is cleared before the adapter is detached, so the
     * adapter no longer points at the old view.
     */
    override fun onDetach() {

        (binding.rvList.adapter as? DownloadMediaInfoTaskAdapter)?.recyclerView = null
        binding.rvList.adapter = null

        AdConfig.destroyBanner("home")
        // The home banner is destroyed and then preloaded again with the "home" screen config, so
        // a banner is ready when the screen is next shown.
        AdConfig.preloadBanner(requireContext(),
            AdConfigs.screenConfigs["home"], "home")

        // Each parser in the shared MediaStore2 list is released when this fragment detaches.
        for (supplier in MediaStore2.parsers)
            supplier.release()

        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // The same networkObserver instance is passed here and in onResume, which is why it is
        // held as a field instead of being created per call.
        MediaStore2.notifier.j(networkObserver)
    }

    override fun onResume() {
        super.onResume()
        // viewLifecycleOwner is read before the null check on view, so this relies on onResume
        // only running while a view exists.
        MediaStore2.notifier.e(viewLifecycleOwner, networkObserver)
        val rootView: View? = view
        if (rootView == null) return

        // The delayed runnable runs only when no link was just injected and the tutorial is not
        // showing. For example, right after a passed link, the flag is true and the runnable is
        // skipped.
        if (!pendingScrollFlag.get() && !isTutorialVisible()) {
            rootView.postDelayed(ActionRunnable(this, 1), 200)
        }
        pendingScrollFlag.set(false)
    }

    // Kiểm tra xem tutorial có đang hiển thị hay không chứ ko phải có animation ko
    fun isTutorialVisible(): Boolean {
        // This reports only whether the overlay view is visible. It does not report the showcase
        // animation or the tutorialShowcase field.
        return binding.tutorialOverlay.visibility == View.VISIBLE
    }

    /* ---------- Helper methods ---------- */

    fun notifyMainActivity() {
        // The activity null check avoids requireActivity throwing when the fragment is detached.
        if (activity != null)
            (requireActivity() as MainActivity).backPressedOnce.set(true)
    }

    /**
     * The clipboard is read first, and its text is kept only if the fragment is attached, visible
     * and still has a view. Only a supported link is written into the input.
     */
    fun pasteFromClipboard() {
        /* copy URL to the GUI component by using clipboard */
        MediaUtils.readClipboard(requireContext())
            ?.takeIf { view != null && activity != null && !isHidden }
            ?.toString()
            ?.let { text ->
                if (MediaStore2.isSupportedUrl(text)) {
                    binding.inputUrl.setText(text)
                }
            }
    }

    override fun onClick(v: View) {
        // This runs before the hidden or detached guard, so the activity's flag is set even for
        // clicks that are then ignored.
        notifyMainActivity()
        if (isHidden || this.activity == null || view == null)
            return
        val activity = (requireActivity() as MainActivity)
        when {
            // The history, toolbar, settings, rate and account buttons do nothing while the
            // tutorial overlay is visible.
            binding.btnHistory === v && !isTutorialVisible() ->
                activity.showFragment(
                    DownloadHistoryFragment(),
                    "FragmentDownloadedHistory",
                    true
                )

            binding.btnToolbar === v && !isTutorialVisible() ->
                if (this.activity != null)
                    (requireActivity() as MainActivity)
                        .handleMediaInfo(null)

            binding.btnSettings === v && !isTutorialVisible() ->
                activity.showFragment(
                    SettingsFragment(),
                    "FragmentSettings",
                    true
                )

            binding.btnRate === v && !isTutorialVisible() ->
                activity.showTutorial()

            binding.btnAccount === v && !isTutorialVisible() ->
                authState.i(
                    if (LoginStatus.isLoggedIn()) "show_logout"
                    else "show_login"
                )

            // The text in the input is read once and handed either to the interstitial callback or
            // straight to urlInput.
            binding.fabDownload == v -> {
                if (this.activity == null)
                    return
                val url = binding.inputUrl.text
                // A missing or non-Boolean flag casts to null, and null != false is true, so only
                // an explicit false skips the interstitial. With the tutorial visible, the ad is
                // shown only if the second remote flag is also on.
                if ((AdConfig.remoteFlags["show_inter_button_download"] as? Boolean) != false) {
                    if (isTutorialVisible()) {
                        if (RemoteConfig.getBoolean("show_inter_click_tut_download")) {
                            AdConfig.showInterstitial(
                                requireActivity(),
                                "fab_download",
                                InterstitialAdCallback(this, url, 3)
                            )
                        } else {
                            urlInput.i(url)
                        }
                    } else {
                        AdConfig.showInterstitial(
                            requireActivity(),
                            "fab_download",
                            InterstitialAdCallback(this, url, 3)
                        )
                    }
                } else {
                    urlInput.i(url)
                }
                // fetch takes a minimum interval in seconds, so a fetch is made only when cached
                // values are older than 1200 seconds, or 20 minutes.
                val counter = FirebaseRemoteConfig.getInstance()
                counter.fetch(1200L)
                    .addOnCompleteListener(
                        AcknowledgeListener(
                            counter,
                            0
                        )
                    )
                // The counter is incremented before the comparison. Going from 0 to 1 logs
                // "first_click_fab_download", and every later click logs "click_fab_download".
                val eventName = if (++DownloadStats.clickFabDownloadCount == 1L) {
                    "first_click_fab_download"
                } else {
                    "click_fab_download"
                }
                try {
                    lb.a_2.a().a.h(null, eventName, null, false)
                } catch (_: Throwable) {}
                Analytics.log(eventName, null)
                // The updated count is persisted asynchronously after each click.
                AnalyticsPrefs.preferences.edit()
                    .putLong("click_fab_download_count", DownloadStats.clickFabDownloadCount)
                    .apply()
                // The overlay check runs after the interstitial branch, so the extra tutorial
                // event is logged only while the overlay is still visible at this point.
                if (isTutorialVisible()) {
                    try {
                        lb.a_2.a().a.h(null, "click_tut_download", null, false)
                    } catch (_: Throwable) {}
                    Analytics.log("click_tut_download", null)
                }
                // The highlight is hidden on every download click, whether or not the tutorial was
                // visible, and the field is cleared.
                tutorialShowcase?.hide()
                tutorialShowcase = null
            }

            binding.btnPaste == v ->
                MediaUtils.readClipboard(requireContext())?.let {
                    // Unlike pasteFromClipboard, this writes any clipboard text into the input
                    // without checking that it is a supported link.
                    binding.inputUrl.setText(it.toString())
                }
        }
    }
}
