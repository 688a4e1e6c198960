/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ThreadPool2):
 * a fixed set of started handler threads that the movie players take their loopers from in turn
 * (nextIndex). The threads are daemons, so an idle set never keeps the process alive. */
package unnamed;

import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

public class ThreadPool2 {
    public final List<HandlerThread> threads = new ArrayList<>();
    public int nextIndex = 0;

    public ThreadPool2(int count) {
        for (int i = 0; i < count; i++) {
            HandlerThread thread = new HandlerThread("FivePlayerThread" + i);
            thread.setDaemon(true);
            thread.start();
            threads.add(thread);
        }
    }
}
