/*
 * Prints Android log lines under the fixed tag GNAdSDK, formatted as "[line] value". info and warn
 * pass Log.INFO and Log.WARN to println. println writes only when the priority is at least
 * minLevel, and otherwise returns -1 without logging.
 */
package unnamed;

import android.util.Log;

/**
 * Log wrapper that prints messages at or above a minimum level
 * under the GNAdSDK tag.
 */
public class GNAdLogger {
    public final String tag;
    /**
     * Compared against Android priority constants and changeable at any time. Example: with
     * minLevel at Log.WARN, info returns -1 and warn prints.
     */
    public int minLevel;

    public GNAdLogger(String tag, int minLevel) {
        this.tag = tag;
        this.minLevel = minLevel;
    }

    /**
     * Log a message with info level.
     *
     * @param line    group to insert the message in.
     * @param message content of the message.
     * @return the result of Log.println, or -1 if the message has not been printed.
     */
    public int info(String line, String message) {
        return println(Log.INFO, line, message);
    }

    /**
     * Log a message with warn level.
     * @param line group to insert the message in.
     * @param message content of the message.
     * @return the result of Log.println, or -1 if the message has not been printed.
     */
    public int warn(String line, String message) {
        return println(Log.WARN, line, message);
    }

    /**
     * Prints a log message
     *
     * @param priority level of the logging message
     * @param line     group of text in which to display the message
     * @param value    message to print
     * @return the result of Log.println, or -1 if the priority is below the minimum level.
     */
    public final int println(int priority, String line, String value) {
        if (priority >= minLevel) {
            // The fixed tag, not the tag field, is the one passed to Log.println; its return value
            // is passed back unchanged.
            return Log.println(priority, "GNAdSDK", "[" + line + "] " + value);
        } else {
            return -1;
        }
    }
}
