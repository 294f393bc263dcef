/*
 * Runs a navigation action for a settings row, chosen by kind. Kind 0 opens language selection, 1
 * builds a feedback email intent, 2 opens the tutorial, and any other kind calls
 * handleMediaInfo(null) on MainActivity. Every branch is skipped when the fragment has no
 * activity.
 */
package app.ui

import android.content.Intent
import com.video.downloader.activity.MainActivity
import action.SettingsAction
import dev.DevPrefs
import launch.EmailIntentTask
import util.AppExecutor

class SettingsNavHandler(val fragment: SettingsFragment, val kind: Int) : SettingsAction() {
    override fun runAction() {
        when (kind) {
            0 -> if (fragment.activity != null) (fragment.requireActivity() as MainActivity).showLanguageSelect(true, false)
            1 -> if (fragment.activity != null) {
                val prefs = DevPrefs.gaidSet
                // When the cached DevPrefs.gaid is null or empty, it is filled from the "GAID"
                // preference, so later calls skip the lookup.
                var gaid = DevPrefs.gaid
                if (gaid == null || gaid.isEmpty()) {
                    gaid = DevPrefs.preferences.getString("GAID", "") ?: ""
                    DevPrefs.gaid = gaid
                }
                var body = ""
                // Device details are only attached for GAIDs in this set
                if (prefs.contains(gaid)) {
                    // Each deviceInfo entry becomes one "key: value" line; otherwise the body
                    // stays empty.
                    val sb = StringBuilder()
                    for ((key, value) in DevPrefs.deviceInfo) {
                        sb.append(key).append(": ").append(value).append("\n")
                    }
                    body = sb.toString()
                }
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, body)
                // The intent is not started here; it is handed to EmailIntentTask with the value 4
                // and posted on AppExecutor.
                AppExecutor.post(EmailIntentTask(fragment.requireActivity(), intent, 4))
            }
            2 -> if (fragment.activity != null) (fragment.requireActivity() as MainActivity).showTutorial()
            else -> if (fragment.activity != null) (fragment.requireActivity() as MainActivity).handleMediaInfo(null)
        }
    }
}
