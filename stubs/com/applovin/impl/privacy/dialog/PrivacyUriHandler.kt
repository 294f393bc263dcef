// Stand-in for AppLovin's privacy dialog link handler (internal, not served): a button opens the
// policy's link.
package com.applovin.impl.privacy.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class PrivacyUriHandler {
    companion object {
        @JvmStatic
        fun openUri(uri: Uri, dialog: DialogInterface?, which: Int) {
            val context = (dialog as? Dialog)?.context ?: return
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        @JvmStatic
        fun openUriFromDialog(handler: PrivacyUriHandler, uri: Uri, dialog: DialogInterface?, which: Int) =
            openUri(uri, dialog, which)
    }
}
