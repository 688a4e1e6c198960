/*
 * Runnable that loads a library for the given host through ActivityHost, then writes a log line.
 */
package unnamed;

public class LibraryLoadTask implements Runnable {
  public final ActivityHost host;

  public LibraryLoadTask(ActivityHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    // If loadLibrary throws, the exception escapes run and nothing is logged.
    ActivityHost.loadLibrary(this.host);
    StringBuilder builder = new StringBuilder();
    builder.append("Loaded library. Success=");
    builder.append(true);
    Logger.log(Logger.DEFAULT_TAG, builder.toString());
  }
}
