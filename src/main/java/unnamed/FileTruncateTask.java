/*
 * Truncates the file behind a ByteStream's native stream to the given size when run. An I/O
 * failure is not thrown; it is reported to the stream through ByteStream.fail as a truncate error.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileTruncateTask implements Runnable
{
    public final ByteStream byteStream;
    public final int        size;


    public FileTruncateTask(ByteStream byteStream, int size)
    {
        this.byteStream = byteStream;
        this.size       = size;
    }


    @Override
    public void run()
    {
        try
        {
            FileChannel fileChannel = this.byteStream.nativeStream.getChannel();

            // FileChannel.truncate only shrinks: if size is at least the current file length, the
            // file is left unchanged.
            fileChannel.truncate(this.size);
        }

        catch (IOException e)
        {
            ByteStream.fail(this.byteStream, new DetailedError(ErrorCode.FILE_WRITER_FILE_OUTPUT_STREAM_TRUNCATE_ERROR));
        }
    }
}
