package ads.view

import android.view.ViewGroup

/**
 * An activity that hosts the banner (MainActivity): the ad managers hide its banner container
 * while a full-screen ad shows, and reload the banner into it.
 */
interface MainActivityAd {
    /**
     * May be null; the managers then skip hiding and restoring the banner.
     */
    val bannerContainer: ViewGroup?

    val bannerView: ViewGroup?
        get() = bannerContainer
}
