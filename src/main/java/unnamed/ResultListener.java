package unnamed;

/**
 * Passes each result message, with the owning Delegate, to the static Delegate.handleMessage.
 */
public class ResultListener implements ResultCallback {
    public final Delegate owner;

    public ResultListener(Delegate owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(AdMessage value) {
        Delegate.handleMessage(owner, value);
    }
}
