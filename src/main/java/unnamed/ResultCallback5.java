/*
 * Handles a JSON fetch for MiniDalterelActivity: onStart shows a loading status, and onSuccess
 * either reports failure or stores contents.main, sets meta.r_head and meta.r_foot as the config's
 * result texts, shows meta.l_desc as the status and wires the selected card's start button.
 * Progress and cancel are ignored.
 */
package unnamed;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCallback5 implements JsonFetchTask.Listener {
    public final MiniDalterelActivity activity;

    public ResultCallback5(MiniDalterelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
       MiniDalterelActivity.getStatusText(this.activity).setText("データを取得中……");
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A null result is treated as a failed fetch: a toast plus the same message in the status
        // text.
        if (json == null) {
            ColorUtils.showToast(this.activity, "データを取得できませんでした。");
           MiniDalterelActivity.getStatusText(this.activity).setText("データを取得できませんでした。");
        } else {
            try {
               MiniDalterelActivity.getRetryButton(this.activity).setText("診断スタート");
               // Steps run in order, so a key missing later throws into the catch after the retry
               // button text and contents JSON are already set.
               MiniDalterelActivity.setContentsJson(this.activity, json
                        .getJSONObject("contents")
                        .getJSONObject("main"));

                String lDesc = json
                        .getJSONObject("contents")
                        .getJSONObject("meta")
                        .getString("l_desc");

                String rHead = json
                        .getJSONObject("contents")
                        .getJSONObject("meta")
                        .getString("r_head");

                String rFoot = json
                        .getJSONObject("contents")
                        .getJSONObject("meta")
                        .getString("r_foot");

                // Result texts are ordered head first, then foot.
                ArrayList<String> feedbacks = new ArrayList<>();
                feedbacks.add(rHead);
                feedbacks.add(rFoot);

            MiniDalterelActivity.getConfig(this.activity).labels = feedbacks;

               MiniDalterelActivity.getStatusText(this.activity).setText(lDesc);
                CustomDialog card =MiniDalterelActivity.getSortHelper(this.activity);
                // The start button is wired only when every key above parsed, so on failure no new
                // listener is set.
                StartButtonClickListener clickListener = new StartButtonClickListener(this);

                card.startButton.setOnClickListener(clickListener);
            } catch (JSONException e) {
                e.printStackTrace();
               MiniDalterelActivity.getStatusText(this.activity).setText("データを取得できませんでした。");
                ColorUtils.showToast(this.activity, "データを取得できませんでした。");
            }
        }

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void cancel() {
    }
}
