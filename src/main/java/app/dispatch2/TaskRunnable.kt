/*
 * Puts many small deferred actions behind one Runnable: run switches on kind, casts target and
 * payload to the types that kind expects, and does the action. Kinds 0 and 7 keep a SerialExecutor
 * moving by running a command and then pulling the next queued task. Other kinds settle or cancel
 * futures, notify listeners, log, post delayed work to the main looper, or pass both objects to a
 * static method.
 */
package app.dispatch2

import android.content.ComponentName
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.strictmode.Violation
import app.work.WorkSpecWrapper
import futures.CancelledFailure
import futures.SettableFuture
import com.applovin.sdk.AppLovinAd
import ads.AdConfig
import listenable.FutureResult
import fonts.TypefaceCallback
import results.ConstraintFailure
import processing.Processor
import app.download.tasks.StartToken
import app.download.tasks.WorkerTask
import tokens.TokenProcessor
import androidx.core.os.HandlerCompat
import listeners.Listener
import invalidation.InvalidationTracker
import invalidation.Observer
import invalidation.ObserverWrapper
import invalidation.TrackerOwner
import trackers.ListenerNotifier
import java.util.Random

/** Runs one of several deferred actions, chosen by [kind], on [target] with [payload]. */
class TaskRunnable(val target: Any?, val payload: Any?, val kind: Int) : Runnable {

/**
 * SerialExecutor uses this form outside mode 0, which gives kind 7.
 */
constructor(executor: SerialExecutor, command: Runnable) : this(executor, command, 7)

  private fun notifyObservers() {
    // Target must be a TrackerOwner and payload an Array<String>, otherwise these casts throw
    // ClassCastException.
    val owner = target as TrackerOwner
    val tables = payload as Array<String>
    val tracker = owner.tracker as InvalidationTracker
    val tableNames = tables.copyOf(tables.size)
    // The walk holds the map's own monitor, so code that changes the map under that monitor must
    // wait until the loop ends.
    synchronized(tracker.observerMap) {
      // Walks the registered observers; none of them is notified here.
      for (entry in tracker.observerMap) {
        val observer = entry.key as Observer
        val wrapper = entry.value as ObserverWrapper
      }
    }
  }

  override fun run() {
    // In every branch a target or payload of the wrong type throws ClassCastException out of run.
    when (kind) {
      0 -> { val executor = target as SerialExecutor
            val command = payload as Runnable
            try {
              command.run()
            } finally {
              executor.scheduleNext()
            }
      }
      1 -> { (target as TypefaceCallback).onTypefaceReady(payload as Typeface?)
      }
      2 -> { val transitionInfo = target as androidx.fragment.app.i_2
            val operation = payload as androidx.fragment.app.o1_2
            transitionInfo.b()
            // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is on for
            // this tag.
            if (Log.isLoggable("FragmentManager", 2)) {
              Log.v("FragmentManager", "Transition for operation $operation has completed")
            }
      }
      4 -> { val name = target as String?
            val violation = payload as Violation
            Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
            // After logging, the violation is rethrown, so it crashes whichever thread runs this
            // task.
            throw violation
      }
      5 -> { val context = payload as Context
            // On API 28 and newer the handler posts asynchronous messages, which synchronization
            // barriers do not hold back; older versions use a plain main-looper handler.
            val handler = if (Build.VERSION.SDK_INT >= 28) HandlerCompat.createAsync(Looper.getMainLooper())
                    else Handler(Looper.getMainLooper())
            // Math.max(1000, 1) is 1000, so the draw is 0..999; a draw of 250 posts the runnable
            // after 5250 ms.
            val delay = Random().nextInt(Math.max(1000, 1))
            handler.postDelayed(ContextRunnable(context, 1), (delay + 5000).toLong())
      }
      6 -> { notifyObservers()
      }
      7 -> { val command = payload as Runnable
            val executor = target as SerialExecutor
            try {
              command.run()
            } finally {
              executor.scheduleNext()
            }
      }
      8 -> { val task = target as WorkerTask
            val future = payload as FutureResult
            // This branch only passes cancellation on: when resultFuture holds a CancelledFailure,
            // future is cancelled with interruption allowed, and otherwise nothing happens.
            if (task.resultFuture.value is CancelledFailure) {
              future.cancel(true)
            }
      }
      9 -> { val tokenProcessor = target as TokenProcessor
            val token = payload as StartToken
            (tokenProcessor.processor as Processor).stopWork(token, 3)
      }
      10 -> { val listeners = target as List<Listener>
            val notifier = payload as ListenerNotifier
            // currentState is read again for each listener, so a change made during the loop
            // reaches only the listeners that come after it.
            for (listener in listeners) {
              listener.onChanged(notifier.currentState)
            }
      }
      11 -> { val wrapper = target as WorkSpecWrapper
            val future = payload as SettableFuture
            // If the wrapper's future is not cancelled, the settable future follows the worker's
            // async foreground info; if it is, the settable future is cancelled too.
            if (wrapper.future.value !is CancelledFailure) {
              future.setFuture(wrapper.worker.getForegroundInfoAsync())
            } else {
              future.cancel(true)
            }
      }
      12 -> { val worker = target as ConstraintTrackingWorker
            val innerFuture = payload as FutureResult
            // Both outcomes settle worker.future inside the same synchronized block, so the check
            // and the set happen as one step.
            synchronized(worker.b) {
              if (worker.c) {
                worker.future.set(ConstraintFailure())
              } else {
                worker.future.setFuture(innerFuture)
              }
            }
      }
      13 -> { val context = target as Context
            val container = payload as ViewGroup
            AdConfig.attach(context, container)
      }
      // From here on each kind only passes target and payload to a static method; the casts are
      // nullable, so a null target or payload goes through unchanged.
      14 -> { com.applovin.exoplayer2.b.g_2.a_2.b(target as com.applovin.exoplayer2.b.g_2.a_2?, payload as String?)
      }
      15 -> { com.applovin.exoplayer2.l.w_2.a(target as com.applovin.exoplayer2.l.w_2?,
                    payload as com.applovin.exoplayer2.l.w_2.b_2?)
      }
      16 -> { com.applovin.exoplayer2.m.n_2.a_2.j(target as com.applovin.exoplayer2.m.n_2.a_2?,
                    payload as com.applovin.exoplayer2.m.o_2?)
      }
      17 -> { com.applovin.exoplayer2.m.n_2.a_2.d(target as com.applovin.exoplayer2.m.n_2.a_2?, payload as Exception?)
      }
      18 -> { com.applovin.exoplayer2.m.n_2.a_2.b(target as com.applovin.exoplayer2.m.n_2.a_2?, payload as String?)
      }
      19 -> { com.applovin.impl.adview.activity.b.a_2.a(target as com.applovin.impl.adview.activity.b.a_2?, payload as String?)
      }
      20 -> { com.applovin.impl.adview.activity.b.e_2.t(target as com.applovin.impl.adview.activity.b.e_2?, payload as String?)
      }
      21 -> { com.applovin.impl.adview.activity.b.f_2.p(target as com.applovin.impl.adview.activity.b.f_2?, payload as String?)
      }
      22 -> { com.applovin.impl.adview.b_2.n(target as com.applovin.impl.adview.b_2?, payload as AppLovinAd?)
      }
      23 -> { com.applovin.impl.adview.b_2.t(target as com.applovin.impl.adview.b_2?, payload as WebView?)
      }
      24 -> { com.applovin.impl.adview.b_2.l(target as com.applovin.impl.adview.b_2?, payload as MotionEvent?)
      }
      25 -> { com.applovin.impl.adview.l_2.b(target as com.applovin.impl.adview.l_2?, payload as ComponentName?)
      }
      26 -> { com.applovin.impl.adview.s_2.a(target as com.applovin.impl.adview.s_2?, payload as com.applovin.impl.sdk.ad.e_2?)
      }
      27 -> { com.applovin.impl.adview.s_2.f(target as com.applovin.impl.adview.s_2?, payload as AppLovinAd?)
      }
      28 -> { com.applovin.impl.adview.s_2.d(target as com.applovin.impl.adview.s_2?, payload as Context?)
      }
      else -> { com.applovin.impl.mediation.d.a_2.c(target as com.applovin.impl.mediation.d.a_2?,
                    payload as com.applovin.impl.mediation.b.f_2?)
      }
    }
  }
}
