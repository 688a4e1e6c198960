/*
 * Stand-in for the nend SDK's icon ad view, which no registry serves: with no ad server behind
 * it, no icon is ever received, so the view placed from a layout stays empty.
 */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NendAdIconView extends FrameLayout {

    public NendAdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
