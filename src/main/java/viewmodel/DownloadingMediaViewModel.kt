package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import core.AppContextHolder

/** Home's list of current downloads: the download manager's queue. */
class DownloadingMediaViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read once, when the view model is created.
     */
    val downloadingMedia = AppContextHolder.downloadManager().downloadQueue
}
