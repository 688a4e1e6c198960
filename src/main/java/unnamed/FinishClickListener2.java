/*
 * Click listener that closes the given MiniDalterelActivity by calling finish on it, whatever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final MiniDalterelActivity activity;

    public FinishClickListener2(MiniDalterelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
