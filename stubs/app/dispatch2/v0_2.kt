// Stands for the minified Room runnable app.dispatch2.v0_2 that DownloadManager adds to a query's
// future: kind 13 releases the query back to Room's pool once the query is done.
package app.dispatch2

import database.DatabaseQuery

class v0_2(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        (target as DatabaseQuery).release()
    }
}
