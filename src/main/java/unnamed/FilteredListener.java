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
    public void accept(AdMessage message) {
        if (filter.accepts(message)) {
            filter.handle(message);
        }
    }
}
