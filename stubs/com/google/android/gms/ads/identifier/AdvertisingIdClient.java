// Stand-in for Google Play services' AdvertisingIdClient (not served): the advertising ID comes
// from the Play services app of a device, which this host has not, so reading it fails as it does
// on a device without Play services.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // The real client reports missing Play services with
        // GooglePlayServicesNotAvailableException.
        throw new IOException("Google Play services not available");
    }

    public static final class Info {
        public String getId() {
            return null;
        }
    }
}
