/*
 * SafeRunnable that calls the owner's reportMoatEvent with the key and count captured at
 * construction, deferring the call until it runs.
 */
package unnamed;

public class CallbackTask extends SafeRunnable {
    public final VideoAdController owner;
    public final Repository.Key    key;
    public final Integer           count;

    public void execute() {
        this.owner.reportMoatEvent(this.key, this.count);
    }

    public CallbackTask(VideoAdController owner, Repository.Key key, Integer count) {
        this.owner = owner;
        this.key = key;
        this.count = count;
    }
}
