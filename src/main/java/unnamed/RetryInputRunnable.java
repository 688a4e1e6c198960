/*
 * Captures a decoder and one input buffer, so running it later calls the static
 * AsyncMediaCodec.retryInputBuffer with both.
 */
package unnamed;

public class RetryInputRunnable implements Runnable {
    public final AsyncMediaCodec owner;
    public final InputBuffer request;

    public RetryInputRunnable(final AsyncMediaCodec decoder, final InputBuffer inputBuffer) {
        owner = decoder;
        request = inputBuffer;
    }

    @Override
    public void run() {
        AsyncMediaCodec.retryInputBuffer(owner, request);
    }
}
