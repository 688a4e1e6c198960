/*
 * Stand-in for an i-mobile SDK listener type that no registry serves (the app names it
 * unnamed.AdListener): the app's hooks for one ad spot. Every hook does nothing unless a subclass
 * overrides it; with no i-mobile ad server here, only failures ever arrive.
 */
package unnamed;

public abstract class AdListener {

    /** The spot's ad has loaded. */
    public void onLoaded() {
    }

    /** Loading or showing the spot's ad failed with the given code. */
    public void onFailed(AdErrorCode2 code) {
    }

    /** The spot's ad has been displayed. */
    public void onDisplayed() {
    }

    /** The spot's ad has played to its end. */
    public void onEnded() {
    }

    /** The spot's ad was paused. */
    public void onPaused() {
    }

    /** The spot's ad was resumed. */
    public void onResumed() {
    }

    /** The spot's ad was stopped. */
    public void onStopped() {
    }

    /** The spot's ad was closed. */
    public void onClosed() {
    }
}
