/*
 * Implements Callback without adding or overriding any member.
 */
package unnamed;

public class NoOpCallback implements Callback {
}
