package app.work2;

import db.Database;

import sql.SharedStatement;

public final class WorkProgressDeleteQuery extends SharedStatement {
    // 0 deletes the progress of one work spec, any other value deletes all progress
    public final int kind;

    public WorkProgressDeleteQuery(Database database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Only the single-spec form takes a bound argument.
        String query = this.kind != 0 ? "DELETE FROM WorkProgress" : "DELETE from WorkProgress where work_spec_id=?";
        return query;
    }
}
