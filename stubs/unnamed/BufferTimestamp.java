/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.BufferTimestamp):
 * one compressed media sample read from a movie file, with its bytes, time and codec flags. */
package unnamed;

public class BufferTimestamp {
    public final byte[] data;
    public final int offset;
    public final int length;
    public final long presentationTimeUs;
    public final int flags;
    public final boolean endOfStream;

    public BufferTimestamp(byte[] data, int offset, int length, long presentationTimeUs, int flags, boolean endOfStream) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
        this.endOfStream = endOfStream;
    }
}
