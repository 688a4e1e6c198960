/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.NowtimeTask): the receiver of one spot's load and playback events.
 */
package unnamed;

public abstract class NowtimeTask {

    public abstract void onFailure(AdErrorCode2 code);

    public abstract void onLoaded();

    public abstract void onEnded();

    public abstract void onPaused();

    public abstract void onResumed();

    public abstract void onClosed();
}
