package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads a bitmap for a URL off the UI thread, serving it from ImageCache when present and
 * otherwise downloading it with an HTTP GET and caching the decoded result. Each AsyncTask
 * lifecycle step is forwarded to a BitmapLoadListener: onStart before the work, onProgress,
 * cancel, and onBitmapLoaded with the bitmap and this task's index.
 */
public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
    public BitmapLoadListener listener = null;
    /**
     * Echoed back to the listener so it can tell which slot the bitmap belongs to; stays -1 with
     * the one-argument constructor.
     */
    public int index = -1;

    public interface BitmapLoadListener {
        void cancel();

        void onBitmapLoaded(Bitmap bitmap, int i);

        void onProgress(int i);

        void onStart();
    }

    public ImageLoadTask(BitmapLoadListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public ImageLoadTask(BitmapLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.listener.onStart();
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first progress value is reported.
        this.listener.onProgress(values[0].intValue());
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        this.listener.cancel();
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        this.listener.onBitmapLoaded(bitmap, this.index);
    }

    @Override
    public Bitmap doInBackground(String... strings) {
        String tag = strings[0];
        Bitmap bitmap = ImageCache.getBitmap(tag);
        if (bitmap == null) {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(strings[0]);
            try {
                HttpResponse httpResponse = client.execute(get);
                // Any status other than 200 closes the body and is handled like an I/O failure, so
                // the task yields null.
                if (httpResponse.getStatusLine().getStatusCode() != 200) {
                    httpResponse.getEntity().getContent().close();
                    throw new IOException();
                }
                InputStream content = httpResponse.getEntity().getContent();
                bitmap = BitmapFactory.decodeStream(content);
                content.close();
                // Cached under the URL, so a later task for the same URL takes the cache branch
                // and skips the download.
                ImageCache.cache.put(strings[0], bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                bitmap = null;
                return bitmap;
            } finally {
                client.getConnectionManager().shutdown();
            }
            return bitmap;
        }
        // Reached only on a cache hit.
        Log.d(ImageLoadTask.class.getName(), "doInBackground : キャッシュを取得");
        return bitmap;
    }
}
