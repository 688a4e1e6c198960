package unnamed;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseActivity;

/**
 * 診断プレイ画面のダイアログ表示
 */
public class PlayDialogHelper extends AdDialogHelper {

    public PlayDialogHelper(BaseActivity activity, int color) {
        super(activity, color);
    }

    /**
     * 中間集計後、途中結果を見るか確認するダイアログ
     */
    public void showProgressDialog(ButtonDialog.ConfirmDialogListener l) {
        if (busy) { return; }
        busy = true;
        new ButtonDialog(activity).showDoubleMotifDialog(l, newParams("集計完了",
                activity.getString(R.string._play_msg_turning_point_video_finish),
                activity.getString(R.string._play_btn_truning_point_not_check),
                activity.getString(R.string._play_btn_truning_point_check)), new DialogCancelListener(this));
    }

    /**
     * 途中結果のビューを持つボタン一つのダイアログ
     */
    public void showMotivationPredictionDialog(String title, String message,
                                               ButtonDialog.DialogClickListener l,
                                               ButtonDialog.CustomLayoutCallback layoutCallback) {
        if (busy) { return; }
        showSingleButtonDialog("showMotivationPredictionDialog", l,
                newParams(title, message, activity.getString(R.string._common_btn_ok)), layoutCallback);
    }
}
