package com.video.downloader.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters
import core.AppContextHolder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The "later on Wi-Fi" job that DownloadManager.enqueueWork queues for one key: WorkManager runs it
 * on an unmetered network, and it starts that download again once the stored media list is loaded.
 */
class DownloadWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val key = inputData.getString("key") ?: return Result.failure()
        val manager = AppContextHolder.downloadManager()
        val loaded = CountDownLatch(1)
        // The latch is counted down on the completing thread itself, so nothing depends on the
        // main looper while this worker thread blocks.
        manager.readySource.task.addOnCompleteListener(Executor { it.run() }) { loaded.countDown() }
        // This waits 30 s at most. On a timeout it goes on anyway, and findMedia may not know the
        // key yet.
        loaded.await(30, TimeUnit.SECONDS)
        // The download is started on the main thread. The job reports success once that is posted,
        // not when the download ends.
        Handler(Looper.getMainLooper()).post {
            manager.findMedia(key)?.let { manager.download(it, false) }
        }
        return Result.success()
    }
}
