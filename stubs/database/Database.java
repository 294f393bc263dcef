// Stands for Room's RoomDatabase under the minified name database.Database that the DAO code uses
// (billing/DeferredCallable.java); b and c are its query and transaction executors.
package database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;

public abstract class Database extends RoomDatabase {
    public Executor getB() {
        return getQueryExecutor();
    }

    public Executor getC() {
        return getTransactionExecutor();
    }
}
