/*
 * Runs a repeating tick: start() makes a single-thread scheduler and a TickTask that first fires
 * after one second and then every periodMillis. Each firing posts a CountdownRunnable wrapping the
 * task through a Handler made on the thread that called start(). stop() ends both, and release()
 * also drops the listener and the thread map.
 */
package unnamed;

import android.os.Handler;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlaybackController {

    public ScheduledExecutorService          executor         = null;
    /**
     * Maps a scheduler thread id to the hash code of the first task registered from that thread;
     * later tasks on the same thread never match it.
     */
    public ConcurrentHashMap<Long, Integer>  threadTasks      = new ConcurrentHashMap<>();
    public TickListener                      listener;
    public int                               baseMillis;
    public int                               currentMillis;
    public long                              periodMillis;
    public TickTask                          task;
    /** The player's position in milliseconds, set by the view's position updater. */
    public int                               position;

    protected interface TickListener {
        void onTick(int first, int second);
    }

    class TickTask extends TimerTask {
        public Handler handler;
        public final PlaybackController controller = PlaybackController.this;

        public TickTask() {
            // The no-argument Handler binds to the calling thread's Looper, so start() must be
            // called on a thread that has one.
            this.handler = new Handler();
        }

        public long currentThreadId() {
            return Thread.currentThread().getId();
        }

        public void run() {
            // Only the task registered first for this thread posts to the handler.
            ConcurrentHashMap<Long, Integer> tasks = PlaybackController.this.threadTasks;
            TickTask current = PlaybackController.this.task;
            if(tasks == null || current == null)
                return;
            tasks.putIfAbsent(current.currentThreadId(), current.hashCode());
            if(tasks.get(this.currentThreadId()).equals(new Integer(this.hashCode())))
                ColorUtils.postDelayedSafe(this.handler, new CountdownRunnable(this), 0);
        }
    }

    public PlaybackController(long periodMillis) {
        this.periodMillis = periodMillis;
        this.currentMillis = 0;
        this.baseMillis = 0;
    }

    public void start() {
        // stop() always nulls the executor, so every start builds a fresh scheduler and the
        // previous task cannot keep ticking.
        this.stop();
        if(this.executor == null || this.executor.isShutdown())
            this.executor = Executors.newSingleThreadScheduledExecutor();
        this.task = new PlaybackController.TickTask();
        this.executor.scheduleAtFixedRate(this.task, 1000L, this.periodMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if(this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        if(this.executor != null) {
            // TimerTask.cancel() only marks the task; shutting the executor down is what ends the
            // fixed-rate repetition.
            this.executor.shutdownNow();
            this.executor = null;
        }
    }

    public int elapsedSeconds() {
        // Example: currentMillis 2600 and baseMillis 1000 give 1.6, rounded to 2; a negative gap
        // is clamped to 0.
        int seconds = Math.round((float)(this.currentMillis - this.baseMillis) / 1000.0F);
        return seconds >= 0? seconds : 0;
    }

    public int getBaseMillis() {
        return this.baseMillis < 0? 0 : this.baseMillis;
    }

    public void release() {
        this.listener = null;
        this.stop();
        this.threadTasks.clear();
        this.threadTasks = null;
    }

    public void setCurrentMillis(int currentMillis) {
        this.currentMillis = currentMillis;
    }

    public int getPosition() {
        return this.position;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }
}
