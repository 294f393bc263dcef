// Stands for androidx.sqlite's SimpleSQLiteQuery.bind: binds the arguments to a statement by position.
package sql

import androidx.sqlite.db.SimpleSQLiteQuery
import db.SqlStatement

object ArgumentBinder {
    @JvmStatic
    fun bind(statement: SqlStatement, bindArgs: Array<out Any?>?) {
        SimpleSQLiteQuery.bind(statement, bindArgs)
    }
}
