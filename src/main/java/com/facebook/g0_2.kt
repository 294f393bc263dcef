package com.facebook

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import consent.AdmobConsentInfo

/**
 * Reads the IAB TCF v2 consent strings that the consent form stores in the default preferences.
 * Each string holds one '0'/'1' per purpose or vendor, the first for number 1.
 */
class g0_2(context: Context) {
    @JvmField
    val a: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** True when every purpose and Google as a vendor have consent. */
    fun a(): Boolean = b().run {
        purposeConsent.isNotEmpty() && purposeConsent.all { it == '1' } && hasGoogleVendorConsent
    }

    fun b(): AdmobConsentInfo {
        val vendorConsent = a.getString("IABTCF_VendorConsents", "") ?: ""
        val vendorLI = a.getString("IABTCF_VendorLegitimateInterests", "") ?: ""
        return AdmobConsentInfo(
            a.getString("IABTCF_PurposeConsents", "") ?: "",
            vendorConsent,
            vendorLI,
            a.getString("IABTCF_PurposeLegitimateInterests", "") ?: "",
            c(GOOGLE_VENDOR_ID, vendorConsent),
            c(GOOGLE_VENDOR_ID, vendorLI)
        )
    }

    companion object {
        private const val GOOGLE_VENDOR_ID = 755

        /** Whether position [index] (from 1) of a TCF string is '1'. */
        @JvmStatic
        fun c(index: Int, consent: String): Boolean = consent.length >= index && consent[index - 1] == '1'

        /** Each purpose has consent with vendor consent, or legitimate interest with vendor LI. */
        @JvmStatic
        fun d(purposes: IntArray, purposeConsent: String, purposeLI: String, hasVendorConsent: Boolean, hasVendorLI: Boolean): Boolean =
            purposes.all { (c(it, purposeLI) && hasVendorLI) || (c(it, purposeConsent) && hasVendorConsent) }
    }
}
