/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ByteStream):
 * an append-only writer of one cache file. Writes run as tasks posted to handler (FileWriteTask,
 * FileTruncateTask); closing and failing drop the stream so later writes report a broken writer.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileOutputStream;
import java.io.IOException;

public class ByteStream {
    public interface ByteStreamListener {
        void onError(@NonNull DetailedError error);

        void onWriteCompleted();
    }

    @Nullable
    public FileOutputStream nativeStream;
    @NonNull
    public final Handler handler;
    @NonNull
    public final ByteStreamListener listener;
    @NonNull
    public final DataSource logger;

    public ByteStream(@NonNull FileOutputStream stream, @NonNull Handler handler, @NonNull ByteStreamListener listener, @NonNull DataSource logger) {
        this.nativeStream = stream;
        this.handler = handler;
        this.listener = listener;
        this.logger = logger;
    }

    /**
     * Closes the file on the writer's handler, after the writes already posted.
     */
    public void close() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeNow();
            }
        });
    }

    public final void closeNow() {
        FileOutputStream stream = nativeStream;
        nativeStream = null;
        if (stream == null) {
            return;
        }
        try {
            stream.flush();
            stream.getFD().sync();
        } catch (IOException e) {
            logger.logTagged("ByteStream", Log.getStackTraceString(e));
        }
        try {
            stream.close();
        } catch (IOException e) {
            logger.logTagged("ByteStream", Log.getStackTraceString(e));
        }
    }

    /**
     * Pushes the bytes written so far to the file on the calling thread; a closed writer has
     * nothing to flush, a failing one is dropped with the error reported.
     */
    public final void flush() {
        FileOutputStream stream = nativeStream;
        if (stream == null) {
            return;
        }
        try {
            stream.flush();
            stream.getFD().sync();
        } catch (IOException e) {
            fail(this, new DetailedError(ErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_WRITE_ERROR));
        }
    }

    /**
     * Drops the stream and reports the error to the listener.
     */
    public static void fail(@NonNull ByteStream stream, @NonNull DetailedError error) {
        stream.closeNow();
        stream.listener.onError(error);
    }
}
