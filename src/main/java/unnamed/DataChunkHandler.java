/*
 * Handles one block of received bytes for a media load. It checks the holder, appends the block's
 * slice of data to the holder's ByteBufferChain, and then moves the load on. A non-positive size
 * or a gap in the chain is reported to the MediaLoader through failWith, and handling stops there.
 * After a successful append, the holder's phase decides whether the loader parses metadata or
 * drains the source.
 */
package unnamed;

public class DataChunkHandler implements CacheFetcher {

    public final MediaLoader sink;
    public final TagInterface buffer;
    public final int size;
    public final int offset;
    public final int end;
    public final byte[] data;

    @Override
    public void accept(Object object) {
        MediaLoadHolder span = (MediaLoadHolder) object;
        // Holders already in the ERROR phase, or whose source is not the buffer this handler was
        // built with, are left alone, and nothing is reported.
        if (!(span.phase == MediaLoadHolder.Phase.ERROR || span.source != this.buffer)) {
            int n = this.size;
            if (n <= 0) {
                this.sink.failWith(span, new LoaderError(StorageErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_DATA_MANAGER_RECEIVED_DATA_NON_POSITIVE_SIZE,
                        String.format(String.format("onLoadNewData: offsetFromStartByteInclusive: %d, size: %d, offsetFromResourceFileHead: %d",
                        this.offset, n, this.end))));
                return;
            }

            // Append the received bytes to the chain; they must follow its current limit
            ByteBufferChain chain = span.media;
            Result result;
            // For example, with chain.limit 4096, end 4096 and size 1024, the chunk is recorded as
            // starting at 4096 and the limit becomes 5120; an end of 5000 would leave a gap and
            // fail instead.
            if (this.end != chain.limit) {
                result = Results.failure(new LoaderError(StorageErrorCode.BYTE_BUFFER_CHAIN_APPEND_DISCONTINUITY,
                        String.format("mPosition: %d, mLimit: %d, offsetInData: %d, size: %d, offsetInFile: %d",
                        chain.position, chain.limit, this.offset, n, this.end)));
            } else if (n > 0) {
                chain.chunks.addLast(new ByteBufferChain.Chunk(this.data, this.offset, n, chain.limit));
                chain.limit += n;
                result = Results.success();
            } else {
                result = Results.failure(new LoaderError(StorageErrorCode.BYTE_BUFFER_CHAIN_APPEND_NON_POSITIVE_SIZE,
                        String.format("mPosition: %d, mLimit: %d, offsetInData: %d, size: %d, offsetInFile: %d",
                        chain.position, chain.limit, this.offset, n, this.end)));
            }

            if (!result.isSuccess) {
                this.sink.failWith(span, result.error);
                return;
            }

            // Phases other than these two get only the append.
            MediaLoadHolder.Phase phase = span.phase;
            if (phase == MediaLoadHolder.Phase.WAITING_METADATA) {
                this.sink.parseMetadata(span);
            } else if (phase == MediaLoadHolder.Phase.RECEIVED_METADATA) {
                this.sink.drainSource(span);
            }
        }
    }

    public DataChunkHandler(MediaLoader loader, TagInterface source, int a, int offset, int end, byte[] data) {
        this.sink = loader;
        this.buffer = source;
        this.size = a;
        this.offset = offset;
        this.end = end;
        this.data = data;
    }
}
