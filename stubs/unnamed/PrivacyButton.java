/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: NativeAdView's privacy button at the top left, showing the PrivacyConfig's icon;
 * OwnerClickListener opens the privacy card from it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PrivacyButton extends ImageView {
    public int buttonWidth;
    public int buttonHeight;

    public PrivacyButton(Context context, AdRequest2 adConfig) {
        super(context);
        setImageBitmap(adConfig.rewardListener.getIcon());
        buttonWidth = (int) ColorUtils.dpToPx(context, 30);
        buttonHeight = buttonWidth;
        setLayoutParams(new FrameLayout.LayoutParams(buttonWidth, buttonHeight, Gravity.TOP | Gravity.LEFT));
    }
}
