package consent

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's UMP consent state. The Application fills it at start; MainActivity asks UMP for an
 * update with [params], and the consent listeners call [prepare] and [enableAds] once consent is
 * known.
 */
object ConsentManager {
    /**
     * lateinit: requestConsent throws if it runs before the Application sets these.
     */
    lateinit var consentInformation: ConsentInformation

    lateinit var params: ConsentRequestParameters

    /** Told the consent status read at start (app.download.GatherCallback). */
    var mGatherCallback: ((Int) -> Unit)? = null

    /** Starts the ad SDK (consentflow.ConsentCallback); run once, when ads may be requested. */
    var mConsentCallback: (() -> Unit)? = null

    /** Reads the TCF consent strings that the consent form stores. */
    var tcfReader: TcfConsentReader? = null

    /** The TCF reader once consent is known; null before [prepare]. */
    var consentSettings: TcfConsentReader? = null

    /**
     * Makes initializeMobileAd run mConsentCallback at most once, even when several consent
     * listeners or threads call it.
     */
    private val adsStarted = AtomicBoolean(false)

    /** Consent that is not REQUIRED is already settled: it is read as it stands. */
    fun requestConsent() {
        // prepare runs first, so consentSettings is set before any ad starts.
        prepare()
        if (consentInformation.canRequestAds()) {
            enableAds()
        }
        // The gather callback gets the status whether or not ads could start.
        mGatherCallback?.invoke(consentInformation.consentStatus)
    }

    fun prepare() {
        consentSettings = tcfReader
    }

    fun enableAds() {
        initializeMobileAd()
    }

    fun initializeMobileAd() {
        if (!adsStarted.getAndSet(true)) {
            mConsentCallback?.invoke()
        }
    }
}
