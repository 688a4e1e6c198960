/*
 * When run, logs the index through AppLog, then adds the view at that index to the container at
 * the same index. Both lists need an entry at index when the task runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ShowButtonTask implements Runnable
{
    public final AnswerAnimation host;
    public final int index;
    public final ArrayList containers;
    public final ArrayList views;


    /**
     * The lists are kept as passed, so later changes to them are seen when the task runs.
     */
    public ShowButtonTask(AnswerAnimation host, int index, ArrayList containers, ArrayList views)
    {
        this.host = host;
        this.index = index;
        this.containers = containers;
        this.views = views;
    }


    @Override
    public void run()
    {
        AppLog.log(this.host, "showBtnWithAnimation():回答の表示" + index);
        ((ViewGroup)this.containers.get(index)).addView((View)this.views.get(index));
    }
}
