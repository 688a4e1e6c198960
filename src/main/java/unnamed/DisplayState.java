package unnamed;

public class DisplayState extends TouchDownHandler {

    public final SettingsModel owner;

    public DisplayState(SettingsModel owner) {
        super(new TouchDownHandler.Host());
        this.owner = owner;
    }

    @Override
    public boolean accepts(Object object) {
        boolean accepts = false;
        if (Boolean.TRUE) {
            accepts = true;
        }
        return accepts;
    }

    // The overlay was swiped away: its dialog goes, which closes the fullscreen.
    @Override
    public void onDismissed() {
        owner.dialog.dismiss();
    }
}
