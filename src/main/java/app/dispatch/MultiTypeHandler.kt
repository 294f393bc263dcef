/*
 * Implements many callback and factory interfaces in one class and chooses its behaviour from the
 * integer type given at construction, so each instance acts as one specific handler. The same
 * number selects different branches in different methods: type 0, for example, makes create return
 * an AbtRegistrar result, makes fromBundle rebuild a SubtitleCue, and makes onComplete set the
 * initialized flag. Bundle-reading branches rebuild media values from keys written in base 36.
 * Component branches delegate to Firebase registrars, and task branches store tokens or return
 * fixed results. Callers must pick the type that matches the method they will call, because
 * numbers without a matching case fall to that method's else branch.
 */
package app.dispatch

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout

import bundles.BundleListUtil

import collect.FixedList

import com.google.android.gms.internal.ads.rn
import com.google.android.gms.internal.ads.vr1
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances

import components.ComponentFactory
import components.RegistrarProcessor

import concurrent.MainThreadExecutor

import consumer.ValueConsumer

import container.DependencyContainer

import encoding.SessionEncoders

import events.ListenerEvent

import inject.ProviderHandler
import inject.ValueProvider

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService

import media.BundleCreator
import media.BundleValue
import media.PlayerListener

import messaging.MessagingEvent

import output.IntListener

import platform.LibraryVersionInfo
import platform.UserAgentSource
import platform.VersionRegistry
import platform.VersionSource

import preconditions.Checks

import prefs.AppPrefs

import primitives.IntArrayView

import sessions.SessionPayload

import source.MediaTrackGroup

import state.AppState

import track.SelectionOverride
import track.SelectionParameters
import track.SelectionParametersBuilder
import track.TrackOverride
import track.TrackOverrides

import transport.PayloadTransformer
import transport.TransportCallback

import video.ColorSpec
import video.FrameSize

class MultiTypeHandler : BundleCreator, ListenerEvent, VersionSource, ComponentFactory, ProviderHandler, ValueConsumer,
    Continuation<Any?, Any?>, RegistrarProcessor, OnCompleteListener<Any?>, PayloadTransformer, TransportCallback,
    SuccessContinuation<Any?, Any?>, INativeTokenGeneratorListener, IInvocationCallbackInvoker {
    /**
     * Fixed at construction; every switching method reads it, and methods that do not switch
     * ignore it.
     */
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    /**
     * Returns the registrar's own component list unchanged, whatever the type.
     */
    override fun collectComponents(registrar: ComponentRegistrar): List<Any?> {
        return registrar.components
    }

    /**
     * Casts the argument to IntListener and reports this instance's type number; an argument of
     * any other type throws ClassCastException.
     */
    override fun accept(component: Any?) {
        (component as IntListener).onValue(type)
    }

    /**
     * Serializes a payload to bytes: type 26 expects a SessionPayload, and every other type
     * expects a MessagingEvent.
     */
    override fun apply(openfiredata: Any?): Any? {
        when (type) {
            // The encoder yields a string, which is then turned into UTF-8 bytes.
            26 -> return SessionEncoders.ENCODER.encode(openfiredata as SessionPayload)
                .toByteArray(Charset.forName("UTF-8"))

            else -> {
                val openfiredata1 = openfiredata as MessagingEvent
                val protoPrinter =
                    com.google.firebase.messaging.o_2.a
                val outputStream =
                    ByteArrayOutputStream()
                // An IOException is caught and dropped, so the method returns whatever bytes
                // reached the stream before it, possibly none.
                try {
                    protoPrinter.writeTo(openfiredata1, outputStream)
                } catch (ignore: IOException) {
                }
                return outputStream.toByteArray()
            }

        }
    }


    /**
     * Types 0 to 13 each map to one registrar call or executor; any other type falls through to
     * FirebaseSessionsRegistrar.a.
     */
    override fun create(container: DependencyContainer?): Any? {
        when(type){
            0-> return AbtRegistrar.a(container);
            // Types 1, 2 and 3 read the holders a, c and b in that order, so the type number does
            // not follow the letter order.
            1-> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2-> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3-> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            4 -> {
                return MainThreadExecutor
                    .INSTANCE
            }
            5-> return TransportRegistrar.a(container)
            6->             return FirebaseInstallationsRegistrar.a(container);
            7-> return FirebaseMessagingRegistrar.a(container);
            8-> {
                // The container must be non-null here, or the !! throws; every registered
                // LibraryVersionInfo is collected for the user agent.
                val versions = container!!.getAll(LibraryVersionInfo::class.java)
                // Shared registry, created lazily with double-checked locking
                var registry = VersionRegistry.instance
                if (registry == null) {
                    synchronized(VersionRegistry::class.java) {
                        registry = VersionRegistry.instance
                        // The second check inside the lock means that two threads which both saw
                        // null still create only one registry.
                        if (registry == null) {
                            registry = VersionRegistry(0)
                            VersionRegistry.instance = registry
                        }
                    }
                }
                // Every UserAgentSource built by type 8 shares the one registry instance.
                return UserAgentSource(versions, registry)
            }

            9-> return FirebaseSessionsRegistrar.e(container);
            10-> return FirebaseSessionsRegistrar.b(container)
            11 ->              return FirebaseSessionsRegistrar.d(container);
            12 ->                   return FirebaseSessionsRegistrar.f(container);
            13 -> return FirebaseSessionsRegistrar.c(container);
            else -> {
                return FirebaseSessionsRegistrar.a(container);
            }
        }
    }

    /**
     * Does nothing, for every type.
     */
    override fun handle(provider: ValueProvider?) {

    }

    /**
     * Types 0, 1, 2, 3, 4 and 6 have their own cases; every other type, including 5, builds a
     * FrameSize.
     */
    override fun fromBundle(bundle: Bundle): BundleValue {
        // Bundle keys are the field indexes written in base 36
        when(type){
            0-> {
                // Field indexes below 10 give single-digit keys such as "3", while fields 10 to 16
                // become "a" to "g".
                val text = bundle.getCharSequence(Integer.toString(0, 36))
                val textAlignment = bundle.getSerializable(Integer.toString(1, 36)) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(Integer.toString(2, 36)) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Integer.toString(3, 36))
                val line: Float
                val lineType: Int
                // Line and line type are read only as a pair; if either key is missing, both take
                // their fallback values.
                if (bundle.containsKey(Integer.toString(4, 36)) && bundle.containsKey(Integer.toString(5, 36))) {
                    line = bundle.getFloat(Integer.toString(4, 36))
                    lineType = bundle.getInt(Integer.toString(5, 36))
                } else {
                    line = -3.4028235E38f
                    lineType = Int.MIN_VALUE
                }
                // Line anchor, position and position anchor are optional one by one, and each
                // falls back on its own.
                val lineAnchor = if (bundle.containsKey(Integer.toString(6, 36))) bundle.getInt(Integer.toString(6, 36))
                    else Int.MIN_VALUE
                val position = if (bundle.containsKey(Integer.toString(7, 36))) bundle.getFloat(Integer.toString(7, 36))
                    else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(Integer.toString(8, 36))) bundle.getInt(Integer.toString(8, 36))
                    else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                // Text size is stored under field 10 ("a") and its type under field 9, and both
                // must be present; the cue receives them type first, then size.
                if (bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))) {
                    textSize = bundle.getFloat(Integer.toString(10, 36))
                    textSizeType = bundle.getInt(Integer.toString(9, 36))
                } else {
                    textSizeType = Int.MIN_VALUE
                    textSize = -3.4028235E38f
                }
                val size = if (bundle.containsKey(Integer.toString(11, 36))) bundle.getFloat(Integer.toString(11, 36))
                    else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(Integer.toString(12, 36))) bundle.getFloat(Integer.toString(12, 36))
                    else -3.4028235E38f
                // Records whether field 13 exists, because a stored color equal to the fallback
                // could not otherwise be told apart from a missing one.
                var windowColorSet = true
                val windowColor: Int
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    windowColor = bundle.getInt(Integer.toString(13, 36))
                } else {
                    windowColorSet = false
                    windowColor = -16777216
                }
                // The stored flag can only clear the window color, never set it
                val showWindowColor = bundle.getBoolean(Integer.toString(14, 36), false) && windowColorSet
                val verticalType = if (bundle.containsKey(Integer.toString(15, 36))) bundle.getInt(Integer.toString(15, 36))
                    else Int.MIN_VALUE
                // Unlike the other optional floats, a missing shrink ratio becomes 0 rather than
                // the shared fallback.
                val shrinkRatio = if (bundle.containsKey(Integer.toString(16, 36))) bundle.getFloat(Integer.toString(16, 36))
                    else 0.0f
                return SubtitleCue(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, showWindowColor, windowColor,
                    verticalType, shrinkRatio)
            }

            1 -> {
                // All parameter parsing is left to the builder's bundle constructor.
                return SelectionParameters(SelectionParametersBuilder(bundle))
            }
            2 -> {
                val groupIndex = bundle.getInt(Integer.toString(0, 36), -1)
                val tracks = bundle.getIntArray(Integer.toString(1, 36))
                val trackType = bundle.getInt(Integer.toString(2, 36), -1)
                // Both ints default to -1, so a missing group index or track type fails this
                // check; a missing track array then fails at the !!.
                Checks.checkArgument(groupIndex >= 0 && trackType >= 0)
                return SelectionOverride(groupIndex, tracks!!, trackType)
            }
            3 -> {
                val creator = TrackOverride.CREATOR
                val bundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                // FixedList.EMPTY is passed as the default for a missing list.
                val overrides = BundleListUtil.fromBundleList(creator, bundles, FixedList.EMPTY)
                val builder = vr1(4)
                // Each override is handed to the builder keyed by its own track group.
                for (i in 0 until overrides.size) {
                    val trackOverride = overrides[i] as TrackOverride
                    builder.l(trackOverride.group, trackOverride)
                }
                return TrackOverrides(builder.k())
            }
            4 -> {
                val groupBundle = bundle.getBundle(Integer.toString(0, 36))
                // The group bundle is required, and a missing one throws at the !!.
                val group = MediaTrackGroup.CREATOR.fromBundle(groupBundle!!) as MediaTrackGroup
                val tracks = bundle.getIntArray(Integer.toString(1, 36))
                // Three cases: no array gives a group-only override, an empty array gives an empty
                // list, and any other array gives a view over all of it, e.g. [2, 5] spans indexes
                // 0 up to 2.
                return if (tracks == null) TrackOverride(group)
                else TrackOverride(group,
                    if (tracks.size == 0) Collections.emptyList<Int>() else IntArrayView(tracks, 0, tracks.size))
            }
            // Missing ints default to -1, and a missing byte array stays null.
            6 -> return ColorSpec(bundle.getInt(Integer.toString(0, 36), -1),
                bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1),
                bundle.getByteArray(Integer.toString(3, 36)))
            else -> {
                // Missing dimensions default to 0 and the float to 1.0.
                return FrameSize(bundle.getInt(Integer.toString(0, 36), 0),
                    bundle.getInt(Integer.toString(1, 36), 0), bundle.getInt(Integer.toString(2, 36), 0),
                    bundle.getFloat(Integer.toString(3, 36), 1.0f))
            }
        }
    }

    /**
     * Works like accept, but reports the type to a PlayerListener.
     */
    override fun invoke(starttime: Any?) {
        (starttime as PlayerListener).onValueChanged(type)
    }

    override fun invokeCallback(
        invocation: Invocation?
    ) {
        // Passes the invocation straight on; the type plays no part.
        SharedInstances.a(invocation)
    }


    /**
     * Type 0 marks the app initialized whether or not the task succeeded; every other type handles
     * the result of a registration-token fetch.
     */
    override fun onComplete(task: Task<Any?>) {
        when(type){
            0-> {
                AppState.initialized.set(true)
            }
            else->{
                if(task.isSuccessful){
                    val token = task.result as String?
                    rn.v("Fetching FCM registration token success")
                    // A successful task with a null result throws at the !!, so nothing is stored.
                    AppPrefs.values.put("fcm_token", token!!)
                }else{
                    rn.v("Fetching FCM registration token failed ${task.exception}")
                }
            }
        }
    }

    override fun onReady(token: String?) {
        // Hands the token to shared storage, whatever the type.
        InMemoryTokenStorage.a(token)
    }

    /**
     * Every type, including 0, returns an already-completed task with a null result and ignores
     * the input.
     */
    override fun then(result: Any?): Task<Any?> {
        when(type){
            0->{
                return Tasks.forResult(null)
            }
        }
        return Tasks.forResult(null)
    }

    /**
     * Ignores the task; type 27 yields 403 and every other type yields -1.
     */
    override fun then(input: Task<Any?>): Any? {
        when(type){
            27->{
                return 403
            }
            else ->return -1
        }
    }
}
