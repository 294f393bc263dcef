/*
 * Bundles one of many unrelated deferred actions into a single Runnable. The constructor stores
 * three untyped arguments and an integer kind, and run casts those arguments to the types the
 * chosen branch expects. The branches forward load and error events to listeners, update channel
 * state, write bytes, dispatch decode events, chain Play services tasks, handle a messaging
 * intent, log personalization assignments once per key, call into ad SDK classes, share a
 * downloaded file, swap the main fragment, or publish a media lookup. A caller that pairs a kind
 * with the wrong objects fails only when run executes, with a ClassCastException.
 */
package app.dispatch3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.download.DownloadManager
import app.media.dialog.MediaInfoDetailDialog
import app.work2.MultiHolder
import channel.ChannelEvent
import channel.ChannelItem
import channel.ChannelState
import channel.ChannelTask
import channel.FrameWriter
import com.all.social.video.downloader.R
import com.google.android.gms.internal.ads.rn
import com.google.android.gms.internal.play_billing.y0_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.ma_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.video.downloader.activity.MainActivity
import config.ConfigSnapshot
import decode.DecodeResult
import engine.ComponentListener
import engine.TrackFormat
import events.DefaultEventLogger
import events.EventLogger
import inject.LazyProvider
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import loading.LoadInfo
import loading.LoadListener
import loading.LoadOrigin
import media.MediaInfo
import remote.AssignmentLogger
import render.EventRelay
import stats.EventCollector
import stats.EventTask
import tasks.ResultForwarder

/**
 * The meaning of first, second and third depends entirely on kind. Any kind outside 0 to 14 falls
 * to the else branch, which expects a MediaInfoDetailDialog, a DownloadManager and a media key
 * string.
 */
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int): Runnable {

    override fun run(){
        when (kind) {
            // Kind 0 passes the origin's index and key to the error listener, together with third,
            // which is null when there is no exception.
            0-> {
                val origin = first as EventOrigin
                val listener = second as ErrorListener
                listener.onError(origin.index, origin.key, third as Exception?)
            }
            1-> {
                val origin = first as LoadOrigin
                (second as LoadListener).onLoadEvent(origin.index, origin.key, third as LoadInfo?)
            }
            2-> {
                    y0_2.t((first as MultiHolder).secondary)
                    // this path always ends in a NullPointerException
                    throw NullPointerException()
            }
            // Kind 3 sets the state's name first, even to null. It stores the resolved item at the
            // event's slot and marks the controller dirty only when an item exists. refresh runs
            // on both paths, so an event without an item still refreshes after the rename.
            3-> {
                    val task = first as ChannelTask
                    val name = second as String?
                    val event = third as ChannelEvent
                    val state = task.holder.value as ChannelState
                    state.name = name
                    val item: ChannelItem? = event.resolveItem()
                    val controller = state.controller
                    if (item != null) {
                        val registry = controller.registry
                        val slot = event.slotIndex()
                        registry.store.items.put(slot, item)
                        controller.dirty = true
                    }
                    controller.refresh()
            }
            4-> {
                    val writer = first as FrameWriter
                    try {
                        writer.output.write(second as ByteArray?)
                    } catch (e: Exception) {
                        // write failures are ignored
                    }
            }
            // Kind 5 reaches the collector through the relay's listener and its player, and opens
            // a fresh event context. It then dispatches event 1017 with an EventTask built from
            // that same context, the optional format, the decode result and the value 1.
            5-> {
                val relay = first as EventRelay
                val format = second as TrackFormat?
                val result = third as DecodeResult?
                val player = (relay.listener as ComponentListener).player
                val collector = player.collector as EventCollector
                val eventContext = collector.newContext()
                collector.dispatch(eventContext, 1017, EventTask(eventContext, format, result, 1))
            }
            // Kind 6 gets a Task from the callable and attaches a ResultForwarder continuation,
            // holding the completion source, on the given executor. If call or continueWith
            // throws, the exception is set on the source, so its task fails instead of never
            // completing.
            6-> {
                    val source = third as TaskCompletionSource<Any?>
                    try {
                        (first as Callable<Task<Void>>).call().continueWith(second as Executor, ResultForwarder(1, source))
                    } catch (e: Exception) {
                        source.setException(e)
                    }
            }
            // Kind 7 completes the source with a null result in the finally block, so waiters are
            // released even when handleIntent throws. That exception still propagates out of run
            // afterwards.
            7-> {
                val service = first as com.google.firebase.messaging.h_2
                val intent = second as Intent?
                val source = third as TaskCompletionSource<Void?>
                try {
                    service.handleIntent(intent)
                } finally {
                    source.setResult(null)
                }
            }
            // Kind 8 logs the assignment for the key in second, taken from the snapshot in third.
            // It exits quietly when the lazily provided logger is null, when either JSON object is
            // empty, when the key has no assignment object, or when that object's choiceId is
            // empty.
            8-> {
                val holder = (first as AssignmentLogger).holder
                val logger = (holder.primary as LazyProvider).get() as EventLogger?
                if (logger != null) {
                    val snapshot = third as ConfigSnapshot
                    val encodedFirstArg = snapshot.assignments
                    val encodedSecondArg = snapshot.values
                    // length counts keys, so both assignments and values must hold at least one
                    // entry before any lookup is made.
                    if (encodedFirstArg.length() >= 1 && encodedSecondArg.length() >= 1) {
                        val fourthArg = encodedFirstArg.optJSONObject(second as String)
                        if (fourthArg != null) {
                            val fifthArg = fourthArg.optString("choiceId")
                            if (!fifthArg.isEmpty()) {
                                val choices = holder.secondary as MutableMap<String, String>
                                // log each choice only once per key
                                synchronized(choices) {
                                    if (fifthArg != choices[second]) {
                                        choices[second] = fifthArg
                                    } else {
                                        return
                                    }
                                }

                                // The arm value is read from values under the same key. When a
                                // field is absent, optString gives an empty string and armIndex
                                // falls back to -1.
                                val paramsBundle = Bundle()
                                paramsBundle.putString("arm_key", second)
                                paramsBundle.putString("arm_value", encodedSecondArg.optString(second))
                                paramsBundle.putString("personalization_id", fourthArg.optString("personalizationId"))
                                paramsBundle.putInt("arm_index", fourthArg.optInt("armIndex", -1))
                                paramsBundle.putString("group", fourthArg.optString("group"))
                                (logger as DefaultEventLogger).log("fp", paramsBundle, "personalization_assignment")

                                // A second event carries only the choice id, so each newly
                                // recorded choice makes exactly two log calls.
                                val exposureParamsBundle = Bundle()
                                exposureParamsBundle.putString("_fpid", fifthArg)
                                (logger as DefaultEventLogger).log("fp", exposureParamsBundle, "_fpc")
                            }
                        }
                    }
                }
            }
            // Kinds 9 to 12 only cast their arguments and pass them unchanged to ad SDK members.
            // The casts fix which objects callers must supply.
            9-> {
                (first as ma_2).G(second as AdapterNativeAdData, third as AdapterNativeAdViewBinder)
            }
            10-> {
                LoadOperationState.b(first as LoadOperationState, second as UnityAds.UnityAdsLoadError?, third as String?)
            }
            11-> {
                SdkProperties.a(first as IUnityAdsInitializationListener?, second as UnityAds.UnityAdsInitializationError?, third as String?)
            }
            12-> {
                WebView.a(first as WebView, second as String?, third as ValueCallback<String>?)
            }
            13-> {
                    // Kind 13 shares the file only when fileUri is non-empty, but the path itself
                    // comes from DownloadManager.getFilePath. The authority for package
                    // com.example is com.example.provider, and FileProvider rejects a file that no
                    // provider with that authority covers. Any Throwable, including such a
                    // rejection, is caught and logged.
                    val mediaItem = first as MediaInfo
                    val context = second as Context
                    val downloadManager = third as DownloadManager

                    try {
                        if (mediaItem.fileUri.length > 0) {
                            val authority = context.getPackageName() + ".provider"
                            val dFile: File
                            val filePath = DownloadManager.getFilePath(mediaItem)
                            dFile = File(filePath)
                            val uri: Uri = FileProvider.getUriForFile(context, authority, dFile)
                            val share = Intent()
                            share.setAction(Intent.ACTION_SEND)
                            share.putExtra(Intent.EXTRA_STREAM, uri)
                            // The read grant lets the app picked in the chooser open the content
                            // URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            share.setType(mediaItem.mimeType)
                            context.startActivity(Intent.createChooser(share, ""))
                        }
                    } catch (err: Throwable) {
                        rn.v("shareMedia err: " + err)
                    }
            }
            14-> {
                val activity = first as MainActivity
                val fragment = second as Fragment
                val tag = third as String
                // Once the fragment manager has saved its state, kind 14 does nothing, and the tag
                // history stays unchanged as well.
                if (!activity.supportFragmentManager.isStateSaved) {
                    // move the tag to the end of the history
                    val tags = activity.backStack
                    // For example, history [a, b, c] with tag b becomes [a, c, b]. A tag not yet
                    // present is simply appended.
                    tags.remove(tag)
                    tags.add(tag)
                    val supportFragmentManager = activity.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.container, fragment, tag)
                    transaction.commitAllowingStateLoss()
                }
            }


            else -> {
                (first as MediaInfoDetailDialog).mediaInfoLiveData.i((second as DownloadManager).findMedia(third as String))
            }
        }
    }

}
