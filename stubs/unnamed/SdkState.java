/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it unnamed.SdkState):
 * the context that the SDK's test-mode messages are shown in, set when the app first loads a spot.
 */
package unnamed;

import android.content.Context;

public class SdkState {
    public static final SdkState instance = new SdkState();
    public Context context;
}
