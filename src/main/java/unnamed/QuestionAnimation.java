package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows a question's text view in its layer, e.g. typed out one character at a time.
 */
public interface QuestionAnimation {
    public void animateText(ViewGroup pseudoLayer, TextView qTextView);
}
