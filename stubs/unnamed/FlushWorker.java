/*
 * Stand-in for the Lorlevik SDK's log uploader, which no registry serves. For each endpoint stored
 * in the event log it posts the oldest pending events, as one JSON array, with the SDK's tracking
 * HTTP client (HttpClient3); the rows of a batch the endpoint accepts (status 200) are deleted, the
 * rest stay for the next flush. The callback is told when the pass is over.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
            List<String> logs = new ArrayList<>();
            for (Dispatcher2.LogEvent event : events) {
                logs.add(event.logEvent);
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("User-Agent", DeviceInfo.getUserAgent());
            try {
                TrackingRequest request = new TrackingRequest(new URL(endpoint), HttpMethod.POST, headers,
                        "[" + TextUtils.join(",", logs) + "]");
                if (new HttpClient3().execute(request).statusCode != 200) {
                    continue;
                }
            } catch (IOException e) {
                continue;
            }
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
