/*
 * List click handler that stores the tapped entry as the activity's selected shindan, then sets
 * the diagnosis count from the activity's request parameters.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

public class ShindanItemClickListener implements AdapterView.OnItemClickListener {
    public final MiniShindanActivity activity;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        ListView listView = (ListView) adapterView;
        // Items in the list must be ShindanEntry objects, or this cast throws ClassCastException.
        MiniShindanActivity.setSelectedShindan(activity, (MiniShindanActivity.ShindanEntry) listView.getItemAtPosition(i));
        MiniShindanActivity ellipsActivity = activity;
        MiniShindanActivity.requestContents(ellipsActivity, MiniShindanActivity.getRequestParams(ellipsActivity));
    }

    public ShindanItemClickListener(MiniShindanActivity miniShindanActivity) {
        activity = miniShindanActivity;
    }
}
