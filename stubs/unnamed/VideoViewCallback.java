/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.VideoViewCallback):
 * the overlay that an ItemLayoutView plays in, kept as its scrollState. */
package unnamed;

public interface VideoViewCallback extends ScrollState {
}
