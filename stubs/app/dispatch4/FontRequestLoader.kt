// Stands for EmojiCompat's FontRequestMetadataLoader: its lock, its executor and load.
package app.dispatch4

import java.util.concurrent.Executor

open class FontRequestLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    /**
     * This always fails; EmojiCompat's loader fetches the font instead.
     */
    open fun load(callback: LoaderCallback) {
        callback.callback.d(IllegalStateException("no font"))
    }
}
