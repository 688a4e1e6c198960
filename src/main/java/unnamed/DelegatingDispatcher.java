/*
 * Forwards every result list and exception to the callback's onError; the request argument is not
 * stored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DelegatingDispatcher implements Dispatcher {
	public DelegatingDispatcher(UsersRequest args, ApiResultCallback delegate) {
		this.delegate = delegate;
	}

	public final ApiResultCallback delegate;

	public void dispatchResults(ArrayList<UserSession> payloads, ApiException event) {
		delegate.onError((List) payloads, event);
	}
}
