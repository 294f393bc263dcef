package app.work2

import com.google.android.gms.internal.ads.rn
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** Kind 2: the consent form failed to load; the error is logged and ads wait for consent. */
class ConsentFormLoadFailureListener(val kind: Int) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    /**
     * This only logs. kind is not read, and nothing here retries or shows the form.
     */
    override fun onConsentFormLoadFailure(error: FormError) {
        rn.v("UMPUtils load consent form failed ${error.errorCode}: ${error.message}")
    }
}
