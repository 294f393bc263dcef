/*
 * Restyles the rating dialog's buttons when it is shown, because AlertDialog buttons are only
 * available after show. Variant 0 bolds the positive button and colors the negative one from a
 * color resource. Any other variant bolds both buttons, widens the gap to the right of the
 * negative button and dims its text. Both branches use the dialog given at construction rather
 * than the callback argument.
 */
package app.rating

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.all.social.video.downloader.R
import androidx.core.content.ContextCompat

class RateDialogShowListener(
    val dialog: AlertDialog,
    val variant: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
            when (variant) {
                0 -> run {
                    val positive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE) as Button
                    positive.setTypeface(positive.typeface, Typeface.BOLD)
                    val negative = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as Button
                    negative.setTextColor(ContextCompat.getColor(this.dialog.context, R.color.textColorButtonRatingNo))
                }
                else -> run {
                    val positive = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE) as Button
                    positive.setTypeface(positive.typeface, Typeface.BOLD)
                    val negative = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE) as Button
                    val lp = negative.layoutParams as LinearLayout.LayoutParams
                    // The gap is added to the current right margin, so it grows again each time
                    // onShow runs.
                    lp.rightMargin += negative.context.resources
                            .getDimensionPixelSize(R.dimen.download_with_cellular_button_gap)
                    // dim the negative button to 70% of its alpha
                    val color = negative.currentTextColor
                    // The alpha is truncated after scaling. An opaque color with alpha 255 becomes
                    // 178, since 255 times 0.7 is 178.5. The red, green and blue values are kept.
                    negative.setTextColor(Color.argb((Color.alpha(color) * 0.7f).toInt(),
                            Color.red(color), Color.green(color), Color.blue(color)))
                    negative.setTypeface(negative.typeface, Typeface.BOLD)
                }
            }
        }
}
