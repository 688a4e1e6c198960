/*
 * Wraps an input stream as a window: the constructor discards offset bytes from the source, then
 * reads hand out at most limit bytes in total. remaining counts what may still be read and every
 * read and skip lowers it; once it reaches zero all reads return -1. close closes the wrapped
 * source.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    public InputStream source;
    public int remaining;

    public LimitedInputStream(@NonNull InputStream source, int offset, int limit) throws IOException {
        int remaining_offset;

        this.source = source;

        // skip may return 0 before the end, so one byte is read instead to make progress or detect
        // the end; reaching the end stops the loop silently, and later reads then find the source
        // exhausted.
        for (remaining_offset = offset; remaining_offset > 0; ) {
            long skipped = this.source.skip(remaining_offset);
            if (skipped <= 0) {
                if (this.source.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining_offset -= skipped;
        }

        this.remaining = limit;
    }

    @Override
    public int available() throws IOException {
        int underlyingAvailable = this.source.available();

        // Reports the smaller of the source's estimate and remaining, e.g. 100 available with 40
        // remaining gives 40.
        if (underlyingAvailable <= this.remaining) {
            return underlyingAvailable;
        }

        return this.remaining;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }

    @Override
    public int read() throws IOException {
        if (this.remaining != 0) {
            // The count is lowered before the source read, whatever that read returns.
            this.remaining--;

            return this.source.read();
        }

        return -1;
    }

    @Override
    public int read(byte buffer[]) throws IOException {
        int limit = buffer.length;

        if (this.remaining != 0) {
            // Requests are clamped to remaining: a 1024-byte buffer with 300 remaining asks the
            // source for at most 300.
            if (limit > this.remaining) {
                limit = this.remaining;
            }

            int read = this.source.read(buffer, 0, limit);

            // Only bytes actually delivered are subtracted, so a short read leaves the rest for
            // later calls.
            if (read != -1) {
                this.remaining -= read;

                return read;
            }
        }

        return -1;
    }

    @Override
    public int read(byte buffer[], int destinationOffset, int length) throws IOException {
        if (this.remaining != 0) {
            int limit = length;
            if (limit > this.remaining) {
                limit = this.remaining;
            }

            int read = this.source.read(buffer, destinationOffset, limit);

            if (read != -1) {
                this.remaining -= read;

                return read;
            }
        }

        return -1;
    }

    @Override
    public long skip(long length) throws IOException {
        // The length is cast to int and then clamped to remaining; e.g. remaining 10 and skip(25)
        // charges and returns 10.
        int limit = (int)length;

        if (limit <= 0) {
            return 0L;
        }
        else {
            if (limit > this.remaining) {
                limit = this.remaining;
            }

            this.remaining -= limit;

            // Same progress loop as the constructor: a zero skip falls back to a single read, and
            // the source's end stops the loop.
            for (int remaining_length = limit; remaining_length > 0; ) {
                long skipped = this.source.skip(remaining_length);
                if (skipped <= 0) {
                    if (this.source.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                remaining_length -= (int)skipped;
            }

            return limit;
        }
    }
}
