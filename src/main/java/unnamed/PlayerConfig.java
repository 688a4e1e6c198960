/*
 * Pairs an ad response with its format, plus an active flag and a timestamp that are read and
 * written through synchronized methods so threads see each other's updates. Starts active with
 * timestamp 0.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class PlayerConfig {

  @NonNull
  public final AdResponse2 request;

  public boolean active;

  @NonNull
  public final AdFormat2 handle;

  public long timestamp;

  public PlayerConfig(@NonNull AdResponse2 request, @NonNull AdFormat2 handle) {
    this.request = request;
    this.handle = handle;
    active = true;
    timestamp = 0;
  }

  public synchronized void deactivate() {
    active = false;
  }

  public synchronized boolean isActive() {
    return active;
  }

  public synchronized long getTimestamp() {
    return timestamp;
  }

  public synchronized void setTimestamp(final long timestamp) {
    this.timestamp = timestamp;
  }
}
