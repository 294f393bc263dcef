// Stands for the minified API-29 MediaStore helper androidx.lifecycle.o0_2 that DownloadManager uses:
// f and y are the Downloads collection of the external volume and of the primary external volume.
package androidx.lifecycle

import android.net.Uri
import android.provider.MediaStore

object o0_2 {
    @JvmStatic
    fun f(): Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI

    @JvmStatic
    fun y(): Uri = MediaStore.Downloads.getContentUri("external_primary")
}
