package viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.download.DownloadManager
import core.AppContextHolder

/** The history screen's data: every media row the DownloadManager holds, newest first. */
class DownloadHistoryViewModel(private val downloadManager: DownloadManager) : ViewModel() {

    /** The observer gets the list now and after each change, while owner is started. */
    fun observeDownloads(owner: LifecycleOwner, observer: Observer<Any?>) =
        downloadManager.allMedia.observe(owner, observer)

    /**
     * A factory is needed because the view model takes a constructor argument that the default
     * factory cannot supply.
     */
    companion object {
        /** Makes the view model on the application's DownloadManager. */
        @JvmStatic
        fun viewModelFactory(app: Application): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast is unchecked: whatever class is asked for, a DownloadHistoryViewModel is
            // returned.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DownloadHistoryViewModel(AppContextHolder.downloadManager()) as T
        }
    }
}
