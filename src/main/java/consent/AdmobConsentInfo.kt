/*
 * Holds consent strings and Google vendor consent flags as a mutable data class.
 */
package consent

data class AdmobConsentInfo(
    @JvmField var purposeConsent: String,
    @JvmField var vendorConsent: String,
    @JvmField var vendorLI: String,
    @JvmField var purposeLI: String,
    @JvmField var hasGoogleVendorConsent: Boolean,
    @JvmField var hasGoogleVendorLI: Boolean
)
