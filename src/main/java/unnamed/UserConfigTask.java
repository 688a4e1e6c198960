/*
 * A retryable task that replaces user_config.txt with the config's string form. It deletes the
 * file and then writes it again, and the attempt reports success only when the write result says
 * so.
 */
package unnamed;

public class UserConfigTask extends RetryableTask {
    public final AdLoadManager storage;
    public final UserConfig config;

    public UserConfigTask(AdLoadManager storage, RequestType type, UserConfig config) {
        super(type, 0L, 0);
        this.storage = storage;
        this.config = config;
    }

    @Override
    public boolean attempt() throws Exception {
        ConfigStore tracker = this.storage.tracker;
        UserConfig config = this.config;

        String filename = "user_config.txt";
        tracker.delete(filename);

        return tracker.write(config.toString().getBytes(), filename).succeeded;
    }
}
