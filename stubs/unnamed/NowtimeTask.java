/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.NowtimeTask): the receiver of one spot's load and playback events. The SDK's runnables
 * reach the spot's display through host, parent, player or config (the spot) and adView.
 */
package unnamed;

public abstract class NowtimeTask {
    public SpotState host;
    public SpotState parent;
    public SpotState player;
    public SpotState config;
    public AdWebView adView;

    public abstract void onFailure(AdErrorCode2 code);

    public abstract void onLoaded();

    public abstract void onEnded();

    public abstract void onPaused();

    public abstract void onResumed();

    public abstract void onClosed();
}
