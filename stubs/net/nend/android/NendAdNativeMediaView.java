/*
 * Stand-in for the nend SDK's native video media view, which no registry serves: with no video to
 * play, it shows the ad it is given as one solid box.
 */
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NendAdNativeMediaView extends FrameLayout {
    public NendAdNativeVideo media;

    public NendAdNativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMedia(NendAdNativeVideo media) {
        this.media = media;
        setBackgroundColor(Color.rgb(0x2E, 0x8B, 0x57));
    }
}
