// Stand-in for Twitter Kit's OkHttpClientHelper (not served): the certificate pinner of its clients; this one pins nothing.
package network

import okhttp3.CertificatePinner

object ClientDefaults {
    @JvmStatic
    fun configuration(): CertificatePinner = CertificatePinner.DEFAULT
}
