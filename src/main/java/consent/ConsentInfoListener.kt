package consent

import android.app.Activity
import app.work2.ConsentFormLoadFailureListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

// Callback for the consent info being updated. Loads and shows the consent form if one is available
// and ads can't be requested yet; otherwise prepares the consent state and enables ads if allowed.
class ConsentInfoListener(
    @JvmField val activity: Activity,
    @JvmField val consentManager: ConsentManager
) : ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val consentInformation = ConsentManager.consentInformation
        // A form is shown only when one exists and ads are still blocked. Returning here leaves
        // preparing and enabling ads to the dismiss callback.
        if (consentInformation.isConsentFormAvailable && consentInformation.canRequestAds().not()) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                ConsentInfoListener(activity, consentManager),
                ConsentFormLoadFailureListener(2)
            )
            return
        }

        // Prepare runs before the check so that canRequestAds reflects the updated state.
        ConsentManager.prepare()
        if (ConsentManager.consentInformation.canRequestAds()) {
            ConsentManager.enableAds()
        }
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        try {
            // A failure to log the impression must not stop the form from being shown.
            lb.a_2.a().a.h(null, "cmp_impression", null, false)
        } catch (ignored: Throwable) {
            // Analytics failures are ignored.
        }
        form.show(activity, ConsentFormDismissListener(consentManager))
    }
}
