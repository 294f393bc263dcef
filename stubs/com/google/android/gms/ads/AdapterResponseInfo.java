// Stand-in for Google Mobile Ads (AdMob) AdapterResponseInfo: not served.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;
    private final String adapterClassName;

    public AdapterResponseInfo(String adSourceName, String adapterClassName) {
        this.adSourceName = adSourceName;
        this.adapterClassName = adapterClassName;
    }

    public String getAdSourceName() { return adSourceName; }

    public String getAdapterClassName() { return adapterClassName; }
}
