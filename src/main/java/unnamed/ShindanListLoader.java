/*
 * Loads a list of shindan entries for MiniShindanActivity behind a progress dialog and binds them
 * to the activity's list view. onPreExecute creates and shows a cancelable dialog stored on the
 * activity. onResult parses the JSON array into ShindanEntry objects appended to the activity's
 * list, wires the shared adapter and item click listener, dismisses the dialog and shows the intro
 * dialog. All state lives in the activity and is reached through its static accessors, so the
 * dialog exists only after onPreExecute has run. doInBackground does no work here.
 */
package unnamed;

import android.app.ProgressDialog;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShindanListLoader implements GameSettings.StringListener
{
    public final MiniShindanActivity activity;

    public ShindanListLoader(MiniShindanActivity activity)
    {
        this.activity = activity;
    }



    @Override
    public void onPreExecute()
    {
        // 显示执行进度
        MiniShindanActivity.setProgressDialog(activity, new ProgressDialog(activity));
        MiniShindanActivity.getProgressDialog(activity).setMessage("記事を取得中");
        MiniShindanActivity.getProgressDialog(activity).setCancelable(true);
        MiniShindanActivity.getProgressDialog(activity).setOnCancelListener(new CancelDialogListener(this));
        MiniShindanActivity.getProgressDialog(activity).show();
    }

    @Override
    public void onResult(String result)
    {
        // 解析结果
        boolean closeFlag = false;
        // A null result skips parsing entirely: no entries are added and the screen stays open,
        // but the dialog is still dismissed and the intro still shown.
        if (result != null)
        {
            try
            {
                JSONArray jsonArray = new JSONArray(result);
                MiniShindanActivity.setDiagnosisCount(activity, jsonArray.length());
                // The bound is read back from the activity on each pass; it equals the
                // jsonArray.length() stored just above.
                for (int i = 0; i < MiniShindanActivity.getDiagnosisCount(activity); ++i)
                {
                    JSONObject currentValue = jsonArray.getJSONObject(i);
                    // A missing key or a wrong value type throws JSONException and abandons the
                    // rest; entries added before that stay in the list.
                    MiniShindanActivity.ShindanEntry shindanEntry = activity.new ShindanEntry(
                            currentValue.getInt("id"),
                            currentValue.getString("title"),
                            currentValue.getString("description"),
                            currentValue.getString("result_title"),

                            currentValue.getString("category"),
                            currentValue.getInt("type"),
                            currentValue.getInt("tag"),
                            currentValue.getString("created_at")
                    );
                    MiniShindanActivity.getShindanList(activity).add(shindanEntry);
                }

                // 加载适配器
                MiniShindanActivity.getAdapter(activity).items = MiniShindanActivity.getShindanList(activity);
                MiniShindanActivity.getListView(activity).setAdapter(MiniShindanActivity.getAdapter(activity));
                MiniShindanActivity.getListView(activity).setOnItemClickListener(MiniShindanActivity.getItemClickListener(activity));
            }
            catch (JSONException e)
            {
                closeFlag = true;
            }
        }

        // The null check covers onResult arriving without onPreExecute having created a dialog.
        if (MiniShindanActivity.getProgressDialog(activity) != null)
        {
            if (MiniShindanActivity.getProgressDialog(activity).isShowing())
            {
                MiniShindanActivity.getProgressDialog(activity).dismiss();
            }
        }

        // 如果解析失败，则结束画面
        if (closeFlag)
        {
            // showIntroDialog below still runs after finish has been requested.
            activity.finish();
        }

        MiniShindanActivity.showIntroDialog(activity);
    }

    @Override
    public void doInBackground()
    {

    }
}
