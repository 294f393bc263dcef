// Stands for the minified API-23 helper app.work.MediaApi (AndroidX core's ConnectivityManager
// helper): the active network.
package app.work

import android.net.ConnectivityManager
import android.net.Network

object MediaApi {
    @JvmStatic
    fun getActiveNetwork(manager: ConnectivityManager): Network? = manager.activeNetwork
}
