/*
 * The bytes of a movie file received so far, from file offset `start` on, as a chain of chunks in
 * file order; `position` is the file offset of the next byte to read and `limit` the offset just
 * past the last byte held. The MP4 parser reads box headers and bodies from it and the sample
 * reader cuts samples out of it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

public class ByteBufferChain {
    public static class Chunk {
        public final byte[] data;
        public final int offset;
        public final int size;
        public final int fileOffset;

        public Chunk(byte[] data, int offset, int size, int fileOffset) {
            this.data = data;
            this.offset = offset;
            this.size = size;
            this.fileOffset = fileOffset;
        }
    }

    @NonNull
    public final ArrayDeque<Chunk> chunks = new ArrayDeque<>();
    public int position;
    public int limit;
    /** How many holders keep this chain (each counts itself in with acquire). */
    public int holders;

    public ByteBufferChain(int start) {
        position = start;
        limit = start;
    }

    /** Moves the read position to a file offset among the bytes held. */
    public Result<Void> read(int filePosition) {
        if (chunks.isEmpty()) {
            return Result.failureWithCode(ErrorCode.BYTE_BUFFER_CHAIN_MOVE_POSITION_NO_DATA);
        }
        if (filePosition < chunks.peekFirst().fileOffset) {
            return Result.failureWithCode(ErrorCode.BYTE_BUFFER_CHAIN_MOVE_POSITION_REQUESTED_POSITION_TOO_SMALL);
        }
        if (filePosition > limit) {
            return Result.failureWithCode(ErrorCode.BYTE_BUFFER_CHAIN_MOVE_POSITION_REQUESTED_POSITION_TOO_LARGE);
        }
        position = filePosition;
        return Result.ofValue(null);
    }

    /** The next size bytes as one chunk (copied when they span chunks); the position moves past them. */
    public Result<Chunk> slice(int size) {
        if (position + size > limit) {
            return Result.failureWithCode(ErrorCode.BYTE_BUFFER_CHAIN_GET_NO_ENOUGH_DATA);
        }
        for (Chunk c : chunks) {
            if (c.fileOffset <= position && position + size <= c.fileOffset + c.size) {
                Chunk slice = new Chunk(c.data, c.offset + position - c.fileOffset, size, position);
                position += size;
                return Result.ofValue(slice);
            }
        }
        byte[] copy = new byte[size];
        int at = position;
        read(copy);
        return Result.ofValue(new Chunk(copy, 0, size, at));
    }

    /** Fills bytes from the position on (the caller checks that limit allows it). */
    public void read(byte[] bytes) {
        int filled = 0;
        for (Chunk c : chunks) {
            int from = Math.max(position, c.fileOffset);
            int to = Math.min(position + bytes.length, c.fileOffset + c.size);
            if (from < to) {
                System.arraycopy(c.data, c.offset + from - c.fileOffset, bytes, from - position, to - from);
                filled += to - from;
            }
        }
        if (filled < bytes.length) {
            throw new IllegalStateException(ErrorCode.BYTE_BUFFER_CHAIN_FILL_NO_ENOUGH_DATA.name());
        }
        position += bytes.length;
    }

    public void acquire() {
        holders++;
    }

    public int readInt() {
        byte[] b = new byte[4];
        read(b);
        return java.nio.ByteBuffer.wrap(b).getInt();
    }

    public long readLong() {
        byte[] b = new byte[8];
        read(b);
        return java.nio.ByteBuffer.wrap(b).getLong();
    }
}
