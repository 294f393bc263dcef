// Stands for EmojiCompat's metadata-loader callback that shuts its executor down when done.
package app.dispatch4

import java.util.concurrent.ThreadPoolExecutor

class LoaderCallback(@JvmField val callback: com.facebook.appevents.n_2, @JvmField val executor: ThreadPoolExecutor)
