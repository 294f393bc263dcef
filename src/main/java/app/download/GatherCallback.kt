package app.download

import com.google.android.gms.internal.ads.rn

/** Told the consent status once the stored consent has been read at start. */
object GatherCallback : (Int) -> Unit {
    /**
     * Only logs; the status is neither stored nor acted on here.
     */
    override fun invoke(consentStatus: Int) {
        rn.v("UMPUtils consent gathered, status $consentStatus")
    }
}
