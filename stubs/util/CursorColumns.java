// Adapter for Room's CursorUtil.getColumnIndexOrThrow (served) under the name util.CursorColumns.
package util;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class CursorColumns {
    public static int indexOf(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
