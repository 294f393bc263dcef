// Adapter for Room's DBUtil.query (served) under the name util.QueryRunner that the DAO code uses.
package util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class QueryRunner {
    public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, CancellationSignal signal) {
        return DBUtil.query(database, query, false, signal);
    }
}
