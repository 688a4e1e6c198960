/*
 * Repository task that, when run, passes the stored Double (possibly null) to the owner's
 * moatTracker.setValue; any TaskException propagates to the caller.
 */
package unnamed;

public class ValueSetTask implements Repository.Task {
    public final VideoAdController owner;
    public final Double value;
    public ValueSetTask(VideoAdController owner, Double value){
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() throws TaskException {
        this.owner.moatTracker.setValue(this.value);
    }
}
