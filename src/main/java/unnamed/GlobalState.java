/*
 * Process-wide state held by GlobalHolder; it declares no members.
 */
package unnamed;

public class GlobalState {
}
