/*
 * Builds the tutorial screen from a ViewPager2 over five fixed step fragments and a single button.
 * The page-change callback keeps the button's label matched to the current page. The click handler
 * either advances the pager or, on the last page, ends the tutorial through MainActivity. Both
 * read the pager, so they depend on onCreateView having set it first.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ads.AdConfig
import analytics.AnalyticsPrefs
import app.ui.TutorialStep1Fragment
import app.ui.TutorialStep2Fragment
import app.ui.TutorialStep3Fragment
import app.ui.TutorialStep4Fragment
import app.ui.TutorialStep5Fragment
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity

/**
 * "How to use": the five tutorial pages. Next turns the page; after the last one a first open goes
 * on to home, otherwise back to where the tutorial was opened. A positive timeCheckShowInters
 * (the caller saw an interstitial ready) shows one as the tutorial opens.
 */
class TutorialFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var pager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AnalyticsPrefs.trackScreen("TutorialScreenView")
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)
        pager = view.findViewById(R.id.tutorial_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            // The count is fixed at five, so index 4 is the last page, and the label and click
            // logic below hard-code that index.
            override fun getItemCount() = 5

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> TutorialStep1Fragment()
                1 -> TutorialStep2Fragment()
                2 -> TutorialStep3Fragment()
                3 -> TutorialStep4Fragment()
                else -> TutorialStep5Fragment()
            }
        }
        val next = view.findViewById<Button>(R.id.tutorial_next)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) =
                next.setText(if (position == 4) R.string.tutorial_done else R.string.tutorial_next)
        })
        // Example: on page 2 a click moves to page 3, while on page 4 it calls finish() instead.
        next.setOnClickListener { if (pager.currentItem < 4) pager.currentItem = pager.currentItem + 1 else finish() }
        // The check runs only on a fresh creation, not on one that restores saved state, so
        // recreating the fragment does not show the interstitial again. A missing argument counts
        // as 0.
        if (savedInstanceState == null && (arguments?.getLong("timeCheckShowInters") ?: 0L) > 0L) {
            AdConfig.showInterstitial(requireActivity(), "tutorial", null)
        }
        return view
    }

    private fun finish() {
        // Under any other host activity, finishing does nothing.
        val activity = activity as? MainActivity ?: return
        // A missing isFirstOpen argument counts as false, so the screen goes back.
        if (arguments?.getBoolean("isFirstOpen") == true) activity.showHome("", true, true) else activity.onBackPressed()
    }
}
