/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it unnamed.SdkCore):
 * the SDK's application context, set when the app first loads a spot.
 */
package unnamed;

import android.content.Context;

public class SdkCore {
    public static final SdkCore instance = new SdkCore();
    public Context context;
}
