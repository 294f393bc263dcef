/*
 * Carries one deferred action chosen by an integer code, so that a single Runnable type can take
 * many different callbacks across threads and executors. The constructor stores two untyped
 * operands and the code. run() switches on the code, casts the operands to the types that branch
 * expects and does the work inline. Most branches forward to a player, analytics, transport,
 * provider or messaging object, and two longer sequences sit in private helpers. The instance
 * keeps no state beyond its three fields, so any ordering between actions depends on whoever posts
 * them.
 */
package com.applovin.mediation.adapters

import android.app.job.JobParameters
import android.content.Intent
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.view.Surface

import transport.SendPriority

import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.internal.play_billing.y0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.ld_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import transportruntime.SendRuntime
import transportruntime.SendTransport

import downloads.DownloadManager

import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

import providers.ProviderHandler
import providers.RatingManager

import components.ProviderSet
import components.SingleProvider

import callbacks.CallbackAdapter
import callbacks.ComponentListener
import callbacks.HolderSnapshot
import callbacks.MediaFormat
import callbacks.MediaTimeline
import callbacks.PlaybackInternals
import callbacks.PlaybackState
import callbacks.PlaybackUpdate
import callbacks.PlayerCore
import callbacks.PlaylistTimeline
import callbacks.QueuedMessage

import checks.Preconditions

import common.LogHelper
import common.ValueSource

import analytics.AnalyticsDispatcher
import analytics.ErrorEvent
import analytics.SelectorRunnable
import analytics.TextEvent

import completion.FutureHolder

import executors.CallableFuture
import executors.ThreadConfig

import loader.UriLoader

import playlist.PlaylistUpdater

import reporting.ForcedReportSender

import sinks.ValueConsumer

import source.ProgressivePeriod

import spherical.SurfaceSwapper

import drm.SessionReservation

import extractor.SeekIndex
import extractor.UnseekableIndex

import video.VideoDimensions
import video.VideoEventRelay

import util.CallbackHolder
import util.Logging
import app.work2.MultiHolder

/**
 * Runs one of several small tasks, selected by [a], on the objects [c] and [b].
 */
class a_2(@JvmField val c: Any?, @JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    // Restarts the codec once every pending flush has been accounted for.
    private fun a() {
        // Both casts must match the types posted with code 7. The codec may be null, and then only
        // prepare() runs.
        val manager = c as DownloadManager
        val codec = b as MediaCodec?
        synchronized(manager.lock) {
            // A cancelled manager is left untouched: the counter is not decremented and nothing is
            // started or failed.
            if (!manager.isCancelled) {
                // The decrement and the test of the result happen under the same lock, so
                // concurrent callers each see a distinct count. For example, a counter of 2 drops
                // to 1 and nothing else happens, a counter of 1 drops to 0 and the codec restarts,
                // and a counter of 0 drops to -1 and the manager fails.
                manager.counter--
                val remaining = manager.counter
                // A remaining count above zero means other pending work is still outstanding, so
                // this call only records its own completion.
                if (remaining <= 0L) when {
                    remaining < 0L -> {
                        // Going below zero means more completions arrived than were counted, and
                        // this is reported as an IllegalStateException.
                        manager.fail(IllegalStateException())
                    }
                    else -> {
                        // prepare() runs before start(), so the manager is ready before the codec
                        // resumes delivering work.
                        manager.prepare()
                        if (codec != null) {
                            try {
                                codec.start()
                            } catch (e: IllegalStateException) {
                                manager.fail(e)
                            } catch (e: Exception) {
                                // Any non-IllegalStateException from start() is wrapped, so fail()
                                // always receives an IllegalStateException.
                                val ise = IllegalStateException(e)
                                manager.fail(ise)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Installs the delegate into a SingleProvider exactly once and hands it to the handler that
     * was waiting for it. A second call finds a delegate other than EMPTY and throws.
     */
    private fun b() {
        val provider = c as SingleProvider
        val delegate = b as RatingManager
        if (provider.delegate !== SingleProvider.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        } else {
            val handler: ProviderHandler
            // The handler is read and cleared, and the delegate is set, inside one synchronized
            // block, so only one caller ever takes the handler.
            synchronized(provider) {
                handler = provider.handler
                provider.handler = null
                provider.delegate = delegate
            }

            // The handler is notified after the monitor is released, so onProvided() runs without
            // holding the provider's lock.
            handler.onProvided(delegate)
        }
    }

    /**
     * Each branch casts c and b to its own expected types, and a wrong pairing throws
     * ClassCastException. Codes with no branch, including 19, fall through to the last branch.
     */
    override fun run() {
        when (a) {
            0 -> AppLovinAdapterAdViewListener.a(c as AppLovinAdapterAdViewListener, b as AppLovinAd)

            1 -> NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                c as NimbusMediationAdapter.NimbusAdapterAdViewListener,
                b as AppLovinAd
            )

            2 -> {
                val service = c as JobInfoSchedulerService
                val params = b as JobParameters
                service.jobFinished(params, false)
            }

            3 -> {
                val player = c as PlayerCore
                val update = b as PlaybackUpdate
                // Acknowledgements carried by this update are subtracted from the outstanding
                // total. With 3 pending and an update carrying 2, 1 remains and the new state is
                // not applied yet.
                player.pendingAcks -= update.operationAcks
                val remainingAcks = player.pendingAcks
                // Discontinuity and play-when-ready reasons are recorded even when the update is
                // not applied, so a later update that brings the count to zero still reports them.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }

                if (update.hasPlayWhenReadyChange) {
                    player.pendingPlayWhenReadyReason = update.playWhenReadyReason
                }

                // The update is applied only once every pending operation has been acknowledged.
                if (remainingAcks == 0) {
                    val timeline = (update.state as PlaybackState).timeline
                    // Moving from a non-empty timeline to an empty one resets the masked window
                    // index and position, because they no longer refer to anything.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }

                    if (!timeline.isEmpty()) {
                        val childTimelines = (timeline as PlaylistTimeline).timelines
                        val list2 = childTimelines.toList()
                        // Each child timeline is paired by index with a holder snapshot, so the
                        // two counts must match before the loop assigns them.
                        Preconditions.checkState(list2.size == player.holderSnapshots.size)

                        for (i in list2.indices) {
                            (player.holderSnapshots[i] as HolderSnapshot).timeline = (list2[i] as MediaTimeline)
                        }
                    }

                    // This value stays as the position when no discontinuity is computed.
                    var discontinuityPositionUs = -9223372036854775807L
                    var positionDiscontinuity: Boolean
                    if (player.hasPendingDiscontinuity) {
                        // A discontinuity counts only if the period or the requested position
                        // actually changed from the current state.
                        positionDiscontinuity = (update.state as PlaybackState).periodId != player.playbackState.periodId ||
                            (update.state as PlaybackState).requestedPositionUs != player.playbackState.positionUs
                        if (positionDiscontinuity) {
                            if (!timeline.isEmpty() && !(update.state as PlaybackState).periodId.isAd()) {
                                val periodId = (update.state as PlaybackState).periodId
                                val requestedPositionUs = (update.state as PlaybackState).requestedPositionUs
                                val periodUid = periodId.periodUid
                                timeline.getPeriodByUid(periodUid, player.period)
                                // For a non-ad period, the requested period position is converted
                                // to a window position. A request of 2_000_000 in a period whose
                                // positionInWindowUs is 500_000 gives 2_500_000.
                                discontinuityPositionUs = requestedPositionUs + player.period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = (update.state as PlaybackState).requestedPositionUs
                            }
                        }
                    } else {
                        positionDiscontinuity = false
                    }

                    // The pending flag is cleared before the state update, so listeners triggered
                    // by it do not see a stale discontinuity.
                    player.hasPendingDiscontinuity = false
                    player.updatePlaybackState(
                        update.state as PlaybackState,
                        1,
                        player.pendingPlayWhenReadyReason,
                        false,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1
                    )
                }

            }

            4 -> {
                val internals = c as PlaybackInternals
                val message = b as QueuedMessage
                try {
                    // A playback exception while delivering the message is logged and rethrown
                    // unchecked, so it surfaces on the calling thread.
                    PlaybackInternals.deliverMessage(message)
                } catch (e: ExoPlaybackException) {
                    LogHelper.warn("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            5 -> {
                val holder = c as CallbackHolder
                val decoderName = b as String
                val listener = holder.callback as ComponentListener
                val analytics = listener.player.analytics as AnalyticsDispatcher
                val eventTime = analytics.newEventTime()
                // A new event time is created for each event and is passed both to the dispatcher
                // and inside the event itself.
                analytics.dispatchEvent(eventTime, 1012, TextEvent(eventTime, decoderName, 1))
            }

            6 -> {
                val reservation = c as SessionReservation
                val format = b as MediaFormat
                val manager = reservation.manager
                // A session is acquired only while the manager is prepared and the reservation has
                // not been released. Otherwise the format is ignored.
                if (manager.prepareCount != 0 && !reservation.isReleased) {
                    val looper = manager.playbackLooper
                    // The looper must be set whenever the manager is prepared, and a null here
                    // throws NullPointerException.
                    looper!!
                    reservation.session = manager.acquireSession(looper, reservation.eventDispatcher, format, false)
                    manager.reservations.add(reservation)
                }

            }

            7 -> a()

            8 -> {
                val period = c as ProgressivePeriod
                val seekIndex = b as SeekIndex
                // When stream headers exist, an unseekable index is stored. Duration and
                // seekability below are still read from the index that was passed in.
                period.seekIndex = if (period.streamHeaders == null) seekIndex else UnseekableIndex(-9223372036854775807L)
                period.durationUs = seekIndex.getDurationUs()
                // The period is live only when both the content length and the duration are
                // unknown. For example, a contentLength of -1 with a duration equal to the unset
                // value gives isLive true and dataType 7, and any known length gives dataType 1.
                period.isLive = period.contentLength == -1L && seekIndex.getDurationUs() == -9223372036854775807L
                period.dataType = if (period.isLive) 7 else 1

                val durationUs = period.durationUs
                val seekable = seekIndex.isSeekable()
                val live = period.isLive
                period.sourceListener.onSourceInfoRefreshed(durationUs, seekable, live)
                // Preparation is finished only on the first refresh. Later index updates just
                // notify the source listener.
                if (!period.isPrepared) {
                    period.finishPrepare()
                }
            }

            9 -> {
                val holder = c as MultiHolder
                y0_2.t(holder.secondary)
                throw NullPointerException()
            }

            10 -> {
                val loader = c as UriLoader
                val uri = b as Uri
                // The pending flag is cleared before loading, so another load can be scheduled
                // while this one runs.
                loader.isPending = false
                loader.load(uri)
            }

            11 -> PlaylistUpdater.applyItems(c as PlaylistUpdater, b as List<*>)

            12 -> {
                val source = c as ValueSource
                val consumer = b as ValueConsumer
                // The consumer receives whatever value the source holds at the moment this runs,
                // not at the moment it was posted.
                consumer.accept(source.current())
            }

            13 -> {
                val relay = c as VideoEventRelay
                val decoderName = b as String
                val analytics = (relay.listener as ComponentListener).player.analytics as AnalyticsDispatcher
                val eventTime = analytics.newEventTime()
                analytics.dispatchEvent(eventTime, 1019, TextEvent(eventTime, decoderName, 0))
            }

            14 -> {
                val relay = c as VideoEventRelay
                val dimensions = b as VideoDimensions
                val player = (relay.listener as ComponentListener).player
                // The size is stored before listeners are notified, so a listener that reads the
                // player sees the new dimensions.
                player.videoSize = dimensions
                val event = CallbackAdapter(dimensions, 1)
                player.listeners.sendEvent(25, event)
            }

            15 -> {
                val relay = c as VideoEventRelay
                val error = b as Exception
                val analytics = (relay.listener as ComponentListener).player.analytics as AnalyticsDispatcher
                val eventTime = analytics.newEventTime()
                analytics.dispatchEvent(eventTime, 1030, ErrorEvent(eventTime, error, 0))
            }

            16 -> {
                val swapper = c as SurfaceSwapper
                val texture = b as SurfaceTexture
                val oldTexture = swapper.surfaceTexture
                val oldSurface = swapper.surface
                val newSurface = Surface(texture)
                // The new texture and surface are installed and pushed to every listener before
                // the old ones are released, so no player is left drawing to a released surface.
                swapper.surfaceTexture = texture
                swapper.surface = newSurface
                val listeners = swapper.listeners
                val iterator = listeners.iterator()

                while (iterator.hasNext()) {
                    val listener = iterator.next() as ComponentListener
                    listener.player.setVideoSurface(newSurface)
                }

                // Either old object may be null on the first swap, in which case nothing is
                // released.
                oldTexture?.release()
                oldSurface?.release()
            }

            17 -> {
                b()
            }

            18 -> {
                val providerSet = c as ProviderSet
                val provider = b as RatingManager
                synchronized(providerSet) {
                    // Until the set's values exist, providers are queued in pending. After that,
                    // each provider is resolved immediately with get() and its result is added.
                    if (providerSet.values == null) {
                        providerSet.pending.add(provider)
                    } else {
                        providerSet.values!!.add(provider.get())
                    }
                }
            }

            20 -> {
                val config = c as ThreadConfig
                val task = b as Runnable
                // Priority and StrictMode policy apply to the thread that executes this Runnable,
                // and they are set before the wrapped task runs. A null policy leaves the current
                // policy unchanged.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }

                task.run()
            }

            21 -> {
                val callable = c as Callable<*>
                val holder = b as FutureHolder

                try {
                    // The callable's result resolves the future, and any Exception it throws
                    // rejects the future instead of propagating.
                    val result = callable.call()
                    (holder.future as CallableFuture).resolve(result)
                } catch (e: Exception) {
                    (holder.future as CallableFuture).reject(e)
                }

            }

            22 -> {
                val sender = c as ForcedReportSender
                val latch = b as CountDownLatch
                try {
                    val transport = sender.transport
                    val priority = SendPriority.HIGHEST
                    // Only a SendTransport has the context needed for a forced upload at HIGHEST
                    // priority. Any other transport is logged at level 5, the value of Log.WARN,
                    // and skipped.
                    if (transport is SendTransport) {
                        val context = transport.context
                        val prioritized = context.withPriority(priority)
                        val runtime = SendRuntime.getInstance()
                        runtime.uploader.upload(prioritized, 1)
                    } else {
                        val tag = Logging.getTag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, java.lang.String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: SQLException) {
                    // A storage failure only skips the forced send; the latch is still released.
                }

                // The latch is counted down after a successful send, a skipped send or an
                // SQLException, so a thread waiting on it is released in each of these cases.
                latch.countDown()
            }

            23 -> {
                val measurement = c as c1_2
                val intent = b as Intent
                c1_2.a(intent)
            }

            24 -> {
                val messaging = c as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val completion = b as TaskCompletionSource<Any?>

                try {
                    // Any Exception thrown while producing the value completes the task with that
                    // exception, so the task never stays pending on failure.
                    completion.setResult(messaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            25 -> {
                val source = c as com.google.firebase.messaging.n_2
                @Suppress("UNCHECKED_CAST")
                val completion = b as TaskCompletionSource<Any?>

                try {
                    // As in the previous branch, the value or the thrown Exception completes the
                    // TaskCompletionSource.
                    completion.setResult(source.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }

            26 -> {
                val task = c as Runnable
                val latch = b as CountDownLatch
                // The wrapped task finishes before the latch-bound runnable starts, so that
                // runnable always runs after the task.
                task.run()
                SelectorRunnable(latch, 16).run()
            }

            27 -> {
                val bridge = c as ld_2
                val script = b as String
                bridge.c.loadUrl("javascript:$script")
            }

            28 -> {
                val nativeAd = c as LevelPlayNativeAd
                val error = b as IronSourceError
                LevelPlayNativeAd.b(nativeAd, error)
            }

            else -> {
                val controller = c as com.ironsource.sdk.controller.v_2
                val message = b as String
                // The message is turned into a payload together with the controller's r() value,
                // and the payload is passed to the controller's T member.
                val payload = com.ironsource.sdk.controller.m_2.b_2(message, controller.r()).a()
                controller.T.a(payload)
            }
        }

    }
}
