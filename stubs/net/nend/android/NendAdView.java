/*
 * Stand-in for the nend SDK's banner view, which no registry serves: there is no ad server
 * behind it, so the banner placed from a layout stays an empty view.
 */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NendAdView extends FrameLayout {

    public NendAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
