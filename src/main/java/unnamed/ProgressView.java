/*
 * Countdown display: a circular progress view filling the frame with a centered single-line label
 * of whole seconds left. onSizeChanged2 takes position and duration in milliseconds, updates the
 * label and the circle's progress and redraws; onSizeChanged rescales the label text to the view's
 * height.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class ProgressView extends FrameLayout implements SizeListener {

    public final CircularProgressView circle;
    public final TextView label;
    public final float textScale;

    public ProgressView(Context context, ProgressStyle model, int duration) {

        super(context);

        circle = new CircularProgressView(context, model);
        addView(circle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        label = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Before layout getHeight() is 0, so the working text size is set in onSizeChanged.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight() * 0.80F);
        label.setTextColor(ShapeFactory.parseColor(model.color));

        label.setSingleLine();
        addView(label, layoutParams);

        // Longer countdowns show more digits, so the text shrinks: 120000 ms starts at 120 and
        // gets 0.50, 30000 gets 0.65, 5000 gets 0.80.
        textScale = duration >= 100000 ? 0.50F : (duration >= 10000 ? 0.65F : 0.80F);

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        try {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight() * textScale);
        } catch (Throwable t) {
            // A failure while resizing is logged, not rethrown.
            ErrorLogger.logError(t);
        }
    }

    @Override
    public void onSizeChanged2(int position, int duration) {

        // Integer division truncates: position 3500 of 30000 shows 26.
        label.setText(String.format(Locale.ENGLISH, "%d", (duration - position) / 1000));

        circle.progress = position;
        circle.total = duration;
        circle.invalidate();

        invalidate();

    }
}
