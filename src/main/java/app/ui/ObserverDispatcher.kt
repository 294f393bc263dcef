/*
 * Routes each update of the observed data to one of four screens, chosen by the index given at
 * construction, and casts owner and value with `as`, which throws if the pairing is wrong. For the
 * splash it records that the language-screen ad has loaded. For settings it sets the bottom
 * padding around a banner. For the language screen and the quit dialog it builds a native ad view
 * from the ad data, or takes a ready-made View, and swaps it into the screen's container.
 */
package app.ui

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ads.AdConfig
import ads.AdResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.all.social.video.downloader.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.rn
import config.RemoteConfig
import listeners.LayoutChangeListener
import app.media.dialog.ConfirmQuitDialog
import java.util.HashMap

// Observer shared by several fragments; index selects which fragment it serves.
class ObserverDispatcher(val index: Int, val owner: Fragment) :
    Observer<Any?> {

    /**
     * Called with each new value of the observed data; the branch depends only on index, never on
     * the runtime type of value.
     */
    override fun onChanged(value: Any?) {
        when (index){
            0 -> {
                val fragment = owner as SplashFragment
                val map = value as HashMap<*, *>
                // The map holds ad results keyed by screen name; a non-null ad under
                // "select_language" sets the flag that SplashTimeoutRunnable polls, so a
                // first-open splash can leave early.
                if ((map["select_language"] as AdResult?)?.ad != null) {
                    fragment.languageSelected.set(true)

                }
            }
            1 -> {
                val fragment = owner as SettingsFragment

                // Here the value is a Boolean rather than a map; true reserves room under the
                // content for a banner and false removes that bottom inset.
                val isFirstOpen = value as Boolean
                if (isFirstOpen) {
                    val view: View = fragment.binding.contentLayout
                    val paddingLeft: Int = fragment.binding.contentLayout.paddingLeft
                    val paddingTop: Int = fragment.binding.contentLayout.paddingTop
                    val paddingRight: Int = fragment.binding.contentLayout.paddingRight
                    val bannerHeight: Int = AdConfig.getBannerHeight(fragment.requireContext())

                    val windowManager: WindowManager =
                        fragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Bottom padding is the banner height plus 4 dp in pixels (densityDpi / 160 is
                    // the dp scale): at 480 dpi that is 4 × 480 / 160 = 12 px, so a 150 px banner
                    // gives 162 px; the other three sides are read back and kept.
                    view.setPadding(paddingLeft, paddingTop, paddingRight, (bannerHeight + (displayMetrics.densityDpi * 4.0f / 160.0f).toInt()))
                } else {
                    val view: View = fragment.binding.contentLayout
                    val paddingLeft: Int = fragment.binding.contentLayout.paddingLeft
                    val paddingTop: Int = fragment.binding.contentLayout.paddingTop
                    // Zeroes only the bottom padding, undoing the banner inset while keeping left,
                    // top and right.
                    view.setPadding(paddingLeft, paddingTop, fragment.binding.contentLayout.paddingRight, 0)

                }
            }
            2 -> {
                val languageFragment = owner as SelectLanguageFragment

                // The language screen receives the same keyed map as the splash and reads the same
                // "select_language" entry.
                val map = value as HashMap<*, *>

                (map["select_language"] as AdResult?)?.let {
                    // Stays null unless the ad is a NativeAd or already a View; any other ad type
                    // leaves the container as it was.
                    var view: View? = null
                    val adContent: Any? = it.ad
                    if (adContent is NativeAd) {
                        // Inflated without a parent so it can be added to the container later; the
                        // layout's root must be a NativeAdView for the cast to succeed.
                        val adLayout =
                            LayoutInflater.from(languageFragment.context)
                                .inflate(R.layout.admob_native_ad_big_item, null as ViewGroup?, false)
                        val nativeAdView =
                            adLayout as NativeAdView
                        view = nativeAdView
                        val ad: NativeAd = adContent
                        nativeAdView.setVisibility(View.VISIBLE)

                        // Set other ad assets
                        val iconView: View = view.findViewById<View>(R.id.ad_icon)
                        // The icon is optional in the ad data; a missing icon hides its view but
                        // the view is still registered below.
                        if (ad.icon != null) {
                            iconView.setVisibility(View.VISIBLE)
                            (iconView as ImageView).setImageDrawable(ad.icon!!.drawable)
                        } else {
                            iconView.setVisibility(View.GONE)
                        }
                        nativeAdView.setIconView(iconView)

                        val headlineView: View =
                            view.findViewById(R.id.ad_headline)

                        (headlineView as TextView).setText(ad.headline)
                        nativeAdView.setHeadlineView(headlineView)

                        // Body and media are looked up as nullable, so a layout without them is
                        // tolerated, while the icon, headline and call-to-action ids are expected
                        // to exist.
                        val bodyView: View? =
                            view.findViewById(R.id.ad_body)
                        if (bodyView != null) {
                            (bodyView as TextView).setText(ad.body)
                            nativeAdView.setBodyView(bodyView)
                        }
                        val mediaView: View? =
                            view.findViewById(R.id.ad_media)
                        if (mediaView != null) {
                            nativeAdView.setMediaView(mediaView as MediaView)
                            if (ad.getMediaContent() != null) {
                                (mediaView as MediaView).setMediaContent(
                                    ad.getMediaContent()
                                )
                            }
                        }
                        val callToActionView: View =
                            view.findViewById(R.id.ad_call_to_action)
                        if (ad.callToAction != null) {
                            callToActionView.setVisibility(View.VISIBLE)
                            (callToActionView as Button).setText(ad.callToAction)
                        } else {
                            callToActionView.setVisibility(View.GONE)
                        }
                        nativeAdView.setCallToActionView(callToActionView)

                        // Binding the ad comes after every asset view above has been filled and
                        // registered.
                        nativeAdView.setNativeAd(ad)
                    } else {
                        if (adContent is View) {
                            view = adContent
                        }
                    }
                    // The layout listener with index 2 is attached before the view joins the
                    // container, so it sees the first layout pass; removeAllViews makes each
                    // update replace the previous ad rather than stack on it.
                    if (view != null) {
                        view.addOnLayoutChangeListener(LayoutChangeListener(languageFragment, 2))

                        languageFragment.binding.container.removeAllViews()
                        languageFragment.binding.container.addView(view)
                    }
                }
                    ?: run {
                        // Reached only when the map has no "select_language" result: the let block
                        // ends in an if without else, so it returns Unit and the elvis branch runs
                        // solely for a null entry. With nothing to show, the main layout's bottom
                        // padding is cleared.
                        val view: View = languageFragment.binding.mainLayout
                        val paddingLeft: Int = languageFragment.binding.mainLayout.paddingLeft
                        val paddingTop: Int = languageFragment.binding.mainLayout.paddingTop
                        view.setPadding(
                            paddingLeft,
                            paddingTop,
                            languageFragment.binding.mainLayout.paddingRight,
                            0
                        )
                    }
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here, treating owner as the quit dialog and
                // reading the "quit_app" entry.
                val quitDialog = owner as ConfirmQuitDialog

                val map = value as HashMap<*, *>
                map.get("quit_app").let { it as AdResult? }?.let { adResult ->
                    if (quitDialog.activity != null && quitDialog.context != null) {
                        if (adResult.ad is NativeAd) {
                            val adLayout =
                                LayoutInflater.from(quitDialog.context)
                                    .inflate(R.layout.admob_native_ad_big_item, null, false)
                            val nativeAdView = adLayout as NativeAdView

                            val ad = adResult.ad as NativeAd
                            nativeAdView.setVisibility(View.VISIBLE)

                            val iconView: ImageView =
                                nativeAdView.findViewById<ImageView>(R.id.ad_icon)
                            if (ad.icon != null) {
                                iconView.setVisibility(View.VISIBLE)
                                iconView.setImageDrawable(ad.icon!!.drawable)
                            } else {
                                iconView.setVisibility(View.GONE)
                            }
                            nativeAdView.setIconView(iconView)

                            val headlineView: View =
                                nativeAdView.findViewById(R.id.ad_headline)
                            headlineView as TextView
                            headlineView.setText(ad.headline)
                            nativeAdView.setHeadlineView(headlineView)

                            val bodyView: View? =
                                nativeAdView.findViewById(R.id.ad_body)
                            if (bodyView != null) {
                                bodyView as TextView
                                bodyView.text = ad.body
                                nativeAdView.setBodyView(bodyView)
                            }

                            val mediaView: MediaView? =
                                nativeAdView.findViewById(R.id.ad_media)
                            if (mediaView != null) {
                                nativeAdView.setMediaView(mediaView as MediaView)
                                if (ad.getMediaContent() != null) {
                                    mediaView.setMediaContent(ad.getMediaContent())
                                }


                                val context = nativeAdView.getContext() // Get context from view

                                val windowManager =
                                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                                val display = windowManager.defaultDisplay
                                val size = Point()
                                display.getSize(size)

                                // The cap is a remote-config fraction of the display height: with
                                // a 2000 px tall display and a ratio of 0.3 the cap is 600 px, so
                                // a media view laid out at 800 px is cut to 600 px.
                                val appThemeMinSizePercent = RemoteConfig.getNativeMediaHeightRatio()
                                val maxHeight =
                                    (size.y * appThemeMinSizePercent).toInt() // Convert percentage to pixels

                                rn.v(
                                    ("AdmobNativeAdViewItemHolder " + mediaView.getLayoutParams().height + " , " + maxHeight + " , " + appThemeMinSizePercent)
                                )
                                // Only a fixed height above the cap is reduced; MATCH_PARENT and
                                // WRAP_CONTENT are negative constants and are never greater than
                                // the cap.
                                if (mediaView.getLayoutParams().height > maxHeight) { // If height is too large
                                    mediaView.getLayoutParams().height = maxHeight // Set height to max size
                                    mediaView.requestLayout() // Request layout update

                                    rn.v(
                                        ("AdmobNativeAdViewItemHolder " + mediaView.getWidth() + " , " + mediaView.getHeight())
                                    )
                                }
                            }
                            val callToActionView: View =
                                nativeAdView.findViewById(R.id.ad_call_to_action)
                            callToActionView as Button
                            if (ad.callToAction != null) {
                                callToActionView.visibility = View.VISIBLE
                                callToActionView.setText(ad.callToAction)
                            } else {
                                callToActionView.visibility = View.GONE
                            }
                            nativeAdView.setCallToActionView(callToActionView)

                            nativeAdView.setNativeAd(ad)
                            // As on the language screen, the container is emptied first so each
                            // update shows a single ad.
                            quitDialog.binding.container.removeAllViews()
                            quitDialog.binding.container.addView(nativeAdView)
                        } else {
                            // A ready-made View ad is added as is, without inflating a layout or
                            // registering assets.
                            if (adResult.ad is View) {
                                quitDialog.binding.container.removeAllViews()
                                quitDialog.binding.container.addView(adResult.ad as View)
                            }
                        }
                    }
                }
            }
        }
    }
}
