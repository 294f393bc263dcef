/*
 * Handles the settings rows whose behaviour needs an object beyond a context. ref holds either the
 * fragment or the adapter, and kind decides which cast runAction and onSettingChanged apply to it.
 * The two-argument constructor fixes kind 0, which shares the app's store link. Kind 1 switches
 * dark mode and kind 2 toggles the notification group.
 */
package app.ui

import android.content.Context
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import adapters.SettingsAdapter
import ads.AdConfig
import action.SettingsAction
import core.AppContextHolder
import androidx.appcompat.app.AppCompatDelegate
import media.MediaUtils
import util.AppExecutor
import util.OpenAuthorVideoTask

class SettingsToggleHandler : SettingsAction {
    val kind: Int
    val ctx: Context
    /**
     * ref's type must match kind: SettingsFragment for 0 and 1, SettingsAdapter for 2. A mismatch
     * throws ClassCastException at the cast.
     */
    val ref: Any

    constructor(f: SettingsFragment, ctx: Context) : super() {
        kind = 0
        this.ctx = ctx
        ref = f
    }

    constructor(kind: Int, ctx: Context, owner: Any) : super() {
        this.kind = kind
        this.ctx = ctx
        ref = owner
    }

    override fun runAction() {
        when (kind) {
            0 -> {
                val f = ref as SettingsFragment
                if (f.activity != null) {
                    AppExecutor.post(OpenAuthorVideoTask(
                        f.requireActivity(),
                        f.resources.getString(R.string.app_name),
                        "https://play.google.com/store/apps/details?id=${ctx.packageName}"
                    ))
                }
            }
        }
    }

    override fun onSettingChanged(position: Int, isChecked: Boolean) {
        when (kind) {
            1 -> {
                // The preference is written before the activity check, so the choice is stored
                // even when the fragment is detached.
                MediaUtils.prefs(ctx).edit().putBoolean("pref_dark_mode", isChecked).apply()
                val act = (ref as SettingsFragment).activity
                if (act != null) {
                    AdConfig.refresh()
                    val ctx = AppContextHolder.getApp()
                    // Both flags are set before the night mode changes.
                    ctx.needsHomePreload.set(true)
                    ctx.repository.initialized.set(true)
                    val main = act as MainActivity
                    // In AppCompatDelegate, 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
                    if (isChecked) AppCompatDelegate.setDefaultNightMode(2) else AppCompatDelegate.setDefaultNightMode(1)
                }
            }
            2 -> {
                MediaUtils.prefs(ctx).edit().putBoolean("pref_noti5_download", isChecked).apply()
                val adapter = ref as SettingsAdapter
                // The notification child rows sit at position+1 and position+2, following the
                // order in SettingsFragment. For example, a master row at 6 sets rows 7 and 8 to
                // !isChecked.
                adapter.setChecked(position + 1, !isChecked)
                adapter.setChecked(position + 2, !isChecked)
            }
        }
    }
}
