/*
 * One step of a download loop. It reads up to 8192 bytes from the source and fails the task on a
 * read error. At end of stream it closes the sink and finishes; otherwise it writes the bytes and
 * schedules the next read.
 */
package unnamed;

public class StreamReadTask implements Runnable {
  public final DownloadTask owner;

  @Override
  public void run() {
    byte[] data = new byte[8192];
    NetworkConnection source = owner.source;
    Result result = source.read(data);
    if (!result.succeeded) {
      DownloadTask.fail(owner, result.error);
      return;
    }
    int readCount = (Integer) result.value;
    // Only a negative count ends the stream; a count of zero still goes through write and
    // readNext.
    if (readCount < 0) {
      owner.sink.close();
      owner.finish();
    } else {
      owner.sink.write(data, readCount);
      owner.readNext();
    }
  }

  public StreamReadTask(DownloadTask owner) {
    this.owner = owner;
  }
}
