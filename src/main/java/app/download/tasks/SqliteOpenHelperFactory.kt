/*
 * Creates a framework SQLite open helper from a configuration and refuses to go on unless both a
 * callback and a non-empty database name are set. The helper is built with both boolean flags set
 * to true.
 */
package app.download.tasks

import android.content.Context
import c2.OpenHelper
import c2.OpenHelperConfiguration
import c2.OpenHelperFactory

class SqliteOpenHelperFactory(private val context: Context) : OpenHelperFactory {

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val callback = configuration.callback
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val name = configuration.name
        // An empty name is rejected the same way as null.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        OpenHelperConfiguration(context, name, callback, true, true)
        return d2.FrameworkOpenHelper(context, name, callback, true, true)
    }

}
