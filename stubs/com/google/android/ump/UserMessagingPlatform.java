// Stand-in for Google UMP's UserMessagingPlatform (not served).
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
	public interface OnConsentFormLoadSuccessListener {
		void onConsentFormLoadSuccess(ConsentForm form);
	}

	public interface OnConsentFormLoadFailureListener {
		void onConsentFormLoadFailure(FormError error);
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return new ConsentInformation(context.getApplicationContext());
	}

	public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
			OnConsentFormLoadFailureListener onFailure) {
		ConsentInformation info = getConsentInformation(context);
		// Calls back synchronously here; UMP first loads the form over the network.
		if (info.isConsentFormAvailable()) {
			onSuccess.onConsentFormLoadSuccess(new ConsentForm(info));
		} else {
			onFailure.onConsentFormLoadFailure(new FormError(3, "No available form can be built."));
		}
	}
}
