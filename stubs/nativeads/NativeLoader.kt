// Stand-in for the native-ad loader of an ad-helper library that is not in the tree: only the library branches of ads.mediation.AdListenerAdapter name it, and the app creates none.
package nativeads

import android.view.View
import android.view.ViewGroup

class NativeLoader(val listener: LoaderListener, val config: LoaderConfig)

/** The loader's events, as AdListenerAdapter forwards them. */
open class LoaderListener {
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdImpression() {}
    open fun onAdFailedToLoad(code: Int, message: String) {}
}

/** Where the loader put its ad view. */
class LoaderConfig(val container: ViewGroup?, val adView: View?)
