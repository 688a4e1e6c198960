/*
 * Logging facade: log and logException pass straight to ErrorLogger, while logNote, logDetail and
 * logTagged ignore their arguments.
 */
package unnamed;

public final class DataSource {
    public void log(final String s) {
        ErrorLogger.logMessage(s);
    }

    public void logNote(final String s, final String s1) {

    }

    public void logDetail(final String s, final String s1) {

    }

    public void logException(final Throwable throwable) {
        ErrorLogger.logError(throwable);
    }

    public void logTagged(final String s, final String s1) {

    }
}
