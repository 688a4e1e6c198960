/*
 * Stand-in for the Lorlevik SDK's log uploader, which no registry serves. The SDK's log endpoint
 * is not reachable from here, so the pending events of each stored endpoint are read and dropped
 * instead of sent; the callback is told when the queue has been worked off.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FlushWorker extends AsyncTask<Void, Void, Void> {
    private static final int BATCH = 50;

    public interface Callback {
        void onComplete();
    }

    public final Dispatcher2 dispatcher;
    @Nullable
    public final Context context;
    @Nullable
    public Callback callback;

    public FlushWorker(Dispatcher2 dispatcher, @Nullable Context context) {
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<String> endpoints = dispatcher.database.query(new DatabaseHelperWrapper.QueryAction<String>() {
            @Override
            public List<String> execute(SQLiteDatabase db) {
                List<String> result = new ArrayList<>();
                Cursor cursor = db.query(true, "log_events", new String[]{"endpoint"}, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0));
                }
                cursor.close();
                return result;
            }
        });
        for (String endpoint : endpoints) {
            List<Dispatcher2.LogEvent> events = dispatcher.database.query(new LogEventQuery(dispatcher, endpoint, BATCH));
            for (Dispatcher2.LogEvent event : events) {
                dispatcher.database.write(new LogEventDeleter(dispatcher, event.id));
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
