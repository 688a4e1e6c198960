package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainThreadPoster {
  @Nullable public AdConfig2 config = null;
  @Nullable public AdCallbacks listener = null;
  public boolean isRunning = false;

  @NonNull public final Handler handler;

  public MainThreadPoster(AdConfig2 config, AdCallbacks listener) {
    this.config = config;
    this.listener = listener;
    handler = new Handler(Looper.getMainLooper());
  }

  public MainThreadPoster() {
    handler = new Handler(Looper.getMainLooper());
  }

  public void postTask() {
    handler.post(new ShowTask(this));
  }
}
