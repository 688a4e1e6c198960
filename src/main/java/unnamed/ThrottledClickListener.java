/*
 * Wraps a click listener so a view refuses further clicks for one second after each click, then
 * forwards the click.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public class ThrottledClickListener implements View.OnClickListener
{
    public final View.OnClickListener delegate;

    public ThrottledClickListener(SectionHeaderView sectionHeaderView, View.OnClickListener delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v)
    {
        // The view is disabled before the delegate runs; EnableClickRunnable for it is posted 1000
        // ms later on a Handler bound to the calling thread's looper.
        v.setClickable(false);
        new Handler().postDelayed(new EnableClickRunnable(v), 1000L);

        delegate.onClick(v);
    }
}
