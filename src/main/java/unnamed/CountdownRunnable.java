/*
 * One tick of a PlaybackController's scheduled timer. It advances baseMillis by periodMillis,
 * reports progress to the controller's listener, and shuts the executor down once baseMillis
 * reaches currentMillis.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public class CountdownRunnable implements Runnable {

    public final PlaybackController.TickTask tick;

    public CountdownRunnable(PlaybackController.TickTask tickTask) {
        this.tick = tickTask;
    }

    @Override
    public void run() {
        PlaybackController.TickTask tickTask = this.tick;

        PlaybackController playbackController = tickTask.controller;
        playbackController.baseMillis = (int) (playbackController.baseMillis + playbackController.periodMillis);
        if (this.tick.controller.listener != null) {

            int playback = this.tick.controller.elapsedSeconds();
            PlaybackController playbackController2 = this.tick.controller;
            int intValue2 = playbackController2.baseMillis;
            // A negative baseMillis is clamped to 0 before conversion, so −1500 reports 0; 4500
            // reports 4 because integer division truncates.
            if (intValue2 < 0) {
                intValue2 = 0;
            }
            int duration = intValue2 / 1000;

            PlaybackController.TickListener tickListener = this.tick.controller.listener;

            tickListener.onTick(playback, duration);
        }

        PlaybackController playbackController3 = this.tick.controller;

        // The end check runs even when no listener is set. shutdownNow stops any further scheduled
        // runs, so the tick that reaches currentMillis is the last.
        boolean isPaused = playbackController3.baseMillis >= playbackController3.currentMillis;
        if (isPaused) {
            ScheduledExecutorService scheduledExecutorService = this.tick.controller.executor;
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
            }

        }
    }
}
