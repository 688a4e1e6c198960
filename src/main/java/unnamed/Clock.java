/*
 * Returns epoch milliseconds from an overridable instance method rather than a static call.
 */
package unnamed;

public class Clock {
    public long currentTimeMillis() { return System.currentTimeMillis(); }
}
