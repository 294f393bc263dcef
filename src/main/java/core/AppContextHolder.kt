package core

import app.download.DownloadManager
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.data.AppDatabase

/** The way non-UI code reaches the application, its database and its DownloadManager. */
object AppContextHolder {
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
        downloadManager()
    }

    @JvmStatic
    fun instance() = this

    @JvmStatic
    fun get() = this

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun appComponent() = this
}
