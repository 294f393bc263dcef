/*
 * Maps an integer kind to one settings behaviour. Kinds 4 and 5 act on tap: 4 opens a view intent
 * for a fixed link, and 5 posts an OpenPostTask on AppExecutor. Kinds 0 to 3 each write the switch
 * state into their own boolean preference. Any other kind does nothing in either method.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import action.SettingsAction
import media.MediaUtils
import util.AppExecutor
import util.OpenPostTask

class SettingsClickHandler(val ctx: Context, val kind: Int) : SettingsAction() {
    override fun runAction() {
        when (kind) {
            // FLAG_ACTIVITY_NEW_TASK is added because ctx is only a Context, and Android requires
            // it when starting an activity from a non-activity context.
            4 -> ctx.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://t.me/example_channel")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            5 -> AppExecutor.post(OpenPostTask(ctx, "ExamplePublisher", 0))
        }
    }

    override fun onSettingChanged(position: Int, isChecked: Boolean) {
        when (kind) {
            // position is ignored, so the kind alone picks the preference key.
            0 -> MediaUtils.prefs(ctx).edit().putBoolean("pref_auto_add_to_gallery", isChecked).apply()
            1 -> MediaUtils.prefs(ctx).edit().putBoolean("pref_download_with_wifi_only", isChecked).apply()
            2 -> MediaUtils.prefs(ctx).edit().putBoolean("pref_noti5_download_completed", isChecked).apply()
            3 -> MediaUtils.prefs(ctx).edit().putBoolean("pref_noti5_download_failed", isChecked).apply()
        }
    }
}
