/*
 * A posted task uses this to end a RadioGroupView's change suppression.
 */
package unnamed;

/**
 * Resets the owner's suppressChanges flag when run.
 */
public class ResetFlagRunnable implements Runnable {
    public final RadioGroupView owner;

    public ResetFlagRunnable(RadioGroupView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Writes false unconditionally, so running it more than once is harmless.
        owner.suppressChanges = false;
    }
}
