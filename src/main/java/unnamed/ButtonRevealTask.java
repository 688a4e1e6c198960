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
        if (this.target.clickCount <= this.target.answerCount)
        {
            // Example with answerCount 3: runs at clickCount 0, 1 and 2 add buttons 0 to 2, and
            // the run at 3 enables them all.
            if (this.target.clickCount < this.target.answerCount)
            {
                ((Button) this.target.buttons.get(this.target.clickCount)).setEnabled(false);
                ((LinearLayout) this.target.containers.get(this.target.clickCount)).addView((View) this.target.buttons.get(this.target.clickCount));
                this.target.clickCount++;
                // Only this branch schedules another run.
                this.target.postDelayed(this.target.renderTask, this.target.animationDuration);
            }
            else if (this.target.clickCount == this.target.answerCount)
            {
                this.target.clickable = true;
                // Loops over the whole buttons list, not just the first answerCount entries.
                for (int index = 0; index < this.target.buttons.size(); index++)
                {
                    ((Button) this.target.buttons.get(index)).setEnabled(true);
                    ((Button) this.target.buttons.get(index)).setClickable(true);
                }
            }
        }
    }
}
