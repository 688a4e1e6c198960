package unnamed;

public class LoadTask implements Runnable {

    public final ContentLoader loader;

	@Override
    public void run() {
		JsonResponseHandler handler = ContentLoader.getResponseHandler(this.loader);
		handler.executor.execute(new JsonFetchTask2(handler));
	}

    public LoadTask(ContentLoader loader) {
        this.loader = loader;
    }
}
