/*
 * Shows the quit-confirmation popup. Y inflates popup_confirm_quit_app, wraps its root in an
 * AlertDialog, starts an ad load through AdConfig and routes both buttons to onClick. The Cancel
 * button and onCancel both log the "quit_app" placement and show the ad configured for it. Quit
 * calls W(false, false) and finishes the hosting activity when h() returns one.
 */
package app.media.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

import androidx.fragment.app.q_2

import ads.AdConfig
import databinding.PopupConfirmQuitAppBinding
import app.download.AdConfigs
import androidx.appcompat.app.AlertDialog
import app.ui.ObserverDispatcher
import androidx.databinding.DataBindingUtil

import com.all.social.video.downloader.R

class ConfirmQuitDialog : q_2(), View.OnClickListener {

    lateinit var binding: PopupConfirmQuitAppBinding

    companion object {
        const val QUIT_AT_HOME_SCREEN = 0
    }

    override fun C() {
        super.C()
    }

    override fun Y(): Dialog {
        // binding must be set here, before the listeners below are attached, because onClick
        // matches the tapped view against binding's two buttons.
        binding =
            DataBindingUtil.inflate(k(), R.layout.popup_confirm_quit_app, null, false, null)
        val mBuilder =
            AlertDialog.Builder(Q(), a0).setView(binding.l)
        AdConfig.loadAd(O(), ObserverDispatcher(3, this))


        binding.btnCancel.setOnClickListener(this)
        binding.btnQuit.setOnClickListener(this)
        return mBuilder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        AdConfig.logPlacement("quit_app")
        AdConfig.showAd(
            Q(),
            AdConfigs.screenConfigs["quit_app"],
            "quit_app",
        )
    }

    override fun onClick(view: View?) {

        if (view === binding.btnCancel) {
            W(false, false)

            AdConfig.logPlacement("quit_app")
            AdConfig.showAd(
                Q(),
                AdConfigs.screenConfigs["quit_app"],
                "quit_app",
            )
        } else if (view === binding.btnQuit) {
            W(false, false)
            val activity = h()


            activity?.finish()

        }
    }
}
