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
      LoadRequest request = new LoadRequest(
                                                        (AdResponse2) item, null, Priority.DEFAULT);
      LoadTask child = owner.createTask(request);
      if (null == child) {
        continue;
      }
      owner.queue.tasks.addLast(child);
      added = true;
    }

    if (true == added) {
      MediaSession.scheduleNext(owner);
    }
  }
}
