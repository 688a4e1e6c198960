/*
 * Builds a one-line caption badge, white text on black with a white stroke, using the request
 * listener's code as its text, and places it in a FrameLayout. The constructor styles the view
 * first. When the context is an Activity, it then caps the width through adjustMaxWidth. Last, it
 * picks gravity and margins from the ad type or the listener's position. Because adjustMaxWidth
 * runs before the margins are built, any reset of bottomOffset it makes changes the top or bottom
 * margin chosen below.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CaptionBadgeView extends TextView {

    public Context context;
    public AdRequest2 item;
    /**
     * Passed through dpToPx in adjustMaxWidth, so it is given in dp, while rightInset is
     * subtracted as it stands.
     */
    public int horizontalMargin;
    /**
     * Added to the bottom margin only in the LEFT_BOTTOM case.
     */
    public int bottomInset;
    public int rightInset;
    public int badgeHeight = 0;

    /**
     * Added to the top margin for top positions and to the bottom margin for bottom positions.
     * Native ads ignore it, and adjustMaxWidth may set it to 0.
     */
    public int bottomOffset;

    public CaptionBadgeView(Context context, AdRequest2 request, int horizontalMargin, int bottomInset, int rightInset, int bottomOffset) {
        super(context);

        this.context = context;
        this.item = request;
        this.horizontalMargin = horizontalMargin;
        this.bottomInset = bottomInset;
        this.rightInset = rightInset;
        this.bottomOffset = bottomOffset;

        setText(item.listener.code);
        setTextColor(Color.WHITE);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.BLACK);

        background.setStroke((int) ColorUtils.dpToPx(this.context, 2), Color.WHITE);
        // The drawable is applied only on API 16 and up. Older devices keep the default TextView
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(background);
        }
        // The width cap needs the screen size, which comes from the Activity, so other contexts
        // leave the width uncapped.
        if (context instanceof Activity) {
            final Activity act = (Activity) context;
            final android.graphics.Point size = ColorUtils.getScreenSize(act);
            adjustMaxWidth(size.x);
        }
        FrameLayout.LayoutParams layoutParams;
        // The two dpToPx results are cast separately, so the height is int(30dp) plus twice
        // int(5dp). This fixed height holds whatever the text length.
        badgeHeight = (int) ColorUtils.dpToPx(this.context, 30) + 2 * (int) ColorUtils.dpToPx(this.context, 5);
        int thisTvMargin = (int) ColorUtils.dpToPx(this.context, 5);

        // Native ads always sit bottom-right with 5dp right and bottom margins, ignoring the
        // listener position and all offsets.
        if (AdRequest2.AdType.NATIVE_AD_FLEX == item.adType || AdRequest2.AdType.NATIVE_AD == item.adType) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeHeight, Gravity.BOTTOM | Gravity.RIGHT);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, thisTvMargin, thisTvMargin );
        } else {
            // Any position not listed below falls through to the bottom-right default.
            switch (item.listener.position) {
                case RIGHT_TOP:
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeHeight, Gravity.RIGHT);
                    layoutParams.setMargins(thisTvMargin, this.bottomOffset + thisTvMargin, thisTvMargin, layoutParams.bottomMargin);
                    break;
                case LEFT_TOP:
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeHeight, Gravity.LEFT);
                    layoutParams.setMargins(thisTvMargin, this.bottomOffset + thisTvMargin, thisTvMargin, layoutParams.bottomMargin);
                    break;
                case LEFT_BOTTOM:
                    // Only vertical gravity is set here, so FrameLayout's default decides the
                    // horizontal side.
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeHeight, Gravity.BOTTOM);
                    layoutParams.setMargins(thisTvMargin, layoutParams.topMargin, thisTvMargin, this.bottomInset + thisTvMargin + this.bottomOffset);
                    break;
                case RIGHT_BOTTOM:
                default:
                    layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeHeight, Gravity.BOTTOM | Gravity.RIGHT);
                    layoutParams.setMargins(thisTvMargin, layoutParams.topMargin, thisTvMargin, this.bottomOffset + thisTvMargin);
                    break;
            }
        }
        setLayoutParams(layoutParams);
        // 10dp of padding on every side sits inside the fixed badgeHeight.
        int thisTvPadding = (int) ColorUtils.dpToPx(this.context, 10);
        setPadding(thisTvPadding,thisTvPadding,thisTvPadding,thisTvPadding);
    }

    /**
     * Acts only for REWARD and INTERSTITIAL ads. A bottom-right caption is capped at screen width
     * minus 10dp minus horizontalMargin dp. When the crop corner is on the same row but the
     * opposite side, the cap becomes screen width minus rightInset minus 10dp and replaces the
     * earlier one. For example, if dpToPx(10) returns 30, a 1080px screen with rightInset 100
     * gives 950. If this is called after construction, a reset bottomOffset no longer changes the
     * layout params already set.
     */
    public void adjustMaxWidth(int screenWidth) {
        CropArea event;
        if ( AdRequest2.AdType.REWARD == item.adType || AdRequest2.AdType.INTERSTITIAL == item.adType) {
            event = item.nativeListener;
            Placement.Position campaignPosition = item.listener.position;

            if (Placement.Position.RIGHT_BOTTOM == campaignPosition ) {
                setMaxWidth(screenWidth - (int) ColorUtils.dpToPx(context, 10) - (int) ColorUtils.dpToPx(context, horizontalMargin));
            }
            if (event != null && event.isValid()) {
                CropArea.Corner adFramePosition = event.corner;
                if (Placement.Position.LEFT_TOP == campaignPosition && CropArea.Corner.RIGHT_TOP == adFramePosition ||
                        Placement.Position.RIGHT_TOP == campaignPosition && CropArea.Corner.LEFT_TOP == adFramePosition ||
                        Placement.Position.RIGHT_BOTTOM == campaignPosition && CropArea.Corner.LEFT_BOTTOM == adFramePosition ||
                        Placement.Position.LEFT_BOTTOM == campaignPosition && CropArea.Corner.RIGHT_BOTTOM == adFramePosition) {
                    //conflict
                    setMaxWidth(screenWidth - rightInset - (int) ColorUtils.dpToPx(context, 10));
                }
                // The ordinals of two different enums are compared, so the outcome depends on
                // Position and Corner declaring their constants in matching order. Any mismatch,
                // including a conflicting pair, drops the offset.
                if (campaignPosition.ordinal() != adFramePosition.ordinal()) {
                    bottomOffset = 0;
                }
            }
        }
    }
}
