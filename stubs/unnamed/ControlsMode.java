/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ControlsMode):
 * what a tap on a text overlay's ad does: nothing, pause or resume, redirect (a click), or show
 * the overlay's elements. */
package unnamed;

public enum ControlsMode {
    NONE,
    PAUSE_RESUME,
    REDIRECT,
    DISPLAY_ELEMENTS
}
