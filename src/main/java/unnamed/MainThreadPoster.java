/*
 * Holds an optional config and listener plus a Handler bound to the main looper, and posts a
 * StateCheckTask built with itself to that looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainThreadPoster {
  @Nullable public AdUnitProvider config = null;
  @Nullable public AdCallbacks listener = null;
  public boolean isRunning = false;

  @NonNull public final Handler handler;

  public MainThreadPoster(AdUnitProvider config, AdCallbacks listener) {
    this.config = config;
    this.listener = listener;
    handler = new Handler(Looper.getMainLooper());
  }

  public MainThreadPoster() {
    handler = new Handler(Looper.getMainLooper());
  }

  public void postTask() {
    // post returns at once, and the task runs on a later turn of the main thread even when this is
    // called from the main thread.
    handler.post(new StateCheckTask(this));
  }
}
