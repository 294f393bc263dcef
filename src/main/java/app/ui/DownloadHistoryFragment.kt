/*
 * Shows the downloaded-media list with its toolbar, wiring a DownloadMediaInfoTaskAdapter to item,
 * selection and popup listeners and feeding it from the view model's downloads and from ad
 * observers. onCreateView builds the binding and adapter, so it must run before onClick,
 * changeLayoutType or onDetach touch them. The layout type is read from and written back to
 * preferences under the same key, so it persists between sessions. onDetach unhooks the adapter,
 * stops this screen's ads and then requests a new ad load for the same screen key.
 */
package app.ui

import adapter.DownloadMediaInfoTaskAdapter
import ads.AdConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import config.RemoteConfig
import core.AppContextHolder
import media.MediaInfo
import databinding.HistoryListBinding
import app.media.dialog.MediaFileOperationDialog
import app.media.dialog.MoreOptionsPopup
import app.download.AdConfigs
import app.callbacks.ActionObserver as PurchaseObserver
import analytics.AnalyticsPrefs
import media.MediaUtils
import viewmodel.DownloadHistoryViewModel
import java.util.concurrent.atomic.AtomicBoolean

class DownloadHistoryFragment : MainActivityPanelFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: HistoryListBinding
    var viewModel: DownloadHistoryViewModel? = null

    lateinit var adapter: DownloadMediaInfoTaskAdapter

    /**
     * Kept equal to adapter.layoutType and the stored pref, with 0 when nothing is stored.
     */
    var layoutType: Int = 0

    /**
     * Starts true and is set true again on each onCreateView; nothing in this class sets it to
     * false.
     */
    val viewCreated: AtomicBoolean = AtomicBoolean(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsPrefs.trackScreen("DownloadedHistoryScreenView")

        viewCreated.set(true)

        binding = HistoryListBinding.inflate(inflater, container, false)

        val app = requireActivity().application
        val factory = DownloadHistoryViewModel.viewModelFactory(app)
        // The view model is scoped to this fragment, so it survives view recreation but not the
        // fragment itself.
        viewModel = ViewModelProvider(this, factory).get(DownloadHistoryViewModel::class.java)

        val downloadManager = AppContextHolder.get().downloadManager()

        layoutType = MediaUtils.prefs(requireContext()).getInt("pref_downloaded_list_layout", 0)

        adapter = DownloadMediaInfoTaskAdapter(downloadManager, binding.rvList, layoutType, true)
        // Each listener class is reused with a numeric code that selects its branch, and all of
        // them are bound to this fragment.
        adapter.onMoreClickListener = MediaItemListener(this, downloadManager, 1)
        adapter.onItemClickListener = MediaItemListener(this, downloadManager, 0)
        adapter.onItemLongClickListener = HistoryActionListener(this, 0)
        adapter.onCheckedChangeListener = HistoryActionListener(this, 1)
        adapter.onRetryClickListener = HistoryActionListener(this, 2)
        adapter.onShareClickListener = HistoryActionListener(this, 3)
        adapter.onSelectionChangedListener = HistoryCallback(this, 0)

        // Uses viewLifecycleOwner so updates stop when the view is destroyed, even if the fragment
        // lives on.
        viewModel?.observeDownloads(viewLifecycleOwner, HistoryObserver(this, 0))

        binding.ivBack.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        binding.ivHome.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)

        AdConfig.observeAdResults(viewLifecycleOwner, HistoryObserver(this, 1))

        val activity = this.requireActivity() as MainActivity
        val purchaseManager = activity.billingManager
        // When billingManager is null, purchase status is simply not observed.
        if (purchaseManager != null)
            purchaseManager.observeStatus(viewLifecycleOwner, PurchaseObserver(purchaseManager, this, 1))

        if (RemoteConfig.isEnabled("enabled_history_banner_ads"))
            AdConfig.loadBanner(this.requireActivity(), binding.adContainer)

        AdConfig.observeNativeAds(viewLifecycleOwner, HistoryObserver(this, 2))

        return binding.root
    }

    /**
     * Clears the adapter's onRecycle hook and unsets the RecyclerView's adapter before detaching.
     * The binding must already be initialized here, or lateinit access throws.
     */
    override fun onDetach() {
        val adapter = binding.rvList.adapter
        if (adapter is DownloadMediaInfoTaskAdapter)
            adapter.onRecycle = null

        binding.rvList.adapter = null

        AdConfig.stopScreen("download_history")

        val context = requireContext()
        // The config lookup yields null if download_history is absent from screenConfigs.
        AdConfig.loadAd(context, AdConfigs.screenConfigs["download_history"], "download_history")

        super.onDetach()
    }

    override val container: ViewGroup get() {
        return binding.adContainer
    }

    /**
     * Pushes the type to the adapter, redraws every row and persists it. The pref write is skipped
     * when the fragment has no context.
     */
    fun changeLayoutType(type: Int) {
        layoutType = type
        adapter.layoutType = type
        adapter.updateLayout()
        adapter.notifyDataSetChanged()
        context?.run {
            MediaUtils.prefs(requireContext()).edit()
                .putInt("pref_downloaded_list_layout", type)
                .apply()
        }
    }

    /**
     * Returns early when detached, without a view or being removed. Otherwise it dispatches by
     * comparing the clicked view with each toolbar view.
     */
    override fun onClick(v: View?) {
        if (this.activity == null || view == null)
            return

        if (isRemoving)
            return

        val back = binding.ivBack
        if (back == v) {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.onBackPressed()
        } else {
            val more = binding.ivMore
            if (more == v) {
                if (context == null)
                    return

                // The popup is shown only when the fragment is resumed and not hidden, and its
                // root view is attached (has a window token) and VISIBLE (0).
                if (this.activity == null || view == null || !this.isResumed || isHidden)
                    return

                val rootView = view
                if (rootView != null && rootView.windowToken != null && rootView.visibility == 0) {
                    val popupCtx = requireContext()
                    val menu = MoreOptionsPopup(popupCtx, layoutType)
                    // -2 is WRAP_CONTENT, so menuHeight below is measured from the content.
                    menu.height = -2
                    menu.width = -2
                    menu.isOutsideTouchable = true
                    menu.isFocusable = true
                    menu.elevation = popupCtx.resources.getDimensionPixelSize(R.dimen.options_pop_elevation).toFloat()

                    val bounds = IntArray(2)
                    more.getLocationInWindow(bounds)
                    // Measuring with spec 0 (UNSPECIFIED) gives the content's natural height,
                    // which is used for placement.
                    menu.contentView.measure(0, 0)
                    val menuHeight = menu.contentView.measuredHeight
                    val moreWidth = more.measuredWidth
                    val moreHeight = more.measuredHeight

                    // open above the button when there is not enough room below it
                    if (bounds[1] > requireContext().resources.displayMetrics.heightPixels - menuHeight - moreHeight / 2)
                        // For example, with a 2000px screen, a 600px menu and a 90px button, the
                        // threshold is 2000-600-45=1355. A button at y=1500 therefore opens the
                        // menu shifted up by 600+60=660, and both branches shift it left by the
                        // button width.
                        menu.showAsDropDown(more, -moreWidth, -menuHeight - moreHeight * 2 / 3)
                    else
                        menu.showAsDropDown(more, -moreWidth, -moreHeight / 3)

                    // The listeners are attached after showing; they only fire once the user picks
                    // an option.
                    menu.onOptionSelected = HistoryActionListener(this, 4)
                    menu.onDeleteAllClick = HistoryCallback(this, 1)
                }
            } else {
                val search = binding.ivSearch
                if (search == v) {
                    if (this.activity != null) {
                        val mainActivity = requireActivity() as MainActivity
                        mainActivity.handleMediaInfo(null)
                    }
                } else {
                    val home = binding.ivHome
                    if (home == v) {
                        val mainActivity = requireActivity() as MainActivity
                        mainActivity.showHome()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun showMediaInfoDialog(downloadHistoryFragment: DownloadHistoryFragment, mediaInfo: MediaInfo): Unit {
            val children = downloadHistoryFragment.parentFragmentManager.findFragmentByTag("DialogMoreActionMediaInfo")
            if (children is DialogFragment)
                children.dismiss()
            val mediaFileOperationDialog = MediaFileOperationDialog(mediaInfo)
            mediaFileOperationDialog.show(downloadHistoryFragment.parentFragmentManager, "DialogMoreActionMediaInfo")
        }
    }
}
