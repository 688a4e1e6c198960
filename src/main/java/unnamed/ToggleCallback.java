/*
 * Sets an AdResponse's ready flag to a fixed value and resumes or pauses its audio to match.
 */
package unnamed;

public class ToggleCallback implements CacheFetcher {
    public final VideoPlayer owner;
    public final boolean enabled;

    public ToggleCallback(VideoPlayer owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void accept(Object what) {
        AdResponse creative = (AdResponse) what;
        // Acts only on change: with enabled true, a creative already ready is left alone, while
        // one not ready is marked ready and its audio resumed.
        if (creative.ready != this.enabled) {
            creative.ready = this.enabled;
            if (creative.ready) {
                owner.audioController.resume(creative);
            } else {
                owner.audioController.pause(creative);
            }
        }

    }

}
