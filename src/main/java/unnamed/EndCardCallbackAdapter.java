/*
 * Forwards web view events to an EndCardView. Load results update its loading and success flags
 * through static accessors, and then notify its listener if one is set.
 */
package unnamed;

public class EndCardCallbackAdapter implements ClickableWebView.WebEventListener {
	
	public final EndCardView controller;
	
	public EndCardCallbackAdapter(EndCardView controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onPageLoaded(String url) {
		// The flags are set before the listener runs, so onLoadFinished receives the success value
		// just stored.
		EndCardView.setLoading(this.controller, false);
	    EndCardView.setLoadSucceeded(this.controller, true);
	    if (EndCardView.getListener(this.controller) != null) {
	      EndCardView.getListener(this.controller).onLoadFinished(url, EndCardView.isLoadSucceeded(this.controller));
	    }
	}

	@Override
	public void onError(String url) {
		EndCardView.setLoading(this.controller, false);
	    EndCardView.setLoadSucceeded(this.controller, false);
	    if (EndCardView.getListener(this.controller) != null) {
	      EndCardView.getListener(this.controller).onLoadFinished(url, EndCardView.isLoadSucceeded(this.controller));
	    }		
	}

	@Override
	public void onUserInteraction(String url) {
		// Navigation changes no state and is dropped when no listener is set.
		if (EndCardView.getListener(this.controller) != null) {
	      EndCardView.getListener(this.controller).onNavigate(url);
	    }
	}
}
