// Stand-in for Play services measurement's database store (not served): its database and logger.
package measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementStore extends ServiceState {
    public SQLiteDatabase database;
    public final Logger logger = new Logger();

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public Logger getLogger() {
        return logger;
    }
}
