/*
 * Stand-in for the Lorlevik SDK's log-event store, which no registry serves: writes events into
 * the log_events table of lorlevikSDK.db and trims the oldest rows when it grows too large.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class Dispatcher2 {
    public static final String TAG = Dispatcher2.class.getSimpleName();
    private static final int TRIM_ROWS = 100;

    public final DatabaseHelperWrapper database;

    public Dispatcher2(DatabaseHelperWrapper database) {
        this.database = database;
    }

    public void dispatch(Event event) {
        database.write(new LogEventWriter(this, event));
    }

    public void trimEvents(SQLiteDatabase db) {
        db.delete("log_events", "_id IN (SELECT _id FROM log_events ORDER BY _id ASC LIMIT ?)",
                new String[]{String.valueOf(TRIM_ROWS)});
    }

    public static class LogEvent {
        public final Integer id;
        public final String endpoint;
        public final String logEvent;

        public LogEvent(Integer id, String endpoint, String logEvent) {
            this.id = id;
            this.endpoint = endpoint;
            this.logEvent = logEvent;
        }
    }
}
