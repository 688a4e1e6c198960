/*
 * When run, schedules a DelayedPostTask on a Handler after the delegate's delay.
 */
package unnamed;

import android.os.Handler;

/**
 * The type Delayed poster.
 */
public class DelayedPoster implements Runnable {

    public final Delegate delegate;

    /**
     * Instantiates a new Delayed poster.
     *
     * @param delegate the delegate
     */
    public DelayedPoster(final Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // The delay is in seconds, so 3 becomes 3000 ms. new Handler() binds to the calling
        // thread's Looper, so run must execute on a thread that has one.
        new Handler().postDelayed(new DelayedPostTask(this),
                                  Delegate.getDelaySeconds(delegate) * 1000);
    }
}
