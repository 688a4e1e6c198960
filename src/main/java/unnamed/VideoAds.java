package unnamed;

/**
 * Video ad play settings chosen on the settings screen.
 */
public class VideoAds {
    /** True for video play type 2 (VIDEO_TYPE 1 of the settings screen). */
    public static boolean VideoClosedListener = false;
}
