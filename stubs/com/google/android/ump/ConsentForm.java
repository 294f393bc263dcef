// Stand-in for Google UMP's ConsentForm (not served). No person answers it here: showing it records
// that a choice was made (status OBTAINED) with no purpose consented, then dismisses it.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError error);
	}

	private final ConsentInformation information;

	ConsentForm(ConsentInformation information) {
		this.information = information;
	}

	public void show(Activity activity, OnConsentFormDismissedListener listener) {
		information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
		listener.onConsentFormDismissed(null);
	}
}
