/*
 * Runnable that turns each item into a download entry and appends every non-null entry to the end
 * of the pending list for its config. It resumes the owner's downloads once, after the loop, if
 * anything was queued.
 */
package unnamed;

import java.util.List;

public class ItemsTask implements  Runnable {
  public final MediaSession owner;
  public final List items;

  public ItemsTask(MediaSession owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  @Override
  public void run() {
    boolean added = false;
    for ( Object item : items) {
      // Every item is cast to AdResponse2, so a list holding anything else throws
      // ClassCastException here.
      WeakHolder request = new WeakHolder(
                                                        (AdResponse2) item, null, Priority.DEFAULT);
      DownloadEntry child = owner.createEntry(request);
      if (null == child) {
        continue;
      }
      owner.queueFor(request.config).pending.addLast(child);
      added = true;
    }

    if (true == added) {
      MediaSession.resumeDownloads(owner);
    }
  }
}
