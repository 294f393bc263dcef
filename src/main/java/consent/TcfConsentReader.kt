package consent

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Reads the IAB TCF v2 consent strings that the consent form stores in the default preferences.
 * Each string holds one '0'/'1' per purpose or vendor, the first for number 1.
 */
class TcfConsentReader(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** True when every purpose and Google as a vendor have consent. */
    fun hasFullConsent(): Boolean = consentInfo().run {
        // An empty purpose string counts as no consent, because all() on an empty string is true.
        purposeConsent.isNotEmpty() && purposeConsent.all { it == '1' } && hasGoogleVendorConsent
    }

    fun consentInfo(): AdmobConsentInfo {
        // Missing keys read as empty strings, so a device with no stored consent gives all-false
        // flags rather than null.
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        return AdmobConsentInfo(
            prefs.getString("IABTCF_PurposeConsents", "") ?: "",
            vendorConsent,
            vendorLI,
            prefs.getString("IABTCF_PurposeLegitimateInterests", "") ?: "",
            isGranted(GOOGLE_VENDOR_ID, vendorConsent),
            isGranted(GOOGLE_VENDOR_ID, vendorLI)
        )
    }

    companion object {
        /**
         * isGranted(755, s) reads s[754], so a vendor string shorter than 755 characters means no
         * Google consent.
         */
        private const val GOOGLE_VENDOR_ID = 755

        /** Whether position [index] (from 1) of a TCF string is '1'. */
        @JvmStatic
        fun isGranted(index: Int, consent: String): Boolean = consent.length >= index && consent[index - 1] == '1'

        /** Each purpose has consent with vendor consent, or legitimate interest with vendor LI. */
        @JvmStatic
        fun purposesAllowed(purposes: IntArray, purposeConsent: String, purposeLI: String, hasVendorConsent: Boolean, hasVendorLI: Boolean): Boolean =
            purposes.all { (isGranted(it, purposeLI) && hasVendorLI) || (isGranted(it, purposeConsent) && hasVendorConsent) }
    }
}
