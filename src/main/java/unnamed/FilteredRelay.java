package unnamed;

public class FilteredRelay implements ResultCallback {
    public final MraidBridge filter;

    public FilteredRelay(MraidBridge filter) {
        this.filter = filter;
    }

    @Override
    public void onEvent(AdMessage message) {
        if (this.filter.accept(message)) {
            TaskQueue.post(new FilteredRelayTask(this, message));
        }
    }
}
