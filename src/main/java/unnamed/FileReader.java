/*
 * Opens a file for reading, with the initial skip and any read work posted to a supplied Handler,
 * and reports failures to the listener of the ReadSink callback. The callback must be a ReadSink
 * whose listener is a MediaLoader; otherwise the casts throw ClassCastException. Closing is
 * idempotent because the stream field is cleared after a successful close.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileReader {
    @NonNull
    public final ReadCallback callback;
    @NonNull
    public final Handler handler;
    @Nullable
    public FileInputStream stream;
    /**
     * A shared zero-length array, so callers need not allocate an empty buffer each time.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * A missing file becomes a failure Result with an error code instead of an exception.
     */
    public static Result<FileReader> open(@NonNull File file, int skipAmount, @NonNull Handler handler, @NonNull ReadCallback readCallback, @NonNull DataSource dataSource) {
        FileInputStream stream;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return Result.failureWithCode(ErrorCode.FILE_READER_FILE_INPUT_STREAM_CONSTRUCT_ERROR);
        }

        FileReader reader = new FileReader(stream, handler, readCallback, dataSource);
        // The skip runs later on the handler's thread, after open has returned the reader.
        reader.handler.post(new SkipRunnable(reader, skipAmount));
        return Result.ofValue(reader);
    }

    public FileReader(@NonNull FileInputStream stream, @NonNull Handler handler, @NonNull ReadCallback readCallback, @NonNull DataSource dataSource) {
        this.stream = stream;
        this.handler = handler;
        this.callback = readCallback;
    }

    /**
     * Reports the error first and then closes the stream.
     */
    public static void reportError(FileReader reader, DetailedError error) {
        ((MediaLoader) ((ReadSink) reader.callback).listener).postError(error);
        reader.closeStream();
    }

    public static void closeReader(FileReader reader) {
        reader.closeStream();
    }

    public final void closeStream() {
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException ioException) {
                ReadCallback callback = this.callback;
                DetailedError error = new DetailedError(ErrorCode.FILE_READER_CLOSE_INPUT_STREAM_ERROR, "fail to close file input stream", ioException);
                ((MediaLoader) ((ReadSink) callback).listener).postError(error);
                return;
            }
            this.stream = null;
        }
    }

    /**
     * Empty marker interface; implementations are cast to ReadSink where used.
     */
    public interface ReadCallback {
    }
}
