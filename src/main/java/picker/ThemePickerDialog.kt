/*
 * Builds the theme colour picker as an alert dialog around a four-column grid of colours, marking
 * the colour saved under pref_theme_color, or 0 when none is saved. The adapter's listener holds
 * this dialog, so a pick can reach the Settings screen through callback, which is null unless the
 * dialog's parent fragment is a SettingsFragment.
 */
package picker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.SettingsAction
import app.media.dialog.ThemePickItemAdapter
import app.ui.ModelHolder
import app.ui.SettingsFragment
import com.all.social.video.downloader.R
import media.MediaUtils

/** The theme colour picker, opened from Settings; a picked colour is applied by ThemeViewHolder. */
class ThemePickerDialog : DialogFragment() {
    /** The Settings screen that opened the picker. */
    val callback: ModelHolder?
        get() = (parentFragment as? SettingsFragment)?.let { ModelHolder(it) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ThemePickItemAdapter(MediaUtils.prefs(requireContext()).getInt("pref_theme_color", 0))
        adapter.listener = ModelListener(this)
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = adapter
        // Done has a null listener, so it only closes the dialog; picks go through the adapter's
        // listener.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_theme_color)
            .setView(list)
            .setPositiveButton(R.string.done_button_label, null)
            .create()
    }

    /** The Settings row that opens the picker. */
    class Action(val fragment: SettingsFragment) : SettingsAction() {
        /**
         * Showing through the child fragment manager makes the Settings fragment this dialog's
         * parent, which callback needs.
         */
        override fun runAction() = ThemePickerDialog().show(fragment.childFragmentManager, "DialogThemePicker")
    }
}
