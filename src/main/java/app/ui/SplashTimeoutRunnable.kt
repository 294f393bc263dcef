/*
 * Checks on the main-thread handler whether the splash may leave, and calls
 * SplashFragment.navigateAway when it can. On first open it leaves at once when there is no
 * network or once languageSelected is set. Otherwise it leaves once an interstitial is ready. Each
 * failed check spends one tick.
 */
package app.ui

import android.os.Handler
import util.NetworkUtils
import ads.AdConfig
import java.util.concurrent.atomic.AtomicLong

// Re-posts itself every delayMillis until the splash can leave or the timeout is used up.
class SplashTimeoutRunnable(
    val splash: SplashFragment,
    val ownerHandler: Handler,
    timeoutMillis: Long
) : Runnable {
    /**
     * Tick budget: 10000 ms / 20 ms = 500 checks. A timeout below delayMillis gives 0, and the
     * first decrement to -1 still ends the polling.
     */
    val remainingTicks = AtomicLong(timeoutMillis / splash.delayMillis)

    override fun run() {
        // If the activity is gone or finishing, or the fragment is not resumed, the runnable
        // returns without re-posting, so the polling stops.
        if (splash.activity != null && !splash.requireActivity().isFinishing) {
            if (splash.isResumed) {
                if (splash.isFirstOpen()) {
                    if (!NetworkUtils.isConnected(splash.requireContext())) {
                        SplashFragment.navigateAway(splash)
                        return
                    }

                    if (splash.languageSelected.get()) {
                        SplashFragment.navigateAway(splash)
                    } else {
                        val ticks = remainingTicks.decrementAndGet()
                        if (ticks <= 0L) {
                            SplashFragment.navigateAway(splash)
                        } else {
                            ownerHandler.postDelayed(this, splash.delayMillis.toLong())
                        }
                            }
                        } else {
                            if (AdConfig.isInterstitialReady()) {
                                SplashFragment.navigateAway(splash)
                            } else {
                                val ticks = remainingTicks.decrementAndGet()
                                if (ticks <= 0L) {
                                    SplashFragment.navigateAway(splash)
                                } else {
                                    ownerHandler.postDelayed(this, splash.delayMillis.toLong())
                                }
                            }
                        }
                    }
                }
            }
}
