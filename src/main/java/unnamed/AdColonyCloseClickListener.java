/*
 * Click listener that calls b() on its context when that context is an AdColonyAdViewActivity. For
 * any other context the click does nothing, and the TaskEvent argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.adcolony.sdk.AdColonyAdViewActivity;

public class AdColonyCloseClickListener implements View.OnClickListener {
    public final Context context;
    public AdColonyCloseClickListener(TaskEvent taskEvent, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (this.context instanceof AdColonyAdViewActivity) {
            ((AdColonyAdViewActivity) this.context).b();
        }
    }
}
