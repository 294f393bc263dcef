/*
 * Tracks an app-open ad while it is on screen: showing it hides the current MainActivityAd banner
 * and stores the banner's earlier visibility in the shared holder, and dismissing it restores that
 * visibility. Both dismissal and a failed show clear the owner's ad and showing flag and start
 * loading the next app-open ad.
 */
package ads.mediation

import ads.view.MainActivityAd
import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

class AppOpenFullScreenCallback(
    private val owner: AppAdManager,
    private val context: Context,
    private val visibilityHolder: Ref.ObjectRef<Int?>
) : FullScreenContentCallback() {

    /**
     * Both hooks are private vals set to empty lambdas, so the invoke calls below do nothing.
     */
    private val onDismissed: (() -> Unit)? = {}
    private val onShown: (() -> Unit)? = {}

    override fun onAdDismissedFullScreenContent() {
        owner.appOpenAd = null
        owner.appOpenShowing = false
        owner.loadAppOpenAd(context)
        // Restore the banner visibility saved when the ad was shown
        if (visibilityHolder.element != null) {
            val activity = owner.currentActivity
            if (activity is MainActivityAd) {
                activity.bannerContainer?.visibility = visibilityHolder.element!!
            }
        }
        onDismissed?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        owner.appOpenAd = null
        owner.appOpenShowing = false
        owner.loadAppOpenAd(context)
    }

    override fun onAdShowedFullScreenContent() {
        // The owner's ad reference is dropped as soon as the ad shows, while appOpenShowing stays
        // true until dismissal or a failed show.
        owner.appOpenAd = null
        owner.appOpenShowing = true
        val activity = owner.currentActivity
        if (activity is MainActivityAd) {
            val banner = activity.bannerContainer
            visibilityHolder.element = banner?.visibility
            banner?.visibility = View.GONE
        }
        onShown?.invoke()
    }
}
