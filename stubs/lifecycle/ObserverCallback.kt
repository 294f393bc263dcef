// Stand-in for androidx.core's MenuProvider (core 1.7+, newer than the served core): a menu contributor.
package lifecycle

import android.view.Menu
import android.view.MenuInflater

interface ObserverCallback {
    fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
}
