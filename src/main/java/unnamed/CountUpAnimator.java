package unnamed;

import android.widget.TextView;

/**
 * Shows each number of a count-up in textView and passes the count-up events on to listener.
 */
public class CountUpAnimator implements CountUpListener {
    public final TextView textView;
    public final CountUpListener listener;

    public CountUpAnimator(TextView textView, CountUpListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onCountUp(String nowNum) {
        textView.setText(nowNum);
        if (listener != null) listener.onCountUp(nowNum);
    }

    @Override
    public void onEnd() {
        if (listener != null) listener.onEnd();
    }
}
