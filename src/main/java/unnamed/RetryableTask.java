package unnamed;

public abstract class RetryableTask extends SafeRunnable {

    public boolean finished = false;
    public final long delayMillis;
    public final int retries;
    public final RequestType type;

    public enum RequestType {
        AdRequest,
        AdBeaconRequest,
        ErrorBeaconRequest,
        MediaUserAttributeRequest,
	    VastBeaconRequest,
        SaveUserConfig,

    }

    /**
     * Creates a RetryableTask with the given delay and retry count.
     *
     * @param i type
     * @param millis delay in milliseconds
     * @param n number of retries
     */
    public RetryableTask (RequestType i, long millis, int n) {
        type = i;
        delayMillis = millis;
        retries = n;
    }

    /**
     * Creates a RetryableTask without delay or retries.
     *
     * @param i type
     */
    public RetryableTask(RequestType i) {
        type = i;
        delayMillis = 0;
        retries = 0;
    }

    /** Runs the task once; returns whether it finished. */
    public abstract boolean attempt() throws Exception;

    /** Runs an attempt and records whether it finished. */
    @Override
    public final void execute() throws Exception {
        setFinished(attempt());
    }

    public synchronized void setFinished (boolean f) {
        finished = f;
    }

    public synchronized boolean getFinished () {
        return finished;
    }
}
