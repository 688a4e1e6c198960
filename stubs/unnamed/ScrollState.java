/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ScrollState):
 * the type of ItemLayoutView.scrollState, the overlay the layout plays in (VideoViewCallback); no
 * caller reads it. */
package unnamed;

public interface ScrollState {
}
