/*
 * Queues a JsonFetchTask2 for the tracker's response handler on that handler's executor when run.
 */
package unnamed;

public class LoadTask implements Runnable {

    public final ImpressionTracker loader;

	@Override
    public void run() {
		JsonResponseHandler handler = ImpressionTracker.getDispatcher(this.loader);
		handler.executor.enqueue(new JsonFetchTask2(handler));
	}

    public LoadTask(ImpressionTracker loader) {
        this.loader = loader;
    }
}
