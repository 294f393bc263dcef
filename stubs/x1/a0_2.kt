// Adapter for the minified name of Room's RoomSQLiteQuery.acquire (served), with the argument count
// first as the code passes it.
package x1

import androidx.room.RoomSQLiteQuery
import database.DatabaseQuery

object a0_2 {
    @JvmStatic
    fun a(argCount: Int, sql: String): DatabaseQuery = DatabaseQuery(RoomSQLiteQuery.acquire(sql, argCount))
}
