// Stand-in for Google UMP's ConsentRequestParameters (not served).
package com.google.android.ump;

public class ConsentRequestParameters {
	final ConsentDebugSettings debugSettings;

	private ConsentRequestParameters(ConsentDebugSettings debugSettings) {
		this.debugSettings = debugSettings;
	}

	public static class Builder {
		private ConsentDebugSettings debugSettings;

		public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
			this.debugSettings = debugSettings;
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters(debugSettings);
		}
	}
}
