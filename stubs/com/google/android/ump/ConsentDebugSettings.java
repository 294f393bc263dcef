// Stand-in for Google UMP's ConsentDebugSettings (not served): the debug geography a request asks for.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
	public static final class DebugGeography {
		public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
		public static final int DEBUG_GEOGRAPHY_EEA = 1;
	}

	final int debugGeography;

	private ConsentDebugSettings(int debugGeography) {
		this.debugGeography = debugGeography;
	}

	public static class Builder {
		private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

		public Builder(Context context) {}

		public Builder setDebugGeography(int debugGeography) {
			this.debugGeography = debugGeography;
			return this;
		}

		/**
		 * Id ignored; UMP applies debug geography only on test devices, this stub everywhere.
		 */
		public Builder addTestDeviceHashedId(String hashedId) {
			return this;
		}

		public ConsentDebugSettings build() {
			return new ConsentDebugSettings(debugGeography);
		}
	}
}
