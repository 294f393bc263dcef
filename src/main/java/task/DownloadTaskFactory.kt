package task

import app.download.DownloadManager
import media.MediaInfo

/** The task DownloadManager starts for one item: its executors, its application, and its state callback. */
fun DownloadTask(manager: DownloadManager, mediaInfo: MediaInfo, wifiOnly: Boolean): DownloadTask =
    DownloadTask(manager.application, manager.executor, manager.callbackExecutor, mediaInfo, wifiOnly, manager::onTaskStateChanged)
