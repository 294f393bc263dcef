/*
 * Runs one of several deferred actions, chosen by the integer classID, on four untyped arguments
 * that each case casts to the types it expects. Most cases pass the casts straight to an ad SDK,
 * scheduling or dispatch helper. Case 9 schedules a transport event and reports the outcome to a
 * callback. Case 13 waits on a future and then replaces matching media entries in the download
 * manager. The fallback case renames a downloaded file on disk or through MediaStore. Callers must
 * pair each classID with arguments in the order that case reads them, since nothing is checked
 * before the casts.
 */
package app.download.tasks

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.internal.ads.rn
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.video.downloader.VideoDownloaderApplication
import media.MediaInfo
import java.io.File
import org.json.JSONObject

/**
 * Deferred action whose behaviour is selected by [classID]; the four arguments are
 * interpreted per case.
 */
class NativeLoadTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val classID: Int
) : Runnable {

    /**
     * Builds a case 13 task with a swap: mediaInfos is stored as first and future as second, which
     * is the order case 13 reads them back.
     */
    constructor(
        future: androidx.concurrent.futures.ResolvableFuture<Any?>,
        mediaInfos: List<MediaInfo>,
        downloadManager: app.download.DownloadManager,
        listener: ((Int) -> Unit)?
    ) : this(mediaInfos, future, downloadManager, listener, 13)

    /**
     * Generic casts such as List, Map and function types cannot be checked at run time, so a wrong
     * element or parameter type surfaces only later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts its arguments without checks, so arguments that do not match the
        // branch's expected types end in a ClassCastException thrown from run.
        when (this.classID) {
            // Cancels the work spec id on every scheduler before calling Schedulers.schedule with
            // the same list, so the cancel loop finishes before scheduling starts.
            0 -> {
                val schedulers = first as List<Scheduler>
                val workId = second as app.work2.WorkId
                val configuration = third as androidx.work.Configuration
                val database = fourth as WorkDatabase
                for (scheduler in schedulers) {
                    scheduler.cancel(workId.workSpecId)
                }
                Schedulers.schedule(configuration, database, schedulers)
            }
            // Cases 1 and 2 do the same thing: load an ad for the placement, with fourth passed
            // through uncast.
            1 -> {
                val adLoader = first as ads.mediation.PlacementAdLoader
                val context = second as Context
                val placement = third as String
                adLoader.load(context, fourth, placement)
            }
            2 -> {
                val adLoader = first as ads.mediation.PlacementAdLoader
                val context = second as Context
                val placement = third as String
                adLoader.load(context, fourth, placement)
            }
            // Cases 3 through 8 forward the four casts unchanged to a static helper, in the order
            // of that helper's parameters.
            3 -> com.applovin.impl.adview.l_2.c(
                first as com.applovin.impl.adview.l_2,
                second as com.applovin.impl.adview.b_2,
                third as Activity,
                fourth as String
            )
            4 -> {
                val adView = first as com.applovin.impl.adview.s_2
                val group = second as ViewGroup
                com.applovin.impl.adview.s_2.h(
                    adView,
                    third as Context,
                    fourth as AppLovinFullscreenAdViewObserver,
                    group
                )
            }
            5 -> com.applovin.impl.sdk.f_2.a(
                first as com.applovin.impl.sdk.f_2,
                second as com.applovin.impl.sdk.f_2.a_2,
                third as String,
                fourth as String
            )
            6 -> com.applovin.impl.sdk.q_2.a(
                first as com.applovin.impl.sdk.q_2,
                second as com.applovin.impl.sdk.q_2.a_2,
                third,
                fourth as Map<Any?, Any?>
            )
            7 -> ImageViewUtils.f(
                first as com.applovin.impl.sdk.m_2,
                second as String,
                third as ImageView,
                fourth as Uri
            )
            8 -> com.applovin.impl.sdk.utils.l_2.L(
                first as AppLovinAdViewEventListener,
                second as AppLovinAd,
                third as AppLovinAdView,
                fourth as AppLovinAdViewDisplayErrorCode
            )
            // Looks up the backend by the context's name. A missing backend is logged and reported
            // to the callback as an IllegalArgumentException, and nothing is stored.
            9 -> {
                val scheduler = first as i6.EventScheduler
                val transportContext = second as e6.TransportContext
                val callback = third as b6.ScheduleCallback
                val event = fourth as e6.EventInternal
                val logger = i6.EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(transportContext.backendName)
                    if (backend == null) {
                        val message = String.format(
                            "Transport backend '%s' is not registered",
                            transportContext.backendName
                        )
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // With a registered backend the event is decorated first, then a
                        // TaskRunnable with selector 4 runs inside the event store's critical
                        // section, and only after that returns does the callback receive null for
                        // success.
                        val decoratedEvent = (backend as c6.TransportBackendImpl).decorate(event)
                        val guard = scheduler.guard
                        val task = ads.mediation.TaskRunnable(scheduler, transportContext, decoratedEvent, 4)
                        (guard as k6.EventStore).runCriticalSection(task)
                        callback.onSchedule(null)
                    }
                } catch (exception: Exception) {
                    // Any exception from the lookup, the decoration or the critical section is
                    // logged and handed to the callback, so failures still reach it.
                    logger.warning("Error scheduling event " + exception.message)
                    callback.onSchedule(exception)
                }
            }
            10 -> {
                val subscription = first as q7.Subscription
                val dispatcher = second as q7.Dispatcher
                val message = third as q7.Message
                val options = fourth as q7.Options
                dispatcher.dispatch(subscription.key, message, options)
            }
            // Cases 11 and 12 forward to the ironSource and LevelPlay adapter helpers in the same
            // way.
            11 -> IronSourceNativeAdAdapter.a(
                first as IronSourceNativeAdAdapter,
                second as JSONObject,
                third as NativeAdSmashListener,
                fourth as String
            )
            12 -> LevelPlayNativeAd.f(
                first as LevelPlayNativeAd,
                second as AdapterNativeAdData,
                third as AdapterNativeAdViewBinder,
                fourth as AdInfo
            )
            // For example, a count of 3 with two of three mediaInfos found in allMedia replaces
            // those two entries, re-posts both lists and passes 3 to the listener. A count of 0 or
            // null skips the loop and passes 0.
            13 -> {
                // future.get below blocks the running thread until the future completes, and any
                // exception it throws escapes run uncaught.
                val future = second as com.google.common.util.concurrent.ListenableFuture<*>
                val mediaInfos = first as List<MediaInfo>
                val downloadManager = third as app.download.DownloadManager
                val listener = fourth as ((Int) -> Unit)?
                val count = future.get() as Int?
                if (count != null && count > 0) {
                    var changed = false
                    // Entries are matched with indexOf, so MediaInfo equality decides which entry
                    // is replaced; items that are not found are skipped silently.
                    for (mediaInfo in mediaInfos) {
                        val current = downloadManager.allMedia.d() as ArrayList<MediaInfo>?
                        val index: Int? = current?.indexOf(mediaInfo)
                        if (index != null && index >= 0) {
                            // The list is fetched again before the set, and the index found above
                            // is applied to that newly fetched list.
                            val latest = downloadManager.allMedia.d() as ArrayList<MediaInfo>?
                            latest?.set(index, mediaInfo)
                            changed = true
                        }
                    }
                    if (changed) {
                        // Re-post the current values so observers are notified of the updated items.
                        val mediaInfosData = downloadManager.allMedia
                        mediaInfosData.i(mediaInfosData.d())
                        // downloadQueue is re-posted as well, even though only allMedia entries
                        // were replaced.
                        val displayedData = downloadManager.downloadQueue
                        displayedData.i(displayedData.d())
                    }
                    // The listener gets the future's count, not the number of entries actually
                    // replaced.
                    if (listener != null) {
                        listener(count)
                    }
                } else if (listener != null) {
                    listener(0)
                }
            }
            else -> {
                // Any other classID renames the media's file to toFileName in the same directory
                // and reports either the updated MediaInfo or an error code string, never both.
                val mediaInfo = first as MediaInfo
                val downloadManager = second as app.download.DownloadManager
                val toFileName = third as String
                val listener = fourth as (MediaInfo?, String?) -> Unit
                try {
                    var targetFile: Uri? = Uri.parse(mediaInfo.fileUri)
                    val path = app.download.DownloadManager.getFilePath(mediaInfo)
                    // The file at getFilePath must exist even for content URIs, because the name
                    // clash check uses its parent directory.
                    val existedFile = File(path)
                    val error: String?
                    if (existedFile.exists()) {
                        val newFile = File(existedFile.parentFile, toFileName)
                        if (!newFile.exists()) {
                            // File URIs are renamed directly on disk. Any other scheme is renamed
                            // by updating DISPLAY_NAME through the application's ContentResolver,
                            // where zero updated rows counts as failure.
                            if ("file" == targetFile!!.scheme) {
                                targetFile = Uri.fromFile(newFile)
                                // A rename refused on disk counts as failure.
                                if (targetFile != null && existedFile.renameTo(File(targetFile.path))) {
                                    error = null
                                } else {
                                    error = "UNKNOWN_ERROR"
                                    targetFile = null
                                }
                            } else {
                                val contentResolver = VideoDownloaderApplication.getInstance().contentResolver
                                val contentValues = ContentValues()
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, toFileName)
                                if (contentResolver.update(targetFile, contentValues, null, null) <= 0) {
                                    error = "UNKNOWN_ERROR"
                                    targetFile = null
                                } else {
                                    error = null
                                }
                            }
                        } else {
                            // A file already holding toFileName beside the original is never
                            // overwritten.
                            error = "FILE_TAKEN"
                            targetFile = null
                        }
                    } else {
                        error = "OLD_FILE_REMOVED_ERROR"
                        targetFile = null
                    }
                    // On success, fileName and fileUri are changed on the passed object itself,
                    // which is then persisted with updateMedia. The listener fires only from
                    // updateMedia's completion lambda.
                    if (targetFile != null) {
                        mediaInfo.fileName = toFileName
                        mediaInfo.fileUri = targetFile.toString()
                        downloadManager.updateMedia(listOf(mediaInfo)) {
                            listener(mediaInfo, null)
                        }
                    } else {
                        listener(null, error)
                    }
                } catch (exception: Throwable) {
                    // Any throwable raised along the way is logged and reported as UNKNOWN_ERROR.
                    rn.v("renameFile err : " + exception.message)
                    listener(null, "UNKNOWN_ERROR")
                }
            }
        }
    }
}
