/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.RenderCallback):
 * run through TrackRenderer.scheduleFlush, hands the decoded audio due at the current position to
 * the renderer. */
package unnamed;

public class RenderCallback implements CacheFetcher {
    public final TrackRenderer owner;

    public RenderCallback(TrackRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object state) {
        AdResponse track = (AdResponse) state;
        owner.seekTo(track, track.position);
    }
}
