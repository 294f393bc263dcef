/*
 * Builds a non-cancelable progress dialog whose content is an inflated view binding, styled with
 * the IndicatorProgressDialog theme.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding.IndicatorProgressDialogBinding
import com.all.social.video.downloader.R

class IndicatorProgressDialogFragment : DialogFragment() {
    lateinit var binding: IndicatorProgressDialogBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = IndicatorProgressDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext(), R.style.IndicatorProgressDialog)
            .setView(binding.root)
            .setCancelable(false)
            .create()
        // DialogFragment applies its own isCancelable to the dialog, overriding the builder's
        // flag, so this line is what stops back presses from closing it.
        isCancelable = false
        return dialog
    }
}
