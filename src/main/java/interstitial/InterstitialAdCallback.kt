package interstitial

import ui.HomeFragment

/** Runs after the interstitial of Home's download button (kind 3): submits the link for the check. */
class InterstitialAdCallback(val fragment: HomeFragment, val url: String, val kind: Int) : () -> Unit {
    /**
     * Submits the url fixed at construction, even if the input has changed since.
     */
    override fun invoke() {
        fragment.urlInput.i(url)
    }
}
