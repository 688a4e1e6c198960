/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.PlaybackTimer): the controller of one ad display, told when the display starts, runs,
 * stops and finishes. Each hook does nothing unless a subclass overrides it.
 */
package unnamed;

import java.util.List;

public class PlaybackTimer {

    public void onStart() {
    }

    public void onRun() {
    }

    public void onStop() {
    }

    public void onFinish() {
    }

    public void update() {
    }

    public void report() {
    }

    public void finish() {
    }

    public void dispatch(List items) {
    }

    public void stop() {
    }

    public void resumeAds() {
    }

    /** Takes what a spot's load delivered. */
    public void handle(Object payload) {
    }

    /** Drops whatever the display holds. */
    public void release() {
    }
}
