/*
 * Supplies the custom body of a puzzle-screen button dialog. On creation it checks network access
 * and shows a short toast when offline. It then builds the user's rank card from the activity's
 * monthly ranks. The toast is only a warning: the card is built and returned in both cases.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;
import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class PuzzleDialogCallback implements ButtonDialog.CustomLayoutCallback {

	// region "メンバ変数"
	public final PuzzleActivity activity;
	// endregion


	// region "コンストラクタ"
	public PuzzleDialogCallback(PuzzleActivity activity) {
		this.activity = activity;
	}
	// endregion


	// region "内部イベント"

	/**
	 * 継承元のイベントレシーバ.
	 */
	@Override
	public View onCreate(DialogUnitFragment fragment, ArrayList<DialogButton> buttons) {
		// ネットワーク接続の有無を確認
		if (!ColorUtils.isNetworkAvailable(activity.getApplicationContext())) {
			Toast.makeText(activity.getApplicationContext(),
					activity.getString(R.string._common_text_no_internet_connect), Toast.LENGTH_SHORT).show();
		}

		return PuzzleActivity.buildMyRankCard(activity, PuzzleActivity.getMonthlyRanks(activity));
	}


	// endregion

}
