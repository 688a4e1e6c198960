/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.FailurePost): hands a failed bitmap load's error to one image callback.
 */
package unnamed;

import androidx.annotation.NonNull;

public class FailurePost implements Runnable {
    @NonNull
    public final BitmapRequest request;
    @NonNull
    public final DataSourceProvider.ImageLoaderCallback callback;
    @NonNull
    public final DetailedError error;

    public FailurePost(@NonNull BitmapRequest request, @NonNull DataSourceProvider.ImageLoaderCallback callback, @NonNull DetailedError error) {
        this.request = request;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(error);
    }
}
