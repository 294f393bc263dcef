/*
 * Handles the consent form being dismissed. An error is only logged. Otherwise consent state is
 * prepared, ads are enabled when allowed, three consent readings are logged, and a consent or
 * no-consent outcome is sent to analytics along with a matching consent_status property.
 */
package consent

import com.google.android.gms.internal.ads.rn
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentFormDismissListener(
    @JvmField val consentManager: ConsentManager
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(error: FormError?) {
        // On error nothing is prepared, enabled or reported beyond the log line.
        if (error != null) {
            rn.v("%s: %s".format(error.errorCode, error.message))
        } else {
            // This runs before the canRequestAds check and before every consentSettings read
            // below.
            ConsentManager.prepare()
            if (ConsentManager.consentInformation.canRequestAds()) {
                rn.v("UMPUtils show consent form canRequestAds${ConsentManager.consentInformation.canRequestAds()}")
                ConsentManager.enableAds()
            }

            // A missing IABTCF_gdprApplies key reads as 0, so the value is false. All three
            // readings are null when consentSettings is null.
            val isGdprAccepted = ConsentManager.consentSettings?.let { it.prefs.getInt("IABTCF_gdprApplies", 0) == 1 }
            val userConsentAccepted = ConsentManager.consentSettings?.hasFullConsent()
            val userConsentPartialAccepted = ConsentManager.consentSettings?.let { settings ->
                settings.consentInfo().run {
                    // Purposes 1, 3 and 4 must each pass the isGranted check against purposeConsent.
                    // A single failure makes the whole result false.
                    val usualPurpose = intArrayOf(1, 3, 4)
                    var res1 = true
                    for (item in usualPurpose) {
                        // For example, if purposes 1 and 3 pass but 4 fails, res1 ends up false.
                        res1 = res1 && TcfConsentReader.isGranted(item, purposeConsent)
                    }
                    // Google vendor consent is also required, plus the purposesAllowed check over purposes
                    // 2, 7, 9 and 10. The three values are logged only, not used for decisions.
                    res1 = res1 && hasGoogleVendorConsent && TcfConsentReader.purposesAllowed(
                        intArrayOf(2, 7, 9, 10),
                        purposeConsent,
                        purposeLI,
                        hasGoogleVendorConsent,
                        hasGoogleVendorLI
                    )
                    res1
                }
            }
            rn.v("AdmobConsentHelpers Get Info $isGdprAccepted , $userConsentAccepted , $userConsentPartialAccepted")
            val consentSettings = ConsentManager.consentSettings
            // With no settings, neither the analytics event nor the consent_status property is
            // sent.
            if (consentSettings != null) {
                // Only hasFullConsent decides the outcome. Partial consent computed above does not
                // change which event is sent.
                if (consentSettings.hasFullConsent()) {
                    try {
                        lb.a_2.a().a.h(null, "cmp_user_consent", null, false)
                    } catch (ignored: Throwable) {
                        // Analytics failures are ignored.
                    }
                    lb.a_2.a().a.i(null, "consent_status", "consent", false)
                } else {
                    try {
                        lb.a_2.a().a.h(null, "cmp_user_do_not_consent", null, false)
                    } catch (ignored: Throwable) {
                        // Analytics failures are ignored.
                    }
                    lb.a_2.a().a.i(null, "consent_status", "do_not_consent", false)
                }
            }
        }
    }
}
