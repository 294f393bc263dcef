// Stand-in for the second native-ad loader of an ad-helper library that is not in the tree: only the library branches of ads.mediation.AdListenerAdapter name it, and the app creates none.
package nativeadsalt

import nativeads.LoaderConfig
import nativeads.LoaderListener

class NativeLoader(val listener: LoaderListener, val config: LoaderConfig)
