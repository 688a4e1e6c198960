package unnamed;

public class DisplayState implements SwipeDismissListener.TouchDownCallback {

    public final SettingsModel owner;

    public DisplayState(SettingsModel owner) {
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
}
