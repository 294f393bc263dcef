/*
 * Shows each language code as a radio row and keeps selectedLanguage in step with the row last
 * tapped.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R
import model.LanguageItem
import util.ThemeColors

/** The language picker's list: each language by its own name, one of them selected. */
class LanguageAdapter(var selectedLanguage: String, val languages: List<LanguageItem>) :
    RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: RadioButton = view.findViewById(R.id.language_title)
    }

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val code = languages[position].code
        // The text comes from a key built from the code: code "en" reads language_en_title.
        holder.title.text = ThemeColors.translate(holder.itemView.context, "language_${code}_title")
        holder.title.isChecked = code == selectedLanguage
        holder.title.setOnClickListener {
            // Redrawing every row is what unchecks the previously selected one.
            selectedLanguage = code
            notifyDataSetChanged()
        }
    }
}
