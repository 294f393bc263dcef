// Names Room's RoomDatabase under the package the code imports (db.Database).
package db;

import androidx.room.RoomDatabase;

public abstract class Database extends RoomDatabase {
}
