/*
 * Runs one background job per instance on the AsyncTask framework, chosen by taskType: a text GET,
 * a form POST, an image GET with downsampling, a plain sleep, or a job the caller supplies. Each
 * constructor sets taskType and the listener that kind of job needs. onPreExecute, doInBackground
 * and onPostExecute all switch on that same value, so the matching listener must be non-null. The
 * fetch methods keep their connection in the shared http field, which doInBackground disconnects
 * in its finally block, and results pass from doInBackground to onPostExecute inside an
 * HttpResult.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GameSettings extends AsyncTask {
    /**
     * Both timeouts are in milliseconds and are applied to every connection that fetchString,
     * fetchBitmap and postString open.
     */
    public int connectTimeOut = 30000; // タイムアウト時間(ms)
    public int readTimeOut = 30000;

    /**
     * Fraction of the source size the decoded bitmap should reach. fetchBitmap turns it into a
     * power-of-two sample size, and the default 1.0 keeps the full size.
     */
    public float textureScale = 1.0f;

    /**
     * タスクの種類
     */
    private static final int TASK_TYPE_LOAD_STRING = 0;
    /**
     * The constants are private, so callers pass the matching raw int (0 text GET, 1 POST, 2
     * bitmap) to the url-taking constructors. The sleep and stream types are set by their own
     * constructors.
     */
    private static final int TASK_TYPE_SET_STRING = 1;
    private static final int TASK_TYPE_LOAD_BITMAP = 2;
    private static final int TASK_TYPE_SLEEP = 3;
    private static final int TASK_TYPE_LOAD_STREAM = 4;

    /**
     * URL
     */
    public String url;

    /**
     * POSTデータのクエリ文字列
     */
    public String queryString;

    /**
     * HttpURLConnection
     */
    public HttpURLConnection http;

    /**
     * 通信結果用コンテナ
     */
    public class HttpResult{
        /**
         * Holds whichever of text, bitmap or obj the job produced. The no-argument constructor
         * leaves all three null and stands for a failed request, so listeners then receive null.
         */
        public String text;
        public String getText(){
            return text;
        }
        public Bitmap bitmap;
        public Object obj;

        public HttpResult(){
        }

        public HttpResult(String text){
            this.text = text;
        }

        public HttpResult(Bitmap bitmap){
            this.bitmap = bitmap;
        }

        public HttpResult(Object obj) {
            this.obj = obj;
        }
    }



    /**
     * Callback of an image task. The task callbacks cast it to CallbackAdapter, so an image task
     * needs a CallbackAdapter instance.
     */
    public  interface Callback{
        void onStart();
        void onFinish();
    }



    public StringListener stringListener;
    /**
     * One listener serves both text types: onPreExecute runs on the UI thread, doInBackground runs
     * on the worker thread just before the request, and onResult receives the body or null.
     */
    public interface StringListener{
        void doInBackground();
        void onResult(String text);
        void onPreExecute();
    }
    public Callback imageTarget;

    public int sleepTime;



    /**
     * コンストラクタ（テキストコンテンツ用）
     * @param stringListener 非同期処理
     * @param url URL
     */
    public GameSettings(StringListener stringListener, String url, int taksType){
        this(url, taksType);
        this.stringListener = stringListener;
    }


    /**
     * 画像コンテンツ GET 用
     * @param url URL
     */
    public GameSettings(Callback imageTarget, String url, int taksType) {
        this(url, taksType);
        this.imageTarget = imageTarget;
    }



    public int taskType;
    public GameSettings(String url, int taskType) {
        super();
        try {
            // toASCIIString percent-encodes non-ASCII characters, so the stored URL holds only
            // ASCII. If the string fails to parse, url stays null.
            URI uri = new URI(url);
            this.url = uri.toASCIIString();
            Log.d("エンコード", url);
        } catch (URISyntaxException e) {
        }

        this.taskType = taskType;
    }
    public interface TaskCallback{
        void onPreExecute();
        void onPostExecute();
    }
    /**
     * Sleep jobs need no URL and open no connection; only progressListener is called around the
     * wait.
     */
    public GameSettings(TaskCallback progressListener, int sleepTime) {
        this.taskType = TASK_TYPE_SLEEP;
        this.sleepTime = sleepTime;
        this.progressListener = progressListener;
    }
    public TaskCallback progressListener;

    public interface ShareImageTaskListener{
        Object doInBackground();
        void onPreExecute();
        void onPostExecute(Object obj);
    }

    public ShareImageTaskListener taskListener;

    /**
     * For the stream type the work itself is the listener's doInBackground, and the object it
     * returns reaches its onPostExecute through HttpResult.obj.
     */
    public GameSettings(ShareImageTaskListener taskListener) {
        this.taskType = TASK_TYPE_LOAD_STREAM;
        this.taskListener = taskListener;
    }

    /**
     * POSTデータ用のクエリ文字列生成
     *
     * @param queryMap HashMap
     */
    public void buildQuery(HashMap<String, String> queryMap) {
        // Joins entries as key=value separated by '&', and the counter keeps a trailing '&' off.
        // For example, {a=1, b=2} gives "a=1&b=2" in the HashMap's iteration order, and an empty
        // map gives an empty string. Keys and values are appended as given.
        int queryMapSize = queryMap.size();
        String query = "";
        int i = 0;
        for (Map.Entry<String, String> e : queryMap.entrySet()) {

            query += e.getKey() + "=" + e.getValue();
            if (i < queryMapSize - 1) {
                query += "&";
            }
            i++;
        }
        this.queryString = query;

        Log.d("query", this.queryString);

    }

    /**
     * Returns false when there is no active network; otherwise returns whether that network
     * reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(context.CONNECTIVITY_SERVICE);
        if(conMgr.getActiveNetworkInfo() != null){
            return conMgr.getActiveNetworkInfo().isConnected();
        }else{
            return false;
        }

    }

    /**
     * テキストコンテンツ GET 処理
     *
     * @throws IOException
     */
    public final String fetchString() throws IOException {
        InputStream in = null;
        // The connection is stored in http rather than a local so that doInBackground can
        // disconnect it afterwards. Any status other than 200 returns null without reading the
        // body.
        this.http = (HttpURLConnection) new URL(this.url).openConnection();
        this.http.setConnectTimeout(this.connectTimeOut);
        this.http.setReadTimeout(this.readTimeOut);
        this.http.setRequestMethod("GET");
        this.http.setUseCaches(false);
        this.http.connect();
        int responseCode = this.http.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            in = this.http.getInputStream();
            return readStream(in);
        }
        return null;
    }
    public static  Bitmap applyDensity(Resources resources, Bitmap bitmap){
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The bitmap takes the display's density in dpi, for example 440 on a 2.75x display.
        int density = metrics.densityDpi;
        bitmap.setDensity(density);
        return bitmap;
    }

    /**
     * 画像コンテンツ GET 処理
     *
     * @return Bitmap
     * @throws IOException
     */
    public final Bitmap fetchBitmap() throws IOException {
        InputStream in = null;
        Bitmap bmp = null;
        this.http = (HttpURLConnection) new URL(this.url).openConnection();
        this.http.setConnectTimeout(this.connectTimeOut);
        this.http.setReadTimeout(this.readTimeOut);
        this.http.setRequestMethod("GET");
        this.http.setUseCaches(false);
        this.http.connect();
        int responseCode = this.http.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            in = this.http.getInputStream();

            byte[] data = null;

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // Copies the whole body into memory one byte at a time, because BitmapFactory
                // decodes the same array twice: once for the bounds and once for the pixels.
                int next = in.read();
                for (; next != -1; next = in.read()) {
                    output.write(next);
                }
                data = output.toByteArray();
            } finally {

                output.close();
            }

            /* 画像サイズ縮小のためのサンプルサイズ決定 */
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, op);
            // Example: a 1000×800 image with textureScale 0.25 gives a 250×200 target. The halves
            // are 500×400, both above the target, so sampleSize doubles to 2; then 250 is not
            // above 250, so the loop stops and the decode yields about 500×400. With textureScale
            // 1.0 the target equals the source and sampleSize stays 1.
            int dstWidth = (int) (textureScale * op.outWidth);
            int dstHeight = (int) (textureScale * op.outHeight);
            int sampleSize = 1;
            if (op.outHeight > dstHeight || op.outWidth > dstWidth) {
                int halfHeight = op.outHeight / 2;
                int halfWidth = op.outWidth / 2;
                while (halfHeight / sampleSize > dstHeight
                        && halfWidth / sampleSize > dstWidth) {
                    sampleSize *= 2;
                }

            }

            op.inSampleSize = sampleSize;
            Log.d(GameSettings.class.getSimpleName(), "サンプルサイズ：" + op.inSampleSize);
            op.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length, op);
            // デコードできなかった場合は null のまま返す
            if (bmp != null) {
                Log.d(GameSettings.class.getSimpleName(), "_bmpのサイズ：" + bmp.getWidth() + "×" + bmp.getHeight());
            }

            in.close();
        }
        return bmp;
    }

    /**
     * テキストコンテンツ POST 処理
     *
     * @return String
     * @throws IOException
     */
    public final String postString() throws IOException {

        OutputStreamWriter out = null;
        InputStream in;
        String ret = "";

        this.http = (HttpURLConnection) new URL(this.url).openConnection();

        this.http.setConnectTimeout(this.connectTimeOut);
        this.http.setReadTimeout(this.readTimeOut);
        this.http.setRequestMethod("POST");
        this.http.setUseCaches(false);
        // Caching is turned off on the connection and by header, and redirects are not followed,
        // so a redirect status comes back as-is and its body is not read.
        this.http.addRequestProperty("Cache-Control", "no-cache");
        this.http.setInstanceFollowRedirects(false);
        this.http.setDoInput(true);
        this.http.setDoOutput(true);
        this.http.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded;");

        try {
            // Writing the body opens the connection, so the later connect call has no further
            // effect. If the write fails, ret holds the error text and is replaced only if the
            // server still answers 200. A non-200 reply after a successful write yields an empty
            // string.
            out = new OutputStreamWriter(this.http.getOutputStream());
            out.write(this.queryString);
            out.flush();
        } catch (IOException e) {
            ret = "POST送信エラー";
        } finally {
            if (out != null) {
                out.close();
            }
        }

        this.http.connect();
        int responseCode = this.http.getResponseCode();
        Log.d("HttpTask", "ResponseCode=" + responseCode);
        if (responseCode == HttpURLConnection.HTTP_OK) {
            in = this.http.getInputStream();
            ret = readStream(in);
        }

        return ret;
    }

    public final String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Decodes the body as UTF-8 line by line. readLine drops line terminators, so "a\nb" comes
        // back as "ab". The given stream is closed before returning.
        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
        BufferedReader br = new BufferedReader(isr);
        for (String line; (line = br.readLine()) != null; ) {
            sb.append(line);
        }
        br.close();
        isr.close();
        is.close();
        return sb.toString();
    }

    /**
     * 非同期処理
     */
    @Override
    public Object doInBackground(Object[] objects) {


        // A cancelled task returns null both before the work and after it. AsyncTask then calls
        // onCancelled instead of onPostExecute, so no result callback fires.
        boolean isCanceled = isCancelled();
        if (isCanceled) {
            Log.d("HttpTask", "Task is canceled");
            return null;
        } else {

            HttpResult httpResult = null;
            try {
                switch (taskType) {
                    case TASK_TYPE_LOAD_STRING:
                        stringListener.doInBackground();
                        httpResult = new HttpResult(fetchString());
                        break;
                    case TASK_TYPE_SET_STRING:
                        stringListener.doInBackground();
                        httpResult = new HttpResult(postString());
                        break;
                    case TASK_TYPE_LOAD_BITMAP:
                        ((CallbackAdapter)imageTarget).onStart();
                        httpResult = new HttpResult(fetchBitmap());
                        break;
                    case TASK_TYPE_SLEEP:
                        // The sleep type leaves httpResult null, which onPostExecute tolerates
                        // because its sleep case never reads the result.
                        Thread.sleep(this.sleepTime);
                        break;
                    case TASK_TYPE_LOAD_STREAM:
                        httpResult = new HttpResult(this.taskListener.doInBackground());
                        break;
                }
            } catch (IOException e) {
                // IO and interrupt failures yield an empty HttpResult, so text and image listeners
                // see null instead of an exception. Other exceptions, including any from the
                // stream listener, are not caught here.
                httpResult = new HttpResult();
            } catch (InterruptedException e) {
                httpResult = new HttpResult();
            } finally {
                // Disconnects the connection the fetch opened. http stays null for sleep and
                // stream jobs.
                if (this.http != null) {
                    this.http.disconnect();
                }
            }

            if (isCancelled()) {
                Log.d("HttpTask", "Task is canceled");
                return null;
            } else {

                return httpResult;
            }
        }
    }

    /**
     * 処理キャンセル時実行
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    /**
     * 終了時実行
     *
     * @param obj
     */
    @Override
    public void onPostExecute(Object obj) {
        final HttpResult result = (HttpResult)obj;
        super.onPostExecute(result);
        Bitmap bitmap;
        CallbackAdapter callbackAdapter;
        switch (taskType) {
            case TASK_TYPE_LOAD_STRING:
                this.stringListener.onResult(result.getText());
                break;
            case TASK_TYPE_SET_STRING:
                this.stringListener.onResult(result.getText());
                break;
            case TASK_TYPE_LOAD_BITMAP:
                Callback target = this.imageTarget;
                bitmap = result.bitmap;
                callbackAdapter = (CallbackAdapter)target;
                // The owner's cancelled flag leaves a loader that was cancelled meanwhile
                // untouched. A null bitmap removes the slot at index; otherwise the bitmap is
                // shown, made clickable, and cached under the URL at the same index in owner.urls.
                SiteTopAdLoader owner = callbackAdapter.that;
                    if (!owner.cancelled) {
                        if (bitmap == null) {
                            SiteTopAdLoader.removeItem(owner, callbackAdapter.i);
                        } else {
                            SiteTopAdLoader.applyBitmap(owner, bitmap, callbackAdapter.i).setClickable(true);
                            String imageUrl = callbackAdapter.that.urls.get(callbackAdapter.i);

                            ImageCache.cache.put(imageUrl, bitmap);
                        }
                    }
                    break;

            case TASK_TYPE_SLEEP:
                progressListener.onPostExecute();
                break;
            case TASK_TYPE_LOAD_STREAM:
                this.taskListener.onPostExecute(result.obj);
                break;

        }


    }

    /**
     * 開始時実行
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        switch (taskType) {
            case TASK_TYPE_LOAD_STRING:
                this.stringListener.onPreExecute();
                break;
            case TASK_TYPE_SET_STRING:
                this.stringListener.onPreExecute();
                break;
            case TASK_TYPE_LOAD_BITMAP:

                // For the image type, the adapter's onFinish runs here on the UI thread, before
                // doInBackground calls onStart.
                CallbackAdapter callbackAdapter = (CallbackAdapter) this.imageTarget;
                callbackAdapter.onFinish();
                break;
            case TASK_TYPE_SLEEP:
                progressListener.onPreExecute();
                break;
            case TASK_TYPE_LOAD_STREAM:
                this.taskListener.onPreExecute();
        }
    }




}
