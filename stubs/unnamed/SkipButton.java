/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: NativeAdView's skip button, in the corner its CropArea names, beside the privacy button
 * (whose size it is given); NativeAdView shows it from the CropArea's second of playback on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SkipButton extends TextView {
    public int buttonWidth;
    public int buttonHeight;

    public SkipButton(Context context, AdRequest2 adConfig, int privacyWidth, int privacyHeight) {
        super(context);
        setText("Skip");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        buttonWidth = (int) ColorUtils.dpToPx(context, 80);
        buttonHeight = (int) ColorUtils.dpToPx(context, 40);
        int gravity;
        switch (adConfig.nativeListener.corner) {
            case LEFT_TOP:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case RIGHT_TOP:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case LEFT_BOTTOM:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            default:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonWidth, buttonHeight, gravity);
        params.topMargin = (gravity & Gravity.TOP) == Gravity.TOP ? privacyHeight : 0;
        setLayoutParams(params);
    }

    public int getButtonHeight() {
        return buttonHeight;
    }
}
