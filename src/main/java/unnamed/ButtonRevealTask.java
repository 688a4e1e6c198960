/*
 * Reveals a ButtonAnimator's answer buttons one at a time. While clickCount is below the answer
 * count, each run adds the button at clickCount, disabled, to the container at the same index,
 * increments clickCount and posts the animator's render task after its duration. When clickCount
 * equals the answer count, the run marks the animator clickable and enables every button. Above
 * that count, a run does nothing. The buttons and containers lists need at least answerCount
 * entries.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * ButtonAnimator内でボタンの遅延表示を実行するRunnable.<br />
 */
public class ButtonRevealTask implements Runnable
{
    public final ButtonAnimator target;


    public ButtonRevealTask(ButtonAnimator target)
    {
        this.target = target;
    }


    @Override
    public void run()
    {
        // 回答数に達していない場合は次のボタンを無効状態で表示し、達した場合は全ボタンを有効にする
        if (ButtonAnimator.getClickCount(this.target) <= ButtonAnimator.getAnswerCount(this.target))
        {
            // Example with answerCount 3: runs at clickCount 0, 1 and 2 add buttons 0 to 2, and
            // the run at 3 enables them all.
            if (ButtonAnimator.getClickCount(this.target) < ButtonAnimator.getAnswerCount(this.target))
            {
                ((Button) ButtonAnimator.getButtons(this.target).get(ButtonAnimator.getClickCount(this.target))).setEnabled(false);
                ((LinearLayout) ButtonAnimator.getContainers(this.target).get(ButtonAnimator.getClickCount(this.target))).addView((View) ButtonAnimator.getButtons(this.target).get(ButtonAnimator.getClickCount(this.target)));
                ButtonAnimator.incrementClickCount(this.target);
                // Only this branch schedules another run.
                this.target.postDelayed(ButtonAnimator.getRenderTask(this.target), ButtonAnimator.getDuration(this.target));
            }
            else if (ButtonAnimator.getClickCount(this.target) == ButtonAnimator.getAnswerCount(this.target))
            {
                ButtonAnimator.setClickable(this.target, true);
                // Loops over the whole buttons list, not just the first answerCount entries.
                for (int index = 0; index < ButtonAnimator.getButtons(this.target).size(); index++)
                {
                    ((Button) ButtonAnimator.getButtons(this.target).get(index)).setEnabled(true);
                    ((Button) ButtonAnimator.getButtons(this.target).get(index)).setClickable(true);
                }
            }
        }
    }
}
