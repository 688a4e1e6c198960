/*
 * Mutable state for a media load. It holds a LoadState that starts at WAITING_METADATA, two queues
 * of BufferTimestamp entries, two lock objects, a ready flag and optional source, reader and
 * buffer-chain references.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public class MediaLoadHolder {
    public LoadState state = LoadState.WAITING_METADATA;
    @NonNull
    public Object metadataLock = new Object();
    @NonNull
    public ArrayDeque<BufferTimestamp> pendingMetadata =
            new ArrayDeque<>();
    @NonNull
    public Object eventLock = new Object();
    @NonNull
    public ArrayDeque<BufferTimestamp> pendingEvents = new ArrayDeque<>();
    public enum LoadState {
        WAITING_METADATA, RECEIVED_METADATA, ERROR}

    @Nullable
    public TagInterface source;
    @Nullable
    public SampleReader config;
   public boolean ready;

    @Nullable
    public ByteBufferChain media;
}
