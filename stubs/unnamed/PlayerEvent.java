/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.PlayerEvent):
 * the player events that the fullscreen reports (VideoAdController.createEvent). */
package unnamed;

public enum PlayerEvent {
    EXIT_FULL_SCREEN,
    SEEK
}
