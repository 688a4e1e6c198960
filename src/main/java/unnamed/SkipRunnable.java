/*
 * Skips a fixed number of bytes on a file reader's stream, allowing up to 16 skip calls because
 * one call may skip fewer bytes than asked. An IOException, or still falling short after 16 calls,
 * ends the reader through FileReader.finish with a specific error code; when the full count is
 * skipped nothing is reported here.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public class SkipRunnable implements Runnable {
    @NonNull
    public final FileReader reader;

    /**
     * The number of bytes to skip.
     */
    public final long bytesToSkip;

    public SkipRunnable(@NonNull FileReader reader, long bytesToSkip) {
        this.reader = reader;
        this.bytesToSkip = bytesToSkip;
    }

    @Override
    public void run() {
        long skipped = 0;
        int retries = 0;

        while (skipped < this.bytesToSkip && retries < 16) {
            // Skip something.
            try {
                skipped += this.reader.stream.skip(this.bytesToSkip - skipped);
                // Every call counts toward the limit, including ones that make progress; e.g.
                // skipping 100 bytes in steps of 10 takes 10 calls and stays within 16.
                retries += 1;
            }

            // Quit if there is an exception.
            catch (IOException e) {
                FileReader.finish(this.reader, new DetailedError(ErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_ERROR));
                return;
            }
        }

        // Reached when 16 calls left the total short, as with a stream that keeps skipping 0.
        if (skipped < this.bytesToSkip) {
            FileReader.finish(this.reader, new DetailedError(ErrorCode.FILE_READER_FILE_INPUT_STREAM_SKIP_EXCEED_THRESHOLD));
            return;
        }
    }
}
