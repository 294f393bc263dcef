/*
 * Builds the invalid-URL bottom sheet. A inflates dialog_invalid_url and gives each button an
 * InvalidUrlButtonListener tagged with TRY_AGAIN or TUTORIAL, which calls back into this sheet.
 */
package app.media.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import x9.i_2

import com.all.social.video.downloader.R

class InvalidUrlBottomSheet : i_2() {

    /**
     * Set by the host; run only by the TUTORIAL button after owner.V(), and skipped when null.
     */
    var onTutorialClick: (() -> Unit)? = null

    companion object {
        const val TRY_AGAIN = 0
        const val TUTORIAL = 1
    }

    override fun A(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        val view = inflater.inflate(R.layout.dialog_invalid_url, container, false)

        view.findViewById<TextView>(R.id.btnTryAgain).setOnClickListener(
            InvalidUrlButtonListener(
                this,
                TRY_AGAIN
            )
        )

        view.findViewById<TextView>(R.id.btnTutorial).setOnClickListener(
            InvalidUrlButtonListener(
                this,
                TUTORIAL
            )
        )

        return view
    }
}
