/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ScrollState):
 * the type of ItemLayoutView.scrollState, which no caller reads or writes. */
package unnamed;

public class ScrollState {
}
