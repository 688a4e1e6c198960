package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Brings the answer buttons back into their containers, e.g. sliding them in one by one.
 */
public interface AnswerButtonsAnimation extends Marker2 {
    public void animateItems(ViewGroup container, ArrayList<ViewGroup> resList, ArrayList<ViewGroup> btnList, ArrayList<TextView> headingList);
}
