/*
 * Runnable that calls MediaCodecWrapper2.retryInput with the stored owner and input buffer,
 * deferring that call to whoever runs it.
 */
package unnamed;

public class TaskRunnable implements Runnable {
    public final InputBuffer item;
    public final MediaCodecWrapper2 owner;
    public TaskRunnable(MediaCodecWrapper2 owner, InputBuffer item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        MediaCodecWrapper2.retryInput(this.owner, this.item);
    }
}
