package core

import app.download.DownloadManager
import com.twitter.sdk.android.core.j_2
import com.twitter.sdk.android.core.k_2
import com.twitter.sdk.android.core.n_2
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.data.AppDatabase

/** The way non-UI code reaches the application, its database and its DownloadManager. */
object AppContextHolder {
    /**
     * Throws NullPointerException if called before the Application has set its instance.
     */
    @JvmStatic
    fun getApp(): VideoDownloaderApplication = VideoDownloaderApplication.instance!!

    @JvmStatic
    fun getDatabase(): AppDatabase = getApp().database

    @JvmStatic
    fun downloadManager(): DownloadManager = getApp().repository

    @JvmStatic
    fun getDownloadManager(): DownloadManager = downloadManager()

    /** Builds the database and the DownloadManager if they are not there yet. */
    @JvmStatic
    fun initialize() {
        // Called for its side effect alone; the returned manager is dropped.
        downloadManager()
    }

    /** A Twitter API client for the consumer key and secret that remote config supplies. */
    @JvmStatic
    fun createApiClient(consumerKey: String, consumerSecret: String): j_2 {
        // The key pair is stored before j_2() is constructed; this order matters.
        n_2.c().d = k_2(consumerKey, consumerSecret)
        return j_2()
    }

    /**
     * instance, get, getInstance and appComponent all return this same object.
     */
    @JvmStatic
    fun instance() = this

    @JvmStatic
    fun get() = this

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun appComponent() = this
}
