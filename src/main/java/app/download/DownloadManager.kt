/*
 * Keeps the app's download records and running downloads in step. At construction it starts an
 * asynchronous load of every stored media row and restores the keys of downloads left unfinished.
 * A download request saves the key as pending, names the file, creates an output Uri, writes the
 * row, and then starts a DownloadTask that is kept in tasks and shown in downloadQueue. Tasks
 * report back through onTaskStateChanged, which saves the row, logs the outcome, may post a
 * notification and clears the pending key. Database writes run on the DAO's transaction executor,
 * and their follow-up listeners run on the main executor.
 */
package app.download

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.g0_2
import app.billing.CallbackAction
import com.all.social.video.downloader.R
import com.google.android.gms.internal.ads.mp1
import com.google.android.gms.tasks.TaskCompletionSource
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import com.video.downloader.noti5.RetryBroadcastReceiver
import com.video.downloader.work.DownloadWork
import app.dispatch2.v0_2
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import loader.MediaLoadListener
import media.MediaInfo
import app.dispatch3.DispatchRunnable as MediaActionRunnable
import media.MediaInfoTransaction
import n.j_2
import notification.NotificationHelper as DownloadNotifier
import media.MediaUtils as PreferenceHelper
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import billing.DeferredCallable as MediaQueryCallable
import app.download.tasks.NativeLoadTask
import androidx.work.Constraints
import media.MediaUtils
import androidx.concurrent.futures.ResolvableFuture
import task.DownloadTask
import task.TaskState
import util.FileNames
import util.NetworkUtils
import analytics.AnalyticsPrefs
import stats.DownloadStats
import util.ThemeColors
import x1.a0_2

/**
 * Creating an instance has side effects: it starts the media query, registers for activity
 * lifecycle callbacks and reads the saved pending keys, so each new instance repeats all three.
 */
class DownloadManager(
    application: Application,
    val database: AppDatabase,
    executors: AppExecutors
) : Application.ActivityLifecycleCallbacks {
    
    val executor: ExecutorService = executors.ioExecutor
    
    /**
     * Runs MediaActionRunnable and MediaStatusRunnable work, kept apart from the main
     * callbackExecutor.
     */
    val workExecutor = executors.androidExecutor
    
    /**
     * findMedia searches this by key; the methods here only read it, and its value may be null
     * until it is first set.
     */
    val allMedia = g0_2(ArrayList<MediaInfo>())
    
    /**
     * Items whose downloads were started in this process. startTask inserts at index 0, so the
     * most recent start comes first; onTaskStateChanged does nothing at all while this holds no
     * value.
     */
    val downloadQueue = g0_2(ArrayList<MediaInfo>())
    
    /**
     * Live tasks by media key, present from startTask until completion or removeMedia.
     * isCompleted, getDownloadedBytes and getTotalSize prefer an entry here over the stored row.
     */
    val tasks = hashMapOf<String, DownloadTask>()
    
    val readySource = TaskCompletionSource<Unit>()
    
    val pendingTasks = hashMapOf<String, DownloadTask>()
    
    val application: Application = application
    
    val callbackExecutor: Executor = executors.mainExecutor
    
    /**
     * notifyListener posts work only while this is non-null.
     */
    var listener: ((MediaInfo) -> Unit)? = null
    
    /**
     * Set when MainActivity resumes and cleared when it stops, so it is non-null only while that
     * activity is visible.
     */
    var mainActivity: MainActivity? = null
    
    val coroutineScope = CoroutineScope(executors.mainExecutor.asCoroutineDispatcher())
    
    /**
     * Set to true by onLoaded.
     */
    val initialized = AtomicBoolean(false)
    
    val prefs: SharedPreferences = application.getSharedPreferences("download_pref", Context.MODE_PRIVATE)
    
    /**
     * Keys of downloads that were requested and are not yet known to be complete. Every change is
     * mirrored to the "pending_download" string set, so onLoaded can restart them after the
     * process dies. download checks contains before adding, so a key appears at most once.
     */
    val pendingKeys = ArrayList<String>()
    
    /**
     * Absolute target folder for file Uris and the _data column, e.g. the external storage root
     * followed by "/Download/" and the default_download_dir string.
     */
    var basePath: String = ""
    
    /**
     * Path relative to the storage root, written as relative_path on API 29 and later.
     */
    var relativeDir: String = ""
    
    init {
        val separator = File.separator
        this.relativeDir = Environment.DIRECTORY_DOWNLOADS + separator + application.getString(R.string.default_download_dir)
        val externalPath = Environment.getExternalStorageDirectory().absolutePath
        this.basePath = externalPath + separator + this.relativeDir

        // Load all stored media on the query executor, newest first
        val dao = database.mediaInfoDao()
        val query = a0_2.a(0, "SELECT * FROM media_info ORDER BY timestamp DESC")
        // The same signal is given to the query callable and to a listener on the result, tying
        // the query to the future's completion.
        val signal = CancellationSignal()
        val queryCallable = MediaQueryCallable(dao, query, signal, 7, 0)
        // Throws if the database's query executor is not yet set, so the database must be fully
        // built before this manager is created.
        val queryExecutor = dao.database.b
            ?: throw UninitializedPropertyAccessException("lateinit property internalQueryExecutor has not been initialized")
        val queryTask = ResolvableFuture.create<Any?>()
        queryExecutor.execute(j_2(queryCallable, queryTask, 7, 0))
        val directExecutor = y1.a_2.a
        queryTask.addListener(j_2(queryTask, signal, 6, 0), directExecutor)
        queryTask.addListener(v0_2(query, 13), directExecutor)
        // MediaLoadListener receives the future and this manager and runs on callbackExecutor, so
        // the loaded rows are handed over on the main executor rather than on the query thread.
        queryTask.addListener(MediaLoadListener(queryTask, this, 7), callbackExecutor)
        
        // Lifecycle callbacks are needed only to track MainActivity in mainActivity.
        application.registerActivityLifecycleCallbacks(this)

        this.pendingKeys.clear()
        // The default keeps the !! from failing when nothing was saved. Copying into the list
        // avoids changing the set returned by SharedPreferences.
        val pending = prefs.getStringSet("pending_download", emptySet<String>())!!
        this.pendingKeys.addAll(pending.toList())
    }

    /**
     * Chooses where the download is written. Below API 29 with "pref_auto_add_to_gallery" off, it
     * returns a plain file Uri under basePath and creates no MediaStore row; in every other case
     * it inserts a MediaStore row and returns its Uri, or null if both insert attempts fail or
     * throw.
     */
    fun createOutputUri(item: MediaInfo): Uri? {
        val sdkVersion = Build.VERSION.SDK_INT
        val basePath = this.basePath
        var isAudio = false
        val context: Context = application
        if (sdkVersion < 29) {
            if (!MediaUtils.getPreferences(context).getBoolean("pref_auto_add_to_gallery", false)) {
                return Uri.fromFile(File(basePath, item.fileName))
            }
        }
        
        val resolver = context.contentResolver
        val fileName = item.fileName
        val ext = MimeTypeMap.getFileExtensionFromUrl(fileName)
        
        // Only media that is not video but has audio counts as audio; a video with an audio track
        // stays video.
        if (!item.isVideo() && item.hasAudio()) {
            isAudio = true
        }
        // Examples: audio "a.mp4" becomes "audio/mp4" rather than the extension's video type;
        // audio "a.mp3" gets the lookup result; an extension the lookup does not know, such as
        // "xyz", becomes "audio/xyz" or "video/xyz".
        val mimeType = if (isAudio) {
            if ("mp4".equals(ext, true)) {
                "audio/$ext"
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "audio/$ext"
            }
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "video/$ext"
        }
        
        val values = ContentValues()
        values.put("_display_name", fileName)
        values.put("mime_type", mimeType)
        val timestamp = System.currentTimeMillis()
        
        return if (sdkVersion >= 29) {
            // On API 29 and later the file lands in the Downloads collection under relativeDir,
            // and the primary external volume is tried second.
            values.put("relative_path", "$relativeDir")
            values.put("datetaken", timestamp)
            values.put("date_modified", timestamp)
            values.put("date_added", timestamp)
            var uri: Uri? = null
            try {
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            } catch (e: Exception) {
            }
            if (uri == null) {
                try {
                    uri = resolver.insert(MediaStore.Downloads.getContentUri("external_primary"), values)
                } catch (e: Exception) {
                }
            }
            uri
        } else {
            // Below API 29, MediaStore is told the absolute path, and the collection is Audio or
            // Video, chosen by isAudio.
            values.put("_data", basePath + File.separator + fileName)
            values.put("date_modified", timestamp)
            values.put("date_added", timestamp)
            if (isAudio) {
                var uri: Uri? = null
                try {
                    uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                } catch (e: Exception) {
                }
                if (uri == null) {
                    try {
                        uri = resolver.insert(MediaStore.Audio.Media.getContentUri("external_primary"), values)
                    } catch (e: Exception) {
                    }
                }
                uri
            } else {
                var uri: Uri? = null
                try {
                    uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                } catch (e: Exception) {
                }
                if (uri == null) {
                    try {
                        uri = resolver.insert(MediaStore.Video.Media.getContentUri("external_primary"), values)
                    } catch (e: Exception) {
                    }
                }
                uri
            }
        }
    }

    /**
     * Removes the media from this manager and the database. Only the map entry is dropped here;
     * the task object is not told to stop. The row write runs on the transaction executor, and
     * MediaStatusRunnable follows on the main executor once the future completes.
     */
    fun removeMedia(mediaInfo: MediaInfo) {
        tasks.remove(mediaInfo.key)
        // indexOf relies on MediaInfo equality; when the item is not in the queue, the queue is
        // left untouched.
        val index = downloadQueue.d()?.indexOf(mediaInfo)
        if (index != null && index >= 0) {
            downloadQueue.d()?.removeAt(index)
            // The changed list is passed back through i() after the in-place removal.
            downloadQueue.i(downloadQueue.d())
        }
        val dao = database.mediaInfoDao()
        val task = MediaInfoTransaction(dao, listOf(mediaInfo), 1)
        val execExecutor = dao.database.c
            ?: throw UninitializedPropertyAccessException("lateinit property internalTransactionExecutor has not been initialized")
        val callback = ResolvableFuture.create<Any?>()
        execExecutor.execute(j_2(task, callback, 7, 0))
        callback.addListener(MediaStatusRunnable(this, mediaInfo, 1), callbackExecutor)
    }

    /**
     * Starts or restarts a download. A new key is named, given an output Uri and timestamp, and
     * inserted; MediaInsertedRunnable then carries forceDownload forward. A known key with a live
     * task is retried. A known key without a task gets an Uri and a row update if it lacks one,
     * and otherwise starts at once. If createOutputUri returns null, nothing starts.
     */
    fun download(mediaInfo: MediaInfo, forceDownload: Boolean) {
        val key = mediaInfo.key
        // The key is saved before any other step, so a download interrupted at any later point is
        // still found by onLoaded.
        if (!pendingKeys.contains(key)) {
            pendingKeys.add(key)
            savePendingKeys()
        }
        val existing = findMedia(key)
        if (existing == null) {
            fillFileName(mediaInfo)
            val uri = createOutputUri(mediaInfo)
            if (uri != null) {
                // For a new key the Uri is stored in the row before the insert, so the row always
                // carries its output location.
                mediaInfo.fileUri = uri.toString()
                mediaInfo.timestamp = System.currentTimeMillis()
                val dao = database.mediaInfoDao()
                val task = MediaInfoTransaction(dao, listOf(mediaInfo), 0)
                val execExecutor = dao.database.c
                    ?: throw UninitializedPropertyAccessException("lateinit property internalTransactionExecutor has not been initialized")
                val callback = ResolvableFuture.create<Any?>()
                execExecutor.execute(j_2(task, callback, 7, 0))
                callback.addListener(
                    MediaInsertedRunnable(callback, this, mediaInfo, forceDownload, 8),
                    callbackExecutor
                )
            }
        } else {
            val task = tasks[existing.key]
            if (task != null) {
                task.retry()
            } else {
                fillFileName(mediaInfo)
                // An empty fileUri means no output location was created yet.
                if (mediaInfo.fileUri.length == 0) {
                    val uri = createOutputUri(mediaInfo)
                    if (uri != null) {
                        mediaInfo.fileUri = uri.toString()
                        updateMedia(listOf(mediaInfo), CallbackAction(1, this, mediaInfo, forceDownload))
                    }
                } else {
                    startTask(mediaInfo, forceDownload)
                }
            }
        }
    }

    /**
     * Sums the bytes reported by every part of the live task, e.g. parts at 3 MB and 2 MB give 5
     * MB. Without a live task it returns the stored size.
     */
    fun getDownloadedBytes(mediaInfo: MediaInfo): Long {
        val task = tasks[mediaInfo.key]
        if (task != null) {
            var total = 0L
            task.parts.forEach { part ->
                total += part.getDownloadedBytes()
            }
            return total
        }
        return mediaInfo.size
    }

    fun findMedia(key: String): MediaInfo? {
        return allMedia.d()?.find { it.key == key }
    }

    /**
     * The live task's total wins; otherwise the stored size is used.
     */
    fun getTotalSize(mediaInfo: MediaInfo): Long {
        val task = tasks[mediaInfo.key]
        return task?.getTotalSize() ?: mediaInfo.size
    }

    /**
     * Builds and starts a task, then records it. The flag passed is the wifi-only setting, which
     * defaults to true, or false when forceDownload is set. Because the queue and map are updated
     * only after start() returns, a throw from start leaves no trace, and every throwable is
     * swallowed.
     */
    fun startTask(item: MediaInfo, forceDownload: Boolean) {
        try {
            var queue = downloadQueue.d()
            if (queue == null) {
                queue = ArrayList()
            }
            val context = VideoDownloaderApplication.getInstance()
            var isAllowed = MediaUtils.getPreferences(context).getBoolean("pref_download_with_wifi_only", true)
            if (forceDownload) {
                isAllowed = false
            }
            
            val task = DownloadTask(this, item, isAllowed)
            task.start()
            
            // When the queue had no value, this new list becomes its value through i().
            queue.add(0, item)
            downloadQueue.i(queue)
            tasks[item.key] = task
        } catch (e: Throwable) {
        }
    }

    /**
     * A live task's state wins over the stored row's own completion check.
     */
    fun isCompleted(mediaInfo: MediaInfo): Boolean {
        val task = tasks[mediaInfo.key]
        if (task != null) {
            return TaskState.COMPLETED == task.state
        }
        return mediaInfo.isCompleted()
    }

    /**
     * With no live task, nothing happens. A task created under the wifi-only rule that is now
     * forced has its parts cancelled and is replaced by a fresh task from startTask, which
     * overwrites the map entry and puts the item back at the front of the queue. Any other task
     * resumes in place.
     */
    fun resumeDownload(mediaInfo: MediaInfo, forceDownload: Boolean) {
        val task = tasks[mediaInfo.key]
        if (task != null) {
            if (task.wifiOnly && forceDownload) {
                task.parts.forEach { part ->
                    part.cancel()
                }
                val queue = downloadQueue.d()
                queue?.remove(mediaInfo)
                startTask(mediaInfo, forceDownload)
            } else {
                task.resume()
            }
        }
    }

    /**
     * apply() writes asynchronously. Converting to a set collapses duplicates.
     */
    fun savePendingKeys() {
        val editor = prefs.edit()
        editor.putStringSet("pending_download", pendingKeys.toSet())
        editor.apply()
    }

    /**
     * Runs when MainActivity starts and the stored media have loaded (readySource): downloads still
     * pending from an earlier run start again, and keys whose row is gone or complete are dropped.
     */
    fun onLoaded() {
        initialized.set(true)
        // Iterates over a copy because keys are removed from pendingKeys inside the loop, which
        // would otherwise throw ConcurrentModificationException.
        for (key in ArrayList(pendingKeys)) {
            val mediaInfo = findMedia(key)
            if (mediaInfo == null || mediaInfo.isCompleted()) {
                pendingKeys.remove(key)
            } else if (!tasks.containsKey(key)) {
                // Restarted downloads pass forceDownload false, so the wifi-only setting applies
                // to them again.
                download(mediaInfo, false)
            }
        }
        savePendingKeys()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            mainActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is MainActivity) {
            mainActivity = null
        }
    }

    /**
     * Schedules DownloadWork for one key as unique work named "download_" plus the key. With KEEP,
     * a second call while work of that name is still pending is ignored. The work waits for an
     * unmetered network and receives the key as "key" in its input data.
     */
    fun enqueueWork(mediaInfo: MediaInfo) {
        val workManager = androidx.work.WorkManager.getInstance(application)
        val itemId = mediaInfo.key
        val workName = "download_" + itemId
        val workData = HashMap<String, Any?>()
        workData["key"] = itemId
        val inputData = androidx.work.Data.Builder().putAll(workData).build()
        val triggers = LinkedHashSet<Nothing>()
        // triggers is never filled, so the content Uri trigger set is empty on every API level.
        val contentUriTriggers = if (Build.VERSION.SDK_INT >= 24) {
            triggers.toSet()
        } else {
            emptySet()
        }
        val constraints = Constraints(NetworkType.UNMETERED, false, false, false, false, -1L, -1L, contentUriTriggers)
        val builder = OneTimeWorkRequest.Builder(DownloadWork::class.java).setConstraints(constraints).setInputData(inputData)
        builder.addTag(workName)
        val requests = Collections.singletonList(builder.build())
        val continuation = workManager.beginUniqueWork(workName, androidx.work.ExistingWorkPolicy.KEEP, requests)
        continuation.enqueue()
    }

    /**
     * Passes the media, the context and this manager to MediaActionRunnable on workExecutor.
     */
    fun handleMedia(context: Context, mediaInfo: MediaInfo) {
        val runnable = MediaActionRunnable(mediaInfo, context, this, 13)
        workExecutor.execute(runnable)
    }

    /**
     * Only COMPLETED and FAILED are handled; other states change nothing here. On completion the
     * task is dropped, the row is saved with state, time and duration, the outcome is logged and
     * counted, a notification may be shown, and the pending key is cleared if MainActivity is
     * visible. If it is not visible, the key stays and onLoaded drops it later because the row is
     * complete.
     */
    fun onTaskStateChanged(mediaInfo: MediaInfo, taskState: TaskState, message: String?) {
        if (downloadQueue.d() != null) {
            val track = Analytics
            val context = application
            if (TaskState.COMPLETED == taskState) {
                tasks.remove(mediaInfo.key)
                // The row stores the enum ordinal, so reordering TaskState changes the meaning of
                // rows already saved.
                mediaInfo.state = taskState.ordinal
                mediaInfo.timestamp = System.currentTimeMillis()
                // readDuration returns 0 when the file cannot be read, so the duration then stays
                // unset.
                if (mediaInfo.duration <= 0) mediaInfo.duration = readDuration(mediaInfo)
                updateMedia(listOf(mediaInfo), null)
                notifyListener(mediaInfo)
                
                val id = mediaInfo.key
                val itemIdStr = mediaInfo.type
                track.logDownloadEvent("download_link_succeeded", id, itemIdStr, null)
                // The count the rating prompt and the interstitial minimum read.
                AnalyticsPrefs.preferences.edit().putLong("download_count", ++DownloadStats.downloadCount).apply()
                
                // A completion notification needs the notifier instance, both the general and the
                // completion preference (each true by default), and its enabled flag. It uses id 1
                // with the media key as tag, so each download has its own notification.
                val manager = DownloadNotifier.instance
                if (manager != null) {
                    val fileName = mediaInfo.fileName
                    val completedMessage = context.getString(R.string.noti5_download_completed_msg)
                    val prefs = manager.context
                    val isEnabled = PreferenceHelper.getBoolean(prefs, "pref_noti5_download", true)
                    if (isEnabled && PreferenceHelper.getBoolean(prefs, "pref_noti5_download_completed", true) && manager.enabled.get()) {
                        val intent = Intent(prefs, MainActivity::class.java)
                        intent.setFlags(268468224)
                        intent.putExtra("android.intent.extra.NOTIFICATION_ID", 1)
                        intent.putExtra("android.intent.extra.NOTIFICATION_TAG", id)
                        
                        val immutableFlag = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
                        // The request code comes from the key's hash, so intents for different
                        // downloads are normally kept apart.
                        val pendingIntent = PendingIntent.getActivity(prefs, id.hashCode(), intent, immutableFlag)
                        
                        val themeId = MediaUtils.getPreferences(prefs).getInt("pref_theme_color", 0)
                        // An out-of-range stored theme index falls back to 0, e.g. 7 with five
                        // colors gives 0.
                        val safeThemeId = if (themeId < 0 || themeId >= ThemeColors.colors.size) 0 else themeId
                        
                        val builder = NotificationCompat.Builder(prefs, "DownloadChannel")
                        builder.setSmallIcon(R.drawable.noti5_small_white_icon)
                        builder.setColor(ContextCompat.getColor(prefs, ThemeColors.colors[safeThemeId]))
                        builder.setContentTitle(fileName)
                        builder.setContentText(completedMessage)
                        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        builder.setContentIntent(pendingIntent)
                        builder.setAutoCancel(true)
                        val notification = builder.build()
                        val compatManager = NotificationManagerCompat.from(prefs)
                        compatManager.notify(id, 1, notification)
                    }
                }
                
                // The key is cleared only while MainActivity is visible.
                if (mainActivity != null && pendingKeys.contains(id)) {
                    pendingKeys.remove(id)
                    savePendingKeys()
                }
            } else if (TaskState.FAILED == taskState) {
                // On failure the task stays in tasks, so a later download call for this key
                // retries it instead of creating a new one.
                mediaInfo.state = taskState.ordinal
                updateMedia(listOf(mediaInfo), null)
                notifyListener(mediaInfo)
                
                val id = mediaInfo.key
                val itemIdStr = mediaInfo.type
                track.logDownloadEvent("download_link_failed", id, itemIdStr, message)
                
                // Failures reported as "network_policy_exception" are logged but never notified.
                if ("network_policy_exception" != message) {
                    val manager = DownloadNotifier.instance
                    if (manager != null) {
                        val fileName = mediaInfo.fileName
                        val failedMessage = context.getString(R.string.noti5_download_failed_msg)
                        val prefs = manager.context
                        val isEnabled = PreferenceHelper.getBoolean(prefs, "pref_noti5_download", true)
                        if (isEnabled && PreferenceHelper.getBoolean(prefs, "pref_noti5_download_failed", true) && manager.enabled.get()) {
                            val intent = Intent(prefs, MainActivity::class.java)
                            intent.setFlags(268468224)
                            intent.putExtra("android.intent.extra.NOTIFICATION_ID", 2)
                            intent.putExtra("android.intent.extra.NOTIFICATION_TAG", id)
                            
                            val sdk = Build.VERSION.SDK_INT
                            val immutableFlag = if (sdk >= 23) PendingIntent.FLAG_IMMUTABLE else 0
                            val pendingIntent = PendingIntent.getActivity(prefs, id.hashCode(), intent, immutableFlag)
                            
                            val themeId = MediaUtils.getPreferences(prefs).getInt("pref_theme_color", 0)
                            val safeThemeId = if (themeId < 0 || themeId >= ThemeColors.colors.size) 0 else themeId
                            
                            // The retry broadcast carries the same id and tag as the failure
                            // notification, so the receiver can tell which download and which
                            // notification it belongs to.
                            val retryIntent = Intent(prefs, RetryBroadcastReceiver::class.java)
                            retryIntent.putExtra("android.intent.extra.NOTIFICATION_ID", 2)
                            retryIntent.putExtra("android.intent.extra.NOTIFICATION_TAG", id)
                            
                            val retryFlags = if (sdk >= 23) 1140850688 else 1073741824
                            val retryPendingIntent = PendingIntent.getBroadcast(prefs, id.hashCode(), retryIntent, retryFlags)
                            
                            val builder = NotificationCompat.Builder(prefs, "DownloadChannel")
                            builder.setSmallIcon(R.drawable.noti5_small_white_icon)
                            builder.setColor(ContextCompat.getColor(prefs, ThemeColors.colors[safeThemeId]))
                            builder.setContentTitle(fileName)
                            builder.setContentText(failedMessage)
                            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            builder.setContentIntent(pendingIntent)
                            builder.setAutoCancel(true)
                            
                            val retryLabel = prefs.getString(R.string.retry_button_label)
                            val builderSubList = builder.mActions
                            val icon = NotificationCompat.Action(R.drawable.ic_refresh, retryLabel, retryPendingIntent)
                            // The retry button is appended to the builder's action list before
                            // build(), so it shows on the failure notification.
                            builderSubList.add(icon)
                            
                            val notification = builder.build()
                            val compatManager = NotificationManagerCompat.from(prefs)
                            // Id 2 keeps a failure notification apart from the completion
                            // notification (id 1) for the same key.
                            compatManager.notify(id, 2, notification)
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts MediaStatusRunnable to workExecutor only when a listener is set; otherwise the update
     * is dropped.
     */
    fun notifyListener(mediaInfo: MediaInfo) {
        if (listener != null) {
            val runnable = MediaStatusRunnable(this, mediaInfo, 0)
            workExecutor.execute(runnable)
        }
    }

    /**
     * Writes the rows on the transaction executor. NativeLoadTask then runs on the main executor
     * with the future, the rows, this manager and the callback, which may be null.
     */
    fun updateMedia(mediaInfos: List<MediaInfo>, callback: ((Int) -> Unit)?) {
        val dao = database.mediaInfoDao()
        val task = MediaInfoTransaction(dao, mediaInfos, 2)
        val execExecutor = dao.database.c
            ?: throw UninitializedPropertyAccessException("lateinit property internalTransactionExecutor has not been initialized")
        
        val result = ResolvableFuture.create<Any?>()
        execExecutor.execute(j_2(task, result, 7, 0))
        
        result.addListener(NativeLoadTask(result, mediaInfos, this, callback), callbackExecutor)
    }

    companion object {
        @JvmField
        val logger = mp1(23, 0)
        
        @Volatile
        @JvmField
        var instance: DownloadManager? = null

        @JvmField
        val lock = Any()

        /** Gives the media a file name of the form type_date_time.ext when it has none yet. */
        @JvmStatic
        fun fillFileName(mediaInfo: MediaInfo) {
            // Runs only when the name is empty, so an existing name is never replaced. Dates use
            // the default locale and time zone.
            if (mediaInfo.fileName.length == 0) {
                val now = Date()
                val dateFormat1: DateFormat = SimpleDateFormat("yyyyMMdd")
                val dateFormat2: DateFormat = SimpleDateFormat("HHmmss")
                var finalExt: String? = FileNames.getExtension(
                    if (mediaInfo.isVideo()) mediaInfo.videoUrl else mediaInfo.audioUrl
                )
                // A video with audio always gets "mkv", whatever its URL extension.
                if (mediaInfo.isVideo() && mediaInfo.hasAudio()) {
                    finalExt = "mkv"
                } else if (finalExt.isNullOrEmpty()) {
                    // fall back to the subtype of the mime type
                    val mime = mediaInfo.mimeType
                    if (mediaInfo.isVideo()) {
                        if (mime.startsWith("video/")) {
                            val sub = mime.replace("video/", "")
                            if (sub != "*") finalExt = sub
                        }
                    } else if (mime.startsWith("audio/")) {
                        val sub = mime.replace("audio/", "")
                        if (sub != "*") finalExt = sub
                    }
                }
                
                // Example: a video item of type "video" whose URL ends in ".mp4" and has no audio
                // gets "video_" plus yyyyMMdd, "_" plus HHmmss, and ".mp4".
                val today = dateFormat1.format(now)
                val time = dateFormat2.format(now)
                mediaInfo.fileName = mediaInfo.type + "_" + today + "_" + time + "." + finalExt
            }
        }

        @JvmStatic
        fun deleteFile(mediaInfo: MediaInfo) {
            try {
                val uri = Uri.parse(mediaInfo.fileUri)
                if ("file" == uri.scheme) {
                    val rawFile = File(uri.path)
                    if (rawFile.exists()) {
                        rawFile.delete()
                    }
                } else {
                    val contentResolver = VideoDownloaderApplication.getInstance().contentResolver
                    contentResolver.delete(uri, null, null)
                }
            } catch (e: Throwable) {
            }
        }

        @JvmStatic
        fun getFilePath(mediaInfo: MediaInfo): String {
            try {
                val uri = Uri.parse(mediaInfo.fileUri)
                if ("file" == uri.scheme) {
                    return uri.path!!
                }
                val projection = arrayOf("_data")
                val contentResolver = VideoDownloaderApplication.getInstance().contentResolver
                val cursor = contentResolver.query(uri, projection, null, null, null)
                var filePath: String? = null
                cursor?.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndexOrThrow("_data")
                        filePath = it.getString(columnIndex)
                    }
                }
                return filePath!!
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun readDuration(mediaInfo: MediaInfo): Long {
            var duration = 0L
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(VideoDownloaderApplication.getInstance(), Uri.parse(mediaInfo.fileUri))
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration = java.lang.Long.parseLong(durationStr!!)
            } catch (e: Exception) {
            } finally {
                retriever.release()
            }
            return duration
        }

        /** True when the wifi-only setting is on and the device is connected over mobile data. */
        @JvmStatic
        fun isNetworkAllowed(context: Context): Boolean {
            val prefs = MediaUtils.getPreferences(context)
            val allowWifi = prefs.getBoolean("pref_download_with_wifi_only", true)
            if (allowWifi && NetworkUtils.isConnected(context)) {
                val connManager = context.getSystemService("connectivity") as ConnectivityManager?
                if (connManager != null) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk < 23) {
                        val info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        if (info == null || !info.isConnectedOrConnecting) {
                            return false
                        }
                    } else if (sdk < 29) {
                        val info = connManager.activeNetworkInfo
                        if (info == null || !info.isConnectedOrConnecting || info.type != ConnectivityManager.TYPE_MOBILE) {
                            return false
                        }
                    } else {
                        val network = connManager.activeNetwork
                        if (network == null) return false
                        
                        val cap = connManager.getNetworkCapabilities(network)
                        if (cap == null || !cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            return false
                        }
                    }
                    return true
                }
            }
            return false
        }
    }
}
