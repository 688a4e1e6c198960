/*
 * Runs database reads and writes through an SQLiteOpenHelper and opens a writable database only
 * when needed. If no open database is held, each call opens one, runs the action and closes it in
 * a finally block, so the database is closed even when the action throws. If one is already open,
 * the action reuses it and it stays open.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelperWrapper {
    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public DatabaseHelperWrapper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns whatever list the action builds; the empty starting list is replaced in both
     * branches.
     */
    public <T> List<T> query(QueryAction<T> queryAction) {
        List<T> list = new ArrayList();
        boolean openNow = this.database == null || !this.database.isOpen();
        if (openNow) {
            this.database = this.helper.getWritableDatabase();
            try {
                list = queryAction.execute(this.database);
            } finally {
                this.database.close();
            }
        } else {
            list = queryAction.execute(this.database);
        }

        return list;
    }

    /**
     * Follows the same open, run and close rule as query and returns the action's long result
     * unchanged.
     */
    public long write(DatabaseHelperWrapper.WriteAction writeAction) {
        boolean openNow = this.database == null || !this.database.isOpen();
        long count;
        if (openNow) {
            this.database = this.helper.getWritableDatabase();
            try {
                count = writeAction.execute(this.database);
            } finally {
                this.database.close();
            }
        } else {
            count = writeAction.execute(this.database);
        }

        return count;
    }

    public interface WriteAction {
        long execute(SQLiteDatabase database);
    }

    public interface QueryAction<T> {
        List<T> execute(SQLiteDatabase database);
    }
}
