/*
 * Eight fixed log levels, each pairing a numeric severity from 0 (error) to 3 (debug) with a flag
 * for console display. log forwards both values and the message to SdkContext.log.
 */
package unnamed;

public class LogLevel {
    public static LogLevel ERROR = new LogLevel(0, false);
    public static LogLevel ERROR_CONSOLE = new LogLevel(0, true);
    public static LogLevel WARN = new LogLevel(1, false);
    public static LogLevel WARN_CONSOLE = new LogLevel(1, true);
    public static LogLevel INFO = new LogLevel(2, false);
    public static LogLevel INFO_CONSOLE = new LogLevel(2, true);
    public static LogLevel DEBUG = new LogLevel(3, false);
    public static LogLevel DEBUG_CONSOLE = new LogLevel(3, true);
    public int level;
    public boolean showInConsole;

    public LogLevel(int l, boolean c) {
        this.level = l;
        this.showInConsole = c;
    }

    public static void log(LogLevel level, String message) {
        // Level and console flag come from the chosen constant, with 0 as the first argument; for
        // example, WARN_CONSOLE passes 1 and true.
        SdkContext.log(0, level.level, message, level.showInConsole);
    }
}
