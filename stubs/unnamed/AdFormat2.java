/*
 * Stand-in for the Five SDK's ad format enum, which no registry serves (the app and the Five
 * fragments name it unnamed.AdFormat2): the kinds of ad an app asks the SDK to serve.
 */
package unnamed;

public enum AdFormat2 {
    CUSTOM_LAYOUT,
    VIDEO_REWARD
}
