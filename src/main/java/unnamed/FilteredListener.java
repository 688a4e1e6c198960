package unnamed;

/**
 * {@link ResultCallback} that uses {@link EventFilter} to filter received values.
 */
public class FilteredListener implements ResultCallback {
    public final EventFilter filter;

    public FilteredListener(EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onResult(AdMessage message) {
        if (filter.matchesContainer(message)) {
            filter.handle(message);
        }
    }
}
