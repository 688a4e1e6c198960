/*
 * Runnable that passes the stored AdMessage to the owner's target through handle, then calls
 * finish on that target.
 */
package unnamed;

public class FinishRunnable2 implements Runnable {
    public final FinishNotifier owner;
    public final AdMessage result;
    public FinishRunnable2(FinishNotifier owner, AdMessage result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        this.owner.target.handle(this.result);
        this.owner.target.finish();
    }
}
