/*
 * Database write action that inserts one event into log_events, storing the event's JSON form and
 * its category as the endpoint column. It returns the row id from SQLiteDatabase.insert, which is
 * -1 if the insert fails. Before inserting, it counts the stored events through a separate write
 * on the store's database and trims the table when the count is 600 or more.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class LogEventWriter implements DatabaseHelperWrapper.WriteAction {

  public LogEventWriter(Dispatcher2 store, Event event) {
    this.store = store;
    this.event = event;
  }

  @Override
  public long execute(SQLiteDatabase db) {
    if (store.database.write(
            new LogEventCounter(store)
    ) >= 600L) {
      // too many stored events: trim before inserting
      store.trimEvents(db);
    }
    ContentValues values = new ContentValues();
    values.put("log_event", event.toJsonString());
    values.put("endpoint", event.category);
    long id = db.insert("log_events", null, values);
    String tag = Dispatcher2.TAG;
    StringUtil.newBuilderWith("inserted ").append(event).append(", ").append(event.toJsonString()).toString();
    return id;
  }

  public final Event event;
  public final Dispatcher2 store;
}
