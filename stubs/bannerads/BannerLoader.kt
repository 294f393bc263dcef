// Stand-in for the banner loader of an ad-helper library that is not in the tree: only the library branches of ads.mediation.AdListenerAdapter name it, and the app creates none.
package bannerads

import nativeads.LoaderConfig
import nativeads.LoaderListener

class BannerLoader(val listener: LoaderListener, val config: LoaderConfig)
