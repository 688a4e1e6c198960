package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class LogEventCounter implements DatabaseHelperWrapper.WriteAction {
    public LogEventCounter (Dispatcher2 self) {

    }

    /**
     * Counts the rows of the log_events table.
     *
     * @param db database link
     * @return result
     */
    @Override
    public long execute(SQLiteDatabase db) {
        return DatabaseUtils.queryNumEntries (db, "log_events");
    }
}
