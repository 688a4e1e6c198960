/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.NativeImageHolder): an image of a native ad, its address, the decoded bitmap and the
 * listener told when NativeImageLoadTask has it.
 */
package unnamed;

import android.graphics.Bitmap;

public class NativeImageHolder {
    public String url;
    public Bitmap bitmap;
    public Listener listener;

    public interface Listener {
        void onLoaded();

        void onFailed(NativeErrorCode code);
    }
}
