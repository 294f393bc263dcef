package app.media.dialog

import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView.ViewHolder as k1_2

import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity

import androidx.core.content.ContextCompat
import picker.ModelListener
import util.ThemeColors
import app.ui.SettingsFragment
import media.MediaUtils

class ThemeViewHolder(view: View) : k1_2(view), View.OnClickListener {
  public val selectedMark: ImageView = view.findViewById(R.id.theme_selected_mark)!!

  public val colorBg: View = (itemView).findViewById(R.id.theme_color_bg)!!

  init {
    (itemView).setOnClickListener(this);
  }

  override fun onClick(view: View?) {
    val adapter = (getBindingAdapter() as ThemePickItemAdapter);
    // A row mid-layout reports -1, and that tap is ignored; a position past the end is clamped to
    // the last row.
    var position = getBindingAdapterPosition();
    if (position < 0) {
      return
    } else if(position >= adapter.getItemCount()) {
      position = adapter.getItemCount()-1;
    }
    adapter.selectedPosition = position
    val listener = adapter.listener
    if (listener != null) {
      val callback = (listener as ModelListener).owner.callback
      if (callback != null) {
        val settingsFragment = callback.model
        // The clamped index is saved and also indexes ThemeColors.colors, so that array needs an
        // entry for every row.
        MediaUtils.prefs(settingsFragment.requireContext())
            .edit()
            .putInt("pref_theme_color", position)
            .apply()

        val mainActivity = settingsFragment.requireActivity() as MainActivity

        // Positions 1 to 11 map to AppTheme1 to AppTheme11. Position 0, or any other value, maps
        // to AppTheme.
        val finalTheme: Int = when (position) {
          1 -> R.style.AppTheme1
          2 -> R.style.AppTheme2
          3 -> R.style.AppTheme3
          4 -> R.style.AppTheme4
          5 -> R.style.AppTheme5
          6 -> R.style.AppTheme6
          7 -> R.style.AppTheme7
          8 -> R.style.AppTheme8
          9 -> R.style.AppTheme9
          10 -> R.style.AppTheme10
          11 -> R.style.AppTheme11
          else -> R.style.AppTheme
        }
        mainActivity.setTheme(finalTheme)

        val color: Int = ContextCompat.getColor(settingsFragment.requireContext(), ThemeColors.colors[position]) // For custom status bar color

        // SettingsFragment is shown again after setTheme so its views inflate with the new theme.
        mainActivity.showFragment(SettingsFragment(), "FragmentSettings", false)

        // setStatusBarColor only takes effect with system bar backgrounds drawn and the
        // translucent status flag cleared.
        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mainActivity.getWindow().setStatusBarColor(color)
      }
    }

    // All rows rebind so the selected mark follows selectedPosition.
    adapter.notifyDataSetChanged()
  }
}
