/*
 * Returns a platform ProgressDialog showing the checking_url string, marked non-cancelable. It
 * reads context and resources, so the fragment must be attached when the dialog is built.
 */
package app.ui

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.all.social.video.downloader.R

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage(resources.getString(R.string.checking_url))
        progressDialog.setCancelable(false)
        return progressDialog
    }
}
