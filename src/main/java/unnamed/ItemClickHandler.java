/*
 * On a list item click, creates a CustomDialog, stores it on the owner's MiniDalterelActivity and
 * shows it. The clicked card becomes the selected card, and the dialog's title, name and icon are
 * filled from it. The dialog's description text and start button are then registered on the
 * activity as its status text and retry button. With a network connection, a new card-load task is
 * added to the activity's task list and started with the contents data URL plus the card id.
 * Without one, fixed messages are written into the status text and retry button.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

public class ItemClickHandler implements AdapterView.OnItemClickListener
{
    public final MiniDalterelLoadCallback owner;

    public ItemClickHandler(MiniDalterelLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A new dialog replaces the stored one on every click.
        MiniDalterelActivity.setSortHelper(this.owner.activity, new CustomDialog(this.owner.activity));
        Log.d(ItemClickHandler.class.getName(), "onItemClick position=" + position);
        MiniDalterelActivity.getSortHelper(this.owner.activity).show();
        // position indexes the activity's card list directly, so the list view must show cards in
        // the same order.
        MiniDalterelActivity.setSelectedCard(this.owner.activity, MiniDalterelActivity.getCards(this.owner.activity).get(position));
        MiniDalterelActivity.getSortHelper(this.owner.activity).setLayoutMode(MiniDalterelActivity.getSelectedCard(this.owner.activity).id);
        MiniDalterelActivity.getSortHelper(this.owner.activity).titleText.setText(MiniDalterelActivity.getSelectedCard(this.owner.activity).title);
        MiniDalterelActivity.getSortHelper(this.owner.activity).nameText.setText(MiniDalterelActivity.getSelectedCard(this.owner.activity).name);
        MiniDalterelActivity.getSortHelper(this.owner.activity).iconView.setImageBitmap(MiniDalterelActivity.getSelectedCard(this.owner.activity).icon);
        // Registered so that code writing status or retry text reaches this dialog's views; the
        // offline branch below writes through them.
        MiniDalterelActivity.setStatusText(this.owner.activity, MiniDalterelActivity.getSortHelper(this.owner.activity).descriptionText);
        MiniDalterelActivity.setRetryButton(this.owner.activity, MiniDalterelActivity.getSortHelper(this.owner.activity).startButton);
        if (ColorUtils.isNetworkAvailable(this.owner.activity))
        {
            final AsyncTask task = MiniDalterelActivity.newCardLoadTask(this.owner.activity);
            // The task is kept in the activity's task list before it starts.
            MiniDalterelActivity.getContentsTasks(this.owner.activity).add(task);
            // The card id is appended directly to the base URL with no separator added.
            task.execute(new String[]{MiniDalterelActivity.getContentsDataUrl(this.owner.activity) + MiniDalterelActivity.getSelectedCard(this.owner.activity).id});
        }
        else
        {
            // Offline: the views registered above get fixed messages, and no load starts.
            MiniDalterelActivity.getStatusText(this.owner.activity).setText("インターネット接続がありません。");
            MiniDalterelActivity.getRetryButton(this.owner.activity).setText("閉鎖中");
        }
    }
}
