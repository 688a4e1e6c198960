package unnamed;

public class ToggleCallback implements ItemCallback {
    public final VideoPlayer owner;
    public final boolean enabled;

    public ToggleCallback(VideoPlayer owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onChange(Object what) {
        AdResponse creative = (AdResponse) what;
        if (creative.selected != this.enabled) {
            creative.selected = this.enabled;
            if (creative.selected) {
                owner.audioController.select(creative);
            } else {
                owner.audioController.deselect(creative);
            }
        }

    }

}
