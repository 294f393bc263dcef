// Adapter for Room's RoomSQLiteQuery (served) under the name database.DatabaseQuery that the DAO
// code (billing/DeferredCallable.java) casts to: the query and its release back to Room's pool.
package database

import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class DatabaseQuery(val query: RoomSQLiteQuery) : SupportSQLiteQuery by query {
    fun release() = query.release()
}
