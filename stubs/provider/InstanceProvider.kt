// Stand-in for androidx.sqlite's SupportSQLiteQuery in the form the code overrides: the SQL text and its argument binding.
package provider

import db.SqlStatement

interface InstanceProvider {
    fun getSql(): String?

    fun bindTo(statement: SqlStatement)
}
