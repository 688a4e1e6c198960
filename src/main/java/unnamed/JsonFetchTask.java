/*
 * Fetches JSON from a URL on an AsyncTask worker and relays lifecycle events to a Listener. The
 * request runs in doInBackground; onPreExecute, onProgressUpdate, onPostExecute and onCancelled
 * each call the matching listener method on the UI thread. The result is a parsed JSONObject or
 * null on any failure.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetchTask extends AsyncTask {
    public JsonFetchTask.Listener listener = null;
    public JsonFetchTask(JsonFetchTask.Listener l) {
        super();
        this.listener = l;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Only the first URL passed to execute is fetched.
        String[] urls = (String[])params;
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(urls[0]);

        try {
            HttpResponse response = client.execute(request);
            // A non-200 status closes the body and throws, landing in the IOException handler
            // below, so the task yields null.
            if (response.getStatusLine().getStatusCode() != 200) {
                InputStream content = response.getEntity().getContent();
                content.close();
                throw new IOException();
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            response.getEntity().writeTo(stream);
            stream.close();
            // The body bytes are turned into text with the platform default charset before
            // parsing.
            JSONObject json = new JSONObject(stream.toString());
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the client's connections are released even when the request
            // fails.
            client.getConnectionManager().shutdown();
        }
        // Null after any IO or JSON error; onPostExecute then passes null to onSuccess.
        return null;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        this.listener.cancel();
    }

    @Override
    public void onPostExecute(Object result) {
        JSONObject json = (JSONObject)result;
        super.onPostExecute(json);
        this.listener.onSuccess(json);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.listener.onStart();
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[])values;
        super.onProgressUpdate(progress);
        // Only the first progress value is forwarded.
        this.listener.onProgress(progress[0]);
    }

    public interface Listener {
        void cancel();

        void onProgress(int of);

        void onStart();

        void onSuccess(JSONObject msg);
    }
}
