package unnamed;

public class ClosedNotifier implements Runnable {
    public final AdInfoListener closedListener;
    public final AdInfo closedInfo;

    public ClosedNotifier(MessageHandler2 handler, AdInfoListener listener, AdInfo info) {
        this.closedListener = listener;
        this.closedInfo = info;
    }

    @Override
    public void run() {
        CoreUtils.getState().active = false;
        this.closedListener.onClosed(this.closedInfo);
    }
}
