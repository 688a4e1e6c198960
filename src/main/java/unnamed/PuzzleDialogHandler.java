/*
 * Drives the puzzle course dialog: it fills in the dialog's buttons, message and header, and
 * handles the two course buttons. Each course button sets the activity's mode, dismisses the
 * dialog and shows the matching stored best time. All state lives in the PuzzleActivity it holds,
 * reached through that activity's static helpers and its currntShowingDialog field, which must
 * already hold the dialog when these callbacks run. Network availability is checked in three
 * places: it can disable the right button, it picks the message text, and on a right click it
 * decides between requesting the player's rank and finishing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

/**
 * 問題開始ダイアログの処理を扱う
 */
public class PuzzleDialogHandler implements ConfirmDialog.DialogListener {
    public final PuzzleActivity activity;

    public PuzzleDialogHandler(PuzzleActivity active) {
        activity = active;
    }

    // 左ボタンのリスナー(学習コース)
    @Override
    public void onLeftClick(View v) {
        // Mode 0 uses the local best time; getLong returns 0 when none is stored. This path needs
        // no credentials and finishes straight away.
        PuzzleActivity.setMode(activity, 0);
        activity.currntShowingDialog.dismiss();
        PuzzleActivity.showBestTime(activity, PuzzleActivity.getPrefs(activity).preferences.getLong("BestTimeLocal", 0L));
        PuzzleActivity.onGameFinished(activity);
    }

    // 右ボタンのリスナー(総合コース)
    @Override
    public void onRightClick(View v) {
        // Mode 1 uses the global best time, and stored credentials are needed before anything goes
        // online.
        PuzzleActivity.setMode(activity, 1);
        activity.currntShowingDialog.dismiss();
        PuzzleActivity.showBestTime(activity, PuzzleActivity.getPrefs(activity).preferences.getLong("BestTimeGlobal", 0L));

        // Missing keys default to the empty string, so a name or password that is absent or empty
        // sends the player to the user name dialog instead.
        String userId = PuzzleActivity.getPrefs(activity).preferences.getString("userName", "");
        String pass = PuzzleActivity.getPrefs(activity).preferences.getString("password", "");
        if (userId.equals("") || pass.equals("")) {
            PuzzleActivity.showUserNameDialog(activity);
        } else {
            // Copies the stored credentials into the activity before the rank request runs.
            PuzzleActivity.setUserName(activity, userId);
            PuzzleActivity.setPassCode(activity, pass);

            // When offline, the game finishes at once instead of waiting for a rank reply.
            if (GameSettings.isNetworkAvailable(activity)) {
                PuzzleActivity.requestMyRank(activity);
            } else {
                PuzzleActivity.onGameFinished(activity);
            }

        }
    }

    /**
     * ボタンのテキストを設定
     */
    @Override
    public void setButtons(TextView btnTextLeft, TextView iconLeft, TextView btnTextRight, TextView iconRight) {
        btnTextLeft.setText(activity.getString(R.string.fa_play));
        iconLeft.setText(activity.getString(R.string.fa_globe));
        btnTextRight.setText(activity.getString(R.string._puzzle_btn_course_training));
        iconRight.setText(activity.getString(R.string._puzzle_btn_course_global));
        // The cast assumes the dialog currently shown is a ConfirmDialog. When offline, its right
        // button is turned off through rightEnabled.
        if (!GameSettings.isNetworkAvailable(activity)) {
            ((ConfirmDialog) (activity.currntShowingDialog)).rightEnabled = false;
        }
    }

    /**
     * ヘッダをセットする
     */
    @Override
    public void setEyecatch(LinearLayout headerEyecatch) {
        // ランキングがあるかどうか
        if (PuzzleActivity.getAllRanks(activity) != null
                && PuzzleActivity.getAllRanks(activity).length() > 0) {

            // Reached only with non-null, non-empty ranking data; the rank view is built from the
            // same data checked above.
            ViewGroup rank = PuzzleActivity.createRankView(activity, PuzzleActivity.getAllRanks(activity));

            // タブのレイアウト
            View tabContainer = activity.getLayoutInflater().inflate(R.layout._dialog_puzzle_tab, null);
            // Both tab backgrounds use a 3-unit rounded shape with the border color. The inactive
            // one passes -1 where the active one passes the theme color with alpha 25.
            Drawable inactiveArea = ColorUtils.createRoundedBackground(activity.getApplicationContext(), 3, ContextCompat.getColor(activity.getApplicationContext(), R.color.border_color), -1);
            Drawable activeArea = ColorUtils.createRoundedBackground(activity.getApplicationContext(), 3, ContextCompat.getColor(activity.getApplicationContext(), R.color.border_color), ColorUtils.withAlpha(PuzzleActivity.getThemeColor(activity), 25));
            // The selector pairs the inactive and active backgrounds for the tab that is not
            // current.
            StateListDrawable bg1 = ColorUtils.createSelector(inactiveArea, activeArea);
            // bg2 is outlined in the theme color and marks the tab for the current rank type.
            Drawable bg2 = ColorUtils.createRoundedBackground(activity.getApplicationContext(), 3, PuzzleActivity.getThemeColor(activity), -1);
            // Rank type 0 marks tab 1 and type 1 marks tab 2; any other value leaves both tab
            // areas with their layout backgrounds.
            if (PuzzleActivity.getRankType(activity) == 0) {
                ViewUtils.setBackgroundDrawable(tabContainer.findViewById(R.id.dialogTabBarArea1), bg2);
                ViewUtils.setBackgroundDrawable(tabContainer.findViewById(R.id.dialogTabBarArea2), bg1);
            } else if (1 == PuzzleActivity.getRankType(activity)) {
                ViewUtils.setBackgroundDrawable(tabContainer.findViewById(R.id.dialogTabBarArea1), bg1);
                ViewUtils.setBackgroundDrawable(tabContainer.findViewById(R.id.dialogTabBarArea2), bg2);
            }
            ((TextView) tabContainer.findViewById(R.id.tabText1)).setTextColor(PuzzleActivity.getThemeColor(activity));
            ((TextView) tabContainer.findViewById(R.id.tabText2)).setTextColor(PuzzleActivity.getThemeColor(activity));
            // The two tabs get different listener classes, both holding this handler.
            tabContainer.findViewById(R.id.dialogTabBtn1).setOnClickListener(new DialogDismissClickListener(this));
            tabContainer.findViewById(R.id.dialogTabBtn2).setOnClickListener(new TabClickListener2(this));

            // Views stack in this order: the rank header, then the tab bar, then the ranking list.
            headerEyecatch.addView(activity.buildHeader(activity.getString(R.string._puzzle_d_header_course_rank), activity.currntShowingDialog));
            headerEyecatch.addView(tabContainer);
            headerEyecatch.addView(rank);
        } else {
            // Without ranking data, only the plain course header is added.
            headerEyecatch.addView(activity.buildHeader(activity.getString(R.string._puzzle_d_header_course), activity.currntShowingDialog));
        }
    }

    @Override
    public void setMessage(TextView messageTex) {
        // The message follows the same network check that disables the right button.
        if (GameSettings.isNetworkAvailable(activity)) {
            messageTex.setText(activity.getString(R.string._puzzle_msg_course));
        } else {
            messageTex.setText(activity.getString(R.string._puzzle_msg_course_no_network));
        }
    }
}
