// Stands for EmojiCompat's MetadataRepoLoaderCallback under the minified name com.facebook.appevents.n_2:
// d = loading failed.
package com.facebook.appevents

open class n_2 {
    var failure: Throwable? = null

    open fun d(throwable: Throwable) {
        failure = throwable
    }
}
