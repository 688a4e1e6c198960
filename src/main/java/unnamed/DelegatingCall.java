package unnamed;

// Runs the attempt of another task under its own retry settings.
public class DelegatingCall extends RetryableTask {
    public final RetryableTask delegate;

    public DelegatingCall(TaskWorker worker, RetryableTask.RequestType requestType, long startDelayMs, int retryCount, RetryableTask delegate) {
        super(requestType, startDelayMs, retryCount);
        this.delegate = delegate;
    }

    @Override
    public boolean attempt() throws Exception {
        return this.delegate.attempt();
    }
}
