// Names Room's SharedSQLiteStatement under the package the code imports (sql.SharedStatement).
package sql;

import androidx.room.SharedSQLiteStatement;

import db.Database;

public abstract class SharedStatement extends SharedSQLiteStatement {
    public SharedStatement(Database database) {
        super(database);
    }
}
