/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: NativeAdView's sound toggle at the top right (checked: muted), which
 * ToggleClickListener2 flips and TopMarginRunnable moves down below the other top buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CloseButton extends TextView {
    public interface ToggleListener {
        void onToggle(boolean checked);
    }

    public interface StateListener {
        void onStateChanged(boolean checked);
    }

    public boolean checked;
    public int topPosition;

    public CloseButton(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setText(checked ? "Sound off" : "Sound on");
    }

    public void setMuted(boolean muted) {
        setChecked(muted);
    }
}
