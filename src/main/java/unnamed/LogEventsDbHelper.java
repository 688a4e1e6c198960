/*
 * SQLite helper for one log_events table, where each row holds an endpoint and a log event text,
 * with an auto-assigned INTEGER PRIMARY KEY id and a creation timestamp. Any version change, up or
 * down, drops the table and recreates it empty, so stored events are discarded.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogEventsDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "lorlevikSDK.db";
    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes every stored log
     * event.
     */
    private static final int DATABASE_VERSION = 2;

    public LogEventsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE log_events (_id INTEGER PRIMARY KEY, endpoint TEXT NOT NULL, log_event TEXT NOT NULL, created_at DATETIME DEFAULT CURRENT_TIMESTAMP);");
    }

    @Override public void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS log_events");
        sqLiteDatabase.execSQL("CREATE TABLE log_events (_id INTEGER PRIMARY KEY, endpoint TEXT NOT NULL, log_event TEXT NOT NULL, created_at DATETIME DEFAULT CURRENT_TIMESTAMP);");
    }

    @Override public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS log_events");
        sqLiteDatabase.execSQL("CREATE TABLE log_events (_id INTEGER PRIMARY KEY, endpoint TEXT NOT NULL, log_event TEXT NOT NULL, created_at DATETIME DEFAULT CURRENT_TIMESTAMP);");
    }
}
