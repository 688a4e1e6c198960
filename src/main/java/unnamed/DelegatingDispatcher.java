package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DelegatingDispatcher implements Dispatcher {
	public DelegatingDispatcher(DispatcherConfig args, Delegate delegate) {
		this.delegate = delegate;
	}

	public final Delegate delegate;

	public void dispatchResults(ArrayList<UserSession> payloads, Event2 event) {
		((Owner) delegate).dispatch((List) payloads, event);
	}
}
