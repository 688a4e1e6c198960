/*
 * Stand-in for the AdColony SDK's request executor, which no registry serves: the thread pool its
 * requests run on (the session's configuration sets how many run at once).
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestExecutor {
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(4, 16, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
}
