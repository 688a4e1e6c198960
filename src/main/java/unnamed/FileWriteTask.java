/*
 * Writes one slice of a byte array to a ByteStream's file output and reports the result to that
 * stream's listener.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriteTask implements Runnable {
    public final ByteStream writer;
    public final byte[] data;
    public final int offset;
    public final int length;

    @Override
    public void run() {
    	ByteStream w = this.writer;
    	FileOutputStream fileOutputStream = w.nativeStream;
		// A null stream means the writer is closed or broken: the error is reported and the writer
		// closed without writing.
		if (fileOutputStream == null) {
			w.listener.onError(new DetailedError(ErrorCode.FILE_WRITER_WRITE_CLOSED_OR_BROKEN_WRITER));
			w.close();
			return;
		}

		try {
			fileOutputStream.write(this.data, this.offset, this.length);
		} catch (IOException e) {
			// Write failures go through ByteStream.fail and skip the completion callback.
			ByteStream.fail(this.writer, new DetailedError(ErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_WRITE_ERROR));
			return;
		}

		// Reached only after the full slice was written.
		this.writer.listener.onWriteCompleted();
    }

    public FileWriteTask(ByteStream writer, byte[] data, int offset, int length) {
        this.writer = writer;
        this.data = data;
        this.offset = offset;
        this.length = length;
    }
}
