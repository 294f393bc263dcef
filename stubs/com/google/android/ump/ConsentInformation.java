// Stand-in for Google UMP's ConsentInformation (not served). The device counts as outside the EEA
// unless a test places it there (inEea) or the request's debug settings say EEA; there a consent
// form is required until one was shown.
// The status is kept in the app's private preferences, as UMP keeps it.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
	public static final class ConsentStatus {
		public static final int UNKNOWN = 0;
		public static final int NOT_REQUIRED = 1;
		public static final int REQUIRED = 2;
		public static final int OBTAINED = 3;
	}

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}

	/** Where UMP would locate the device: false unless a test's own call sets it. */
	public static boolean inEea;

	private final SharedPreferences preferences;

	ConsentInformation(Context context) {
		preferences = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
	}

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		boolean formAvailable = inEea || params.debugSettings != null
				&& params.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
		preferences.edit().putBoolean("form_available", formAvailable).apply();
		if (getConsentStatus() != ConsentStatus.OBTAINED) {
			setConsentStatus(formAvailable ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED);
		}
		// Always succeeds here; onFailure is never called, though UMP reports failed requests
		// through it.
		onSuccess.onConsentInfoUpdateSuccess();
	}

	public int getConsentStatus() {
		return preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
	}

	void setConsentStatus(int status) {
		preferences.edit().putInt("consent_status", status).apply();
	}

	public boolean canRequestAds() {
		int status = getConsentStatus();
		return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
	}

	public boolean isConsentFormAvailable() {
		return preferences.getBoolean("form_available", false);
	}
}
