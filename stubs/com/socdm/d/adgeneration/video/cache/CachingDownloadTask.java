/*
 * Stand-in for the Ad Generation (ADG) SDK's media download, which no registry serves: copies a
 * URL into a file off the main thread and tells its listener, on the main thread, whether it
 * worked.
 */
package com.socdm.d.adgeneration.video.cache;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import com.socdm.d.adgeneration.utils.LogUtils;

public class CachingDownloadTask {
    public interface CachingDownloadTaskListener {
        void onComplete(boolean result);
    }

    public static void download(final String url, final File file, final CachingDownloadTaskListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (Exception e) {
                    LogUtils.w("Download failed: " + url);
                }
                final boolean result = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(result);
                    }
                });
            }
        }).start();
    }
}
