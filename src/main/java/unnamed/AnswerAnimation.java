/*
 * Slides every button in and reveals them one after another, delay milliseconds apart. Reveals are
 * ShowButtonTask runnables posted to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;

public class AnswerAnimation implements Marker2, AnswerButtonsAnimation {
    /**
     * In milliseconds. It is both each slide's duration and the spacing between reveals.
     */
    public int delay = 1000;
    @Override
    public void animateItems
    (
            final ViewGroup container,
            final ArrayList<ViewGroup> resList,
            final ArrayList<ViewGroup> btnList,
            final ArrayList<TextView> headingList
    ) {
        // 各ボタンにスライドアニメーションを設定
        int numBtns = btnList.size();
        for(int counter = 0; counter < numBtns; counter++) {
            ViewGroup button = btnList.get(counter);
            // Each listener gets the whole list plus its index.
            TranslateAnimation slideTask = ColorUtils.createSlideAnimation(-1, 0, delay, new SlideListener(this, btnList, counter));
            button.setAnimation(slideTask);
        }

        // delay間隔で順番に表示
        numBtns = btnList.size();
        // Offset in milliseconds: with the default, the reveals run at 0, 1000, 2000 and so on.
        int displayFrames = 0;
        for(int counter = 0; counter < numBtns; counter++) {
            ShowButtonTask task = new ShowButtonTask(this, counter, resList, btnList);
            // Every Handler uses the main looper, so tasks run on the UI thread in posting order.
            new Handler(Looper.getMainLooper()).postDelayed(task, displayFrames);
            displayFrames += delay;
        }
    }
}
