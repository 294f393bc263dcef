/*
 * One class implements many callback interfaces around a single untyped target and an integer
 * kind. Each override casts target to the type it needs, and where one interface method serves
 * several uses, kind picks the branch. Nothing is checked at construction, so a mismatched target
 * or argument fails with ClassCastException only when the callback fires. The Task continuations
 * route into private extension handlers: config activation that feeds ABT and rollouts
 * subscribers, registration response parsing, report file cleanup, and a latch count-down. The
 * other overrides turn a display refresh rate, a timestamp, a session event or an activity result
 * into stored values, a bounded index, bytes or UI and analytics actions.
 */
package callbacks

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.Display
import ui.HomeFragment
import androidx.activity.result.ActivityResult
import ads.mediation.NativeAdLoadCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import media.facebook.LoginStatus
import callbacks.p_2
import callbacks.v1_2
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import org.json.JSONException

/** Shared callback implementation; [kind] selects the handler a call is routed to. */
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : o8.l_2, o8.d_2, t6.c_2, p0.d_2, kc.a_2, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    b6.e_2, le.a_2, e.b_2, app.accessibility.CallbackHost {

    /**
     * Kind 0 calls E with the target as p_2, and every other kind calls q with it as p8.v_2, so an
     * unexpected kind fails only at the cast.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as v1_2).E(target as p_2)
            else -> (p1 as v1_2).q(target as p8.v_2)
        }
    }

    fun updateRefreshRate(display: Display?) {
        (target as p8.q_2).run {
            if (display != null) {
                // This is the period in nanoseconds: a 60 Hz display gives 1e9 / 60 = 16,666,666
                // after truncation, and the next line keeps 80% of it, 1,333,333,280 / 100 =
                // 13,333,332.
                h = (1e9 / display.refreshRate).toLong()
                i = h * 80L / 100L
            } else {
                Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                // Without a display, both values get the same fixed constant instead of a derived
                // period.
                h = -9223372036854775807L
                i = -9223372036854775807L
            }
        }
    }

    /**
     * Here the target itself is the Exception, and it is passed to e on the incoming value.
     */
    override fun accept(value: Any?) {
        (value as s6.n_2<*, Exception>).e(target as Exception)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata = target as t6.q_2
        // Microseconds are scaled by metadata.e per second before bounds 0 and j - 1 go to
        // o8.g0_2.k. For example, 2,500,000 us with e = 44,100 gives 110,250. The multiplication
        // happens before the division, so a very large timeUs * e can overflow Long.
        return o8.g0_2.k(timeUs * metadata.e / 1000000L, 0L, metadata.j - 1L)
    }

    override fun apply(p1: Any?): Any {
        val event = p1 as xc.d0_2
        val json = xc.e0_2.b.e(event)
        Log.d("EventGDTLogger", "Session Event: $json")
        // The JSON text is logged at debug level and then returned as UTF-8 bytes.
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun d(provider: kc.c_2) {
        when (kind) {
            // Kind 9 stores the provided value through b.set, and any other kind registers the
            // target as a rollouts subscriber.
            9 -> {
                (target as qb.b_2).apply {
                    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d(
                            "FirebaseCrashlytics",
                            "Crashlytics native component now available.",
                            null
                        )
                    }
                    b.set(provider.get() as qb.a_2)
                }
            }
            else -> {
                val subscriber = target as qb.c_2
                val rolloutsStateSubscribersHandler = (provider.get() as sc.d_2).a().i
                (rolloutsStateSubscribersHandler.d as MutableSet<qb.c_2>).add(subscriber)
                // The subscriber is already in the set before the current task is fetched. A
                // NativeAdLoadCallback with kind 12 is then attached to run on the handler's
                // executor when that task succeeds.
                val task = (rolloutsStateSubscribersHandler.a as tc.c_2).b()
                task.addOnSuccessListener(
                    rolloutsStateSubscribersHandler.c as Executor,
                    NativeAdLoadCallback(rolloutsStateSubscribersHandler, task, subscriber, 12)
                )
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d(
                        "FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber",
                        null
                    )
                }
            }
        }
    }

    /**
     * The incoming result is ignored, and the returned task is already complete and holds the
     * target.
     */
    override fun then(result: Any?): Task<Any?> = Tasks.forResult<Any?>(target as tc.f_2)

    /**
     * Kind 11 cleans up a sent report, 12 counts down a latch and yields null, 13 parses a
     * registration bundle, and any other kind finishes a config activation.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        11 -> (target as xb.c_2).onReportSendComplete(task)
        12 -> {
            (target as CountDownLatch).onPrioritizedQueueOpen()
            null
        }
        13 -> (target as xb.c_2).onTaskComplete(task)
        else -> (target as sc.a_2).onConfigUpdateComplete(task)
    }

    private fun sc.a_2.onConfigUpdateComplete(task: Task<Any?>): Boolean {
        // A failed task returns false and changes nothing.
        if (task.isSuccessful) {
            val activatedConfigs = c
            // The replacement happens under the lock on the object that holds c, so readers
            // synchronized on it see either the old task or the completed one.
            synchronized(activatedConfigs) {
                activatedConfigs.c = Tasks.forResult(null)
            }
            activatedConfigs.b.a()
            val fetchedConfigs = task.result as tc.d_2?
            if (fetchedConfigs != null) {
                val abtExperiments = fetchedConfigs.d
                val abt = a
                if (abt != null) {
                    try {
                        // A parse failure is logged as an error and an update failure as a
                        // warning. Neither stops the rollouts publishing that follows.
                        abt.c(sc.a_2.d(abtExperiments))
                    } catch (abe: JSONException) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not parse ABT experiments from the JSON response.",
                            abe
                        )
                    } catch (abe: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", abe)
                    }
                }
                val rolloutsHandler = i
                try {
                    // Each subscriber gets its own runnable on the handler's executor. If building
                    // the state throws FirebaseRemoteConfigException, no subscriber is notified
                    // and the method still returns true.
                    val rolloutsState = (rolloutsHandler.b as v7.e_2).i(fetchedConfigs)
                    for (rolloutsStateSubscriber in rolloutsHandler.d as Set<qb.c_2>) {
                        (rolloutsHandler.c as Executor).execute(uc.a_2(rolloutsStateSubscriber, rolloutsState, 0))
                    }
                } catch (frce: FirebaseRemoteConfigException) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                        frce
                    )
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            // True is returned for any successful task, even when the fetched configs were null.
            return true
        }
        return false
    }

    private fun xb.c_2.onTaskComplete(task: Task<Any?>): Any? {
        // getResult rethrows an IOException failure as is, and a null bundle is treated as
        // SERVICE_NOT_AVAILABLE.
        val r = task.getResult(IOException::class.java) as Bundle?
        if (r == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are checked in a fixed order: registration_id wins over unregistered, which wins
        // over error. For example, a bundle holding only error "RST" becomes
        // IOException("INSTANCE_ID_RESET"), while any other error text becomes the exception
        // message.
        var registrationId = r.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        registrationId = r.getString("unregistered")
        if (registrationId != null) {
            return registrationId
        }
        val error = r.getString("error")
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        // A bundle with none of the three keys is logged with a fresh stack trace and reported as
        // SERVICE_NOT_AVAILABLE.
        Log.w("FirebaseMessaging", "Unexpected response: $r", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    private fun xb.c_2.onReportSendComplete(task: Task<Any?>): Boolean {
        if (task.isSuccessful) {
            val report = task.result as tb.a_2
            qb.d_2.a.c("Crashlytics report successfully enqueued to DataTransport: " + report.b)
            val outstandingReportFile = report.c
            // A failed delete is only logged, and the method still returns true.
            if (outstandingReportFile.delete()) {
                qb.d_2.a.c("Deleted report file: " + outstandingReportFile.path)
            } else {
                qb.d_2.a.f(
                    "Crashlytics could not delete report file: " + outstandingReportFile
                        .path,
                    null
                )
            }
            return true
        }
        // On failure the report file is left in place and false is returned.
        Log.w(
            "FirebaseCrashlytics",
            "Crashlytics report could not be enqueued to DataTransport",
            task.exception
        )
        return false
    }

    private fun CountDownLatch.onPrioritizedQueueOpen() {
        val executor: ExecutorService = tb.a0_2.a
        // This releases one count, waking threads waiting on the latch once it reaches zero.
        countDown()
    }

    override fun e(value: Any?) {
        val homeFragment = target as HomeFragment
        val result = value as ActivityResult

        // Only an OK result pastes from the clipboard and pushes the input field's text through
        // urlInput.i.
        if (result.resultCode == Activity.RESULT_OK) {
            homeFragment.pasteFromClipboard()
            homeFragment.urlInput.i(homeFragment.binding.inputUrl.text)
        }

        val isFacebookLoggedIn = LoginStatus.isLoggedIn()
        // An analytics event is sent only when the login state differs from pendingAction. For
        // example, pendingAction false and now logged in sends login_facebook_popup_succeed.
        if (isFacebookLoggedIn != homeFragment.pendingAction) {
            if (isFacebookLoggedIn) {
                try {
                    lb.a_2.a().a.h(null, "login_facebook_popup_succeed", null, false)
                } catch (ignored: Throwable) {
                    // Analytics failures are ignored.
                }
            } else {
                try {
                    lb.a_2.a().a.h(null, "logout_facebook_popup_succeed", null, false)
                } catch (ignored: Throwable) {
                    // Analytics failures are ignored.
                }
            }
        }
    }
}
