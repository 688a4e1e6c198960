/*
 * Holds the four collaborators of one request plus timing and state fields that callers set
 * directly; complete marks the request finished and reports to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

public class PlaybackRequest {
    @NonNull
    public final DataSource session;
    @NonNull
    public final ModuleConfig sink;
    @NonNull
    public final Callback callback;// 回调
    @NonNull
    public final VersionTriple timer;

    /**
     * The times and flags start at 0 and false and change only when outside code assigns them.
     */
    public long startTime;
    public long endTime;
    public boolean ready;
    public boolean finished;// 是否已完成

    public PlaybackRequest(@NonNull DataSource session, @NonNull ModuleConfig sink,
                           @NonNull Callback callback, @NonNull VersionTriple timer) {
        this.session = session;
        this.sink = sink;
        this.callback = callback;
        this.timer = timer;
        startTime = 0;
        endTime = 0;
        ready = false;
        finished = false;
    }

    /**
     * 标记为已完成，并通知回调
     *
     * @param now 回调参数
     */
    public final void complete(long now) {
        // Set before the callback so the callback and anything it calls already see the request as
        // finished.
        finished = true;
        callback.onComplete(now, sink);
    }

    public interface Callback {
        void onComplete(long now, @NonNull ModuleConfig sink);
    }
}
