// Reads CertificatePinner's chain cleaner, which the served OkHttp keeps internal to its module.
package hh;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class OkHttpAccess {
    public static CertificateChainCleaner chainCleaner(CertificatePinner pinner) {
        return pinner.getCertificateChainCleaner$okhttp();
    }
}
