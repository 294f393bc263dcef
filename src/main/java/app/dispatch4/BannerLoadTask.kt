/*
 * Serves as a single Runnable that casts its three untyped fields, receiver, argument and extra,
 * to the types its mode expects and then runs the matching step. A caller must pair each mode with
 * values of exactly those types, because every branch casts unchecked, and a mismatch throws
 * ClassCastException only when the task runs. The branches load an emoji font provider, finish
 * fragment view transitions, report a finished worker task to its listeners, start ad loads,
 * rebuild a playback queue tracker and forward to library callbacks. Nothing is kept between runs
 * apart from the four constructor values.
 */
package app.dispatch4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.h1_2
import androidx.fragment.app.o1_2
import ads.AdConfig
import ads.mediation.AppAdManager
import ads.mediation2.AdManager
import analytics.EventCollector
import analytics.ListenerEvent
import analytics.QueueTracker
import collect.ImmutableItems
import collect.ListBuilder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.sdk.AppLovinPostbackListener
import appsflyer.internal.AFb1vSDK
import appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK
import app.download.tasks.ExecutionListener
import app.download.tasks.WorkProcessor
import app.download.tasks.WorkerTask
import concurrent.FutureResult
import db.QueryInterceptor
import decoder.DecoderResult
import emoji.FontLoader
import androidx.work.Logger
import androidx.work.impl.model.WorkGenerationalId
import model.ComponentHolder
import player.FormatInfo
import player.PlayerComponent
import player.QueueInfoUpdater
import source.PeriodId
import support.AdViewCallback
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

// Runs one deferred action chosen by mode with up to three captured values
class BannerLoadTask(val receiver: Any?, val argument: Any?, val extra: Any?, val mode: Int) : Runnable {
    /**
     * Treats whatever com.facebook.internal.d0_2.i returns for config.request as the font
     * provider, with null meaning none is available. The provider's FontRequestLoader is given the
     * executor, and loading starts with a LoaderCallback that wraps callback and executor. Any
     * throw, including the missing-provider RuntimeException, goes to callback.d, and the executor
     * is then shut down because no load will use it.
     */
    private fun initEmojiFont() {
        val config = receiver as FontLoader
        val callback = argument as com.facebook.appevents.n_2
        val executor = extra as ThreadPoolExecutor
        try {
            val provider = com.facebook.internal.d0_2.i(config.request)
            if (provider == null) {
                throw RuntimeException("EmojiCompat font provider not available on this device.")
            } else {
                val loader = provider.loader as FontRequestLoader
                // The assignment is made while holding loader.lock, so it is ordered with any
                // other code that takes the same lock.
                synchronized(loader.lock) { loader.executor = executor }
                provider.loader.load(LoaderCallback(callback, executor))
            }
        } catch (t: Throwable) {
            callback.d(t)
            executor.shutdown()
        }
    }

    override fun run() {
        when (mode) {
            0x0 -> {
                initEmojiFont()
            }
            // Acts only while the operation is still in the list, so a repeat run for the same
            // operation, or one already removed, does nothing. The operation is removed before
            // operation.a.a is called with its view.
            0x1 -> {
                val list = receiver as MutableList<Any?>
                val operation = argument as o1_2
                val controller = extra as androidx.fragment.app.l_2
                if(list.contains(operation)) {
                    list.remove(operation)
                    val view = operation.c.E
                    operation.a.a(view)
                }
            }
            0x2 -> {
                val impl = receiver as h1_2
                val epicenterView = argument as View?
                val epicenterRect = extra as Rect
                h1_2.g(epicenterView, epicenterRect)
            }
            0x3 -> {
                val fragmentContainer = receiver as androidx.fragment.app.l_2
                val parent = argument as View?
                val ti = extra as androidx.fragment.app.h_2
                // The container's transition on parent is ended before ti.b() is called.
                fragmentContainer.a.endViewTransition(parent)
                ti.b()
            }
            0x4 -> {
                val interceptor = receiver as QueryInterceptor
                val sql = argument as String
                val inputArguments = extra as List<*>
                throw NullPointerException()
            }
            // Reports a finished worker task. reschedule stays true when get() is interrupted or
            // the task threw, so in those cases listeners are told to reschedule; otherwise it
            // holds the future's Boolean.
            0x5 -> {
                val downloadWorker = receiver as WorkProcessor
                val result: Future<*> = argument as FutureResult<*>
                val workerTask = extra as WorkerTask
                var reschedule: Boolean = true
                try {
                    reschedule = result.get() as Boolean
                } catch(e: InterruptedException) {}
                catch (e: ExecutionException) {}
                // Removal and listener calls both happen under downloadWorker.lock, so no other
                // holder of that lock sees the task removed before listeners are told.
                synchronized(downloadWorker.lock) {
                    val workId = WorkGenerationalId(workerTask.spec.id, workerTask.spec.generation)
                    val id = workId.id
                    // The task is removed only if it is still the one stored under this id, so a
                    // different task registered under the same id is kept.
                    if (downloadWorker.findTask(id) == workerTask) {
                        downloadWorker.removeTask(id)
                    }
                    Logger.get().debug(WorkProcessor.TAG, "${WorkProcessor::class.java.simpleName} $id executed; reschedule = $reschedule")
                    // Each listener receives the id built from the spec's id and generation,
                    // together with the same reschedule flag.
                    for (listener in downloadWorker.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, reschedule)
                    }
                }
            }
            0x6 -> {
                val context = receiver as Context
                val placement = argument as String
                AdConfig.handlePlacement(context, extra, placement)
            }
            0x7 -> {
                val adManager = receiver as AppAdManager
                adManager.loadBanner(argument as Context, extra as ViewGroup?, true)
            }
            // No native ad is loaded while adsDisabled is set or the manager has no application.
            // The application's own applicationContext is passed to loadNativeAd.
            0x8 -> {
                val adManager = receiver as AppAdManager
                val placement = argument as String
                if(!adManager.adsDisabled.get()) {
                    adManager.application?.let {
                        adManager.loadNativeAd(it.applicationContext, extra, placement)
                    }
                }
            }
            0x9 -> {
                val adManager = receiver as AdManager
                adManager.loadBanner(argument as Context, extra as ViewGroup?, true)
            }
            // Same rule as mode 0x8, but the context comes from AdManager.context.
            0xa -> {
                val adManager = receiver as AdManager
                val placement = argument as String
                if(!adManager.adsDisabled.get()) {
                    adManager.context?.let {
                        adManager.loadNativeAd(it.applicationContext, extra, placement)
                    }
                }
            }
            // Modes 0xb through 0x1b do no work of their own. Each casts the three fields,
            // allowing null, and hands them to a static method on a library class.
            0xb -> {
                com.applovin.exoplayer2.b.g_2.a_2.h(receiver as com.applovin.exoplayer2.b.g_2.a_2?,
                    argument as com.applovin.exoplayer2.v_2?, extra as com.applovin.exoplayer2.c.h_2?)
            }
            0xc -> {
                com.applovin.exoplayer2.d.g_2.a_2.a(receiver as com.applovin.exoplayer2.d.g_2.a_2?,
                    argument as com.applovin.exoplayer2.d.g_2?, extra as Exception?)
            }
            0xd -> {
                com.applovin.exoplayer2.h.q_2.a_2.c(receiver as com.applovin.exoplayer2.h.q_2.a_2?,
                    argument as com.applovin.exoplayer2.h.q_2?, extra as com.applovin.exoplayer2.h.m_2?)
            }
            0xe -> {
                com.applovin.exoplayer2.m.n_2.a_2.i(receiver as com.applovin.exoplayer2.m.n_2.a_2?,
                    argument as com.applovin.exoplayer2.v_2?, extra as com.applovin.exoplayer2.c.h_2?)
            }
            0xf -> {
                com.applovin.impl.adview.l_2.d(receiver as com.applovin.impl.adview.l_2?, argument as List<*>?,
                    extra as AdViewCallback?)
            }
            0x10 -> {
                com.applovin.impl.adview.l_2.a(receiver as com.applovin.impl.adview.l_2?,
                    argument as com.applovin.impl.sdk.ad.e_2?, extra as AdViewCallback?)
            }
            0x11 -> {
                com.applovin.impl.mediation.d.b_2.c(receiver as com.applovin.impl.mediation.d.b_2?,
                    argument as com.applovin.impl.mediation.b.h_2?, extra as com.applovin.impl.mediation.b.g_2.a_2?)
            }
            0x12 -> {
                com.applovin.impl.privacy.a.c_2.f(receiver as com.applovin.impl.privacy.a.c_2?, argument as Activity?,
                    extra as com.applovin.impl.privacy.a.c_2.b_2?)
            }
            0x13 -> {
                com.applovin.impl.privacy.a.i_2.c(receiver as com.applovin.impl.privacy.a.i_2?,
                    argument as com.applovin.impl.privacy.a.e_2?, extra as Activity?)
            }
            0x14 -> {
                com.applovin.impl.sdk.a.b_2.f(receiver as com.applovin.impl.sdk.a.b_2?, argument as View?, extra as List<*>?)
            }
            0x15 -> {
                com.applovin.impl.sdk.a.b_2.a(receiver as com.applovin.impl.sdk.a.b_2?, argument as String?, extra as Runnable?)
            }
            0x16 -> {
                com.applovin.impl.sdk.b.b_2.d(receiver as com.applovin.impl.sdk.b.b_2?,
                    argument as com.applovin.impl.sdk.ad.e_2?, extra as Runnable?)
            }
            0x17 -> {
                com.applovin.impl.sdk.network.f_2.a(receiver as com.applovin.impl.sdk.network.f_2?,
                    argument as com.applovin.impl.sdk.network.h_2?, extra as AppLovinPostbackListener?)
            }
            0x18 -> {
                com.applovin.impl.sdk.utils.l_2.K(receiver as MaxAdReviewListener?, argument as String?, extra as MaxAd?)
            }
            0x19 -> {
                AFb1vSDK.a(receiver as AFb1vSDK?, argument as Context?, extra as Intent?)
            }
            0x1a -> {
                AFd1fSDK.b(receiver as AFd1fSDK?, argument as Throwable?, extra as String?)
            }
            0x1b -> {
                AFi1kSDK.b(receiver as AFi1kSDK?, argument as AFi1pSDK?, extra as Runnable?)
            }
            // Rebuilds the queue tracker from listBuilder. With items [p1, p2] and readingPeriod
            // p2, playingPeriod becomes p1 and readingPeriod becomes p2; readingPeriod must then
            // be non-null or !! throws. With no items, both periods keep their old values.
            0x1c -> {
                val updater = receiver as QueueInfoUpdater
                val listBuilder = argument as ListBuilder
                val readingPeriod = extra as PeriodId?
                val items = listBuilder.build()
                val analyticsCollector = updater.collector as EventCollector
                val player = analyticsCollector.player
                val tracker = analyticsCollector.queueTracker
                tracker.queue = ImmutableItems.copyOf(items)
                if(!items.isEmpty()) {
                    tracker.playingPeriod = items[0] as PeriodId
                    tracker.readingPeriod = readingPeriod!!
                }
                // currentPeriod is computed only when it is unset, from the player, the new queue,
                // the playing period and the period state. After that, the tracker is updated
                // against the player's current timeline.
                if(null == tracker.currentPeriod) {
                    tracker.currentPeriod = QueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.periodState)
                }
                tracker.update(player.currentTimeline())
            }
            else -> {
                val holder = receiver as ComponentHolder
                val format = argument as FormatInfo?
                val decoderResult = extra as DecoderResult?
                val component = holder.component as PlayerComponent
                val collector = component.player.collector as EventCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1009, ListenerEvent(eventTime, format, decoderResult, 0))
            }
        }
    }
}
