/*
 * Creates image views whose bitmaps are fetched through a MediaSourceFactory, using one
 * main-looper Handler shared by the views and the loads. The callback interface reports either a
 * decoded Bitmap or a DetailedError.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class DataSourceProvider {
    public interface ImageLoaderCallback {
        void onBitmap(@NonNull Bitmap bitmap);

        void onError(@NonNull DetailedError error);
    }

    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    @NonNull
    public final MediaSourceFactory bitmapCache;

    public DataSourceProvider(@NonNull DataSource dataSource, @NonNull MediaSourceFactory bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    public ImageView load(@NonNull Context context, @NonNull DownloadConfig config) {
        BoundImageView imageView = new BoundImageView(context, this, mainHandler, config);
        // The callback must be set before the chain below, because that chain passes it on;
        // otherwise null would be handed over.
        imageView.callback = new BitmapLoadListener(imageView);
        DataSourceProvider provider = imageView.model;
        DownloadConfig loader = imageView.loader;
        // Looks up or creates the file for the config, takes its bitmap request for the config's
        // URL on the main handler, and attaches the view's listener; the view is returned once
        // this chain is set up.
        provider.bitmapCache
                .getOrCreateFile(loader)
                .getOrCreateWriterHandle(loader.url, provider.mainHandler)
                .addCallback(imageView.callback);
        return imageView;
    }
}
