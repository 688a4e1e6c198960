/*
 * Holds the send state for one queue: items waiting to go out, items already sent, a running byte
 * count, the last receive and send times, and a stop flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

public class PendingQueue {
    @NonNull
    public ArrayDeque<BufferTimestamp> pendingQueue = new ArrayDeque();
    @NonNull
    public ArrayDeque<BufferTimestamp> sentQueue = new ArrayDeque();
    public long bytesSent = 0;
    public long lastReceivedTime = 0;
    public long lastSendTime = 0;
    public boolean stopped = false;

    /**
     * True once the queue is stopped, or when the last send is at or after the given time; for
     * example, lastSendTime 500 and time 500 gives true.
     */
    public boolean isStale(long time) {
        return stopped || lastSendTime >= time;
    }
}
