/*
 * Runnable that loads a library for the given host through Delegate, then writes a log line.
 */
package unnamed;

public class LibraryLoadTask implements Runnable {
  public final Delegate host;

  public LibraryLoadTask(Delegate host) {
    this.host = host;
  }

  @Override
  public void run() {
    // If loadLibrary throws, the exception escapes run and nothing is logged.
    Delegate.loadLibrary(this.host);
    StringBuilder builder = new StringBuilder();
    builder.append("Loaded library. Success=");
    builder.append(true);
    Logger.log(Logger.DEFAULT_TAG, builder.toString());
  }
}
