/*
 * A write action that deletes the log_events row whose _id equals the stored id. It returns the
 * number of deleted rows, widened to long.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class LogEventDeleter implements DatabaseHelperWrapper.WriteAction {
    public final int id;

    public LogEventDeleter(Dispatcher2 dispatcher, int id) {
        this.id = id;
    }

    @Override
    public long execute(SQLiteDatabase database) {
        return (long)database.delete("log_events", "_id = ?", new String[]{String.valueOf(this.id)});
    }
}
