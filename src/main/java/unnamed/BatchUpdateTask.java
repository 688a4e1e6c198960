package unnamed;

import java.util.List;

public class BatchUpdateTask implements Runnable {

	// dependencies
	public final MovieResourceCache owner;
	public final List items;

	public BatchUpdateTask(MovieResourceCache owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		// request a download for each item in the list
		boolean requestMade = false;
		for (AdResponse2 item : (List<AdResponse2>)this.items) {
			WeakHolder request = new WeakHolder(item, null, Priority.DEFAULT);
			Result result = this.owner.requestMovieDownload(request);
			if (!result.succeeded || !(Boolean) result.value) {
				continue;
			}
			requestMade = true;
		}

		// at least one request was accepted
		if (requestMade) {
			MovieResourceCache.resetAndPause(this.owner);
		}
	}
}
