/*
 * Runnable that processes the stored AdMessage through the owner's target, then submits whatever
 * process returns back to that same target.
 */
package unnamed;

public class ResultRunnable implements Runnable {

    public final ResultSender owner;

    public final AdMessage result;

    public ResultRunnable(ResultSender owner, AdMessage result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        this.owner.target.submit(
                this.owner.target.process(this.result)
        );
    }
}
