/*
 * Reads up to limit rows of log_events for one endpoint, lowest _id first, and turns each row into
 * a Dispatcher2.LogEvent.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LogEventQuery implements DatabaseHelperWrapper.QueryAction<Dispatcher2.LogEvent> {

  public final String endpoint;
  public final int limit;

  public LogEventQuery(Dispatcher2 dispatcher, String endpoint, int rowLimit) {
    this.endpoint = endpoint;
    this.limit = rowLimit;
  }

  @Override
  public List<Dispatcher2.LogEvent> execute(SQLiteDatabase database) {
    List<Dispatcher2.LogEvent> result = new ArrayList<>();
    // The endpoint is bound through the ? placeholder, and the limit is passed as a string as
    // SQLiteDatabase.query expects.
    Cursor cursor = database.query("log_events",
            new String[]{"_id", "endpoint", "log_event"},
            "endpoint = ?", new String[]{endpoint}, null, null,
            "_id ASC", String.valueOf(limit));

    if (cursor == null) {
      return result;
    }

    // On an empty cursor, isAfterLast is true, so the loop is skipped and an empty list is
    // returned.
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      // Column indexes follow the projection order: 0 is _id, 1 is endpoint, 2 is log_event.
      Integer dbId = cursor.getInt(0);
      String endpoint = cursor.getString(1);
      String logEvent = cursor.getString(2);
      result.add(new Dispatcher2.LogEvent(dbId, endpoint, logEvent));
      cursor.moveToNext();
    }

    cursor.close();
    return result;
  }
}
