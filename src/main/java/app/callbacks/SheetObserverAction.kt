package app.callbacks

import app.adapter.QualityAdapter
import app.media.dialog.DownloadQualitySheet

/** Shows the probed items of the quality sheet (kind 7): the list redraws with their sizes. */
class SheetObserverAction(val sheet: DownloadQualitySheet, val kind: Int) : (Any?) -> Unit {
    /**
     * The list's adapter must be a QualityAdapter; otherwise the cast throws.
     */
    override fun invoke(value: Any?) {
        (sheet.qualityList.adapter as QualityAdapter).notifyDataSetChanged()
    }
}
