/*
 * Stand-in for the Geniee SDK's touch type (how a banner reacts to taps and flicks), which no
 * registry serves; AdView2 and its gesture handler compare against these values.
 */
package unnamed;

public enum TouchType {
    TAP,
    TOUCHDOWN,
    TAP_AND_FLICK
}
