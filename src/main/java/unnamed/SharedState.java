/*
 * Full-screen, transparent, non-cancelable dialog shown before the result. In ps mode (the ps_mode
 * string resource parsed as a boolean) it reads BonusMode and BonusNo from
 * PlayActivity.nextIntent. For a bonus, the button color, title and icon then come from that bonus
 * item. Outside ps mode the button takes the main color. showResult later switches the text and
 * the click handler, once only.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class SharedState extends Dialog {

	/**
	 * Must be assigned before the dialog is created, because the constructor leaves it null and
	 * onCreate reads strings and resources from it.
	 */
	public Activity activity;
	public TextView descriptionView;
	public Button startButton;
	public Boolean changed = false;

	public SharedState(Context context) {
		super(context);
	}

	public static Button getStartButton(SharedState dialog) {
		return dialog.startButton;
	}

	public static Activity getActivity(SharedState dialog) {
		return dialog.activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Comes before setContentView because window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // タイトル非表示

		// xmlとの関連付け
		setContentView(R.layout.to_result_dialog);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);

		// 背景透過
		ColorDrawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT); // 透明色を指定
		getWindow().setBackgroundDrawable(backgroundDrawable);

		startButton = (Button) findViewById(R.id.d_btn_start);

		descriptionView = (TextView) findViewById(R.id.d_description);

		if (!Boolean.parseBoolean(activity.getString(R.string.ps_mode))) {
			// 通常色のボタンにする
			startButton.setTextColor(ColorUtils.getColor(activity, R.color.main));
		}

		boolean isBonus = false;
		int pos = 0;
		// Outside ps mode, isBonus stays false, so the bonus branch is skipped and pos stays 0.
		if (Boolean.parseBoolean(activity.getString(R.string.ps_mode))) {
			isBonus = PlayActivity.nextIntent.getBooleanExtra("BonusMode", false);
			pos = PlayActivity.nextIntent.getIntExtra("BonusNo", 0);
		}

		if(isBonus) {

			BonusItem bonusItem = new BonusItem(activity, pos);

			// ボタンテキスト色
			startButton.setTextColor(bonusItem.getColorValue());

			// タイトル
			TextView text = (TextView) findViewById(R.id.d_title);
			Resources resource = activity.getResources();
			text.setText(bonusItem.displayName + resource.getString(R.string.bonus_app_name_suffix));

			// 画像
			ImageView eye = (ImageView) findViewById(R.id.d_ic);
			// The drawable name is built from "bonus", the item position and "_ic", and is looked
			// up in the item's package; getIdentifier returns 0 when no such drawable exists.
			int resId = bonusItem.context.getResources().getIdentifier(StringUtil.appendIntAndString(StringUtil.newBuilderWith("bonus"), bonusItem.position, "_ic"), "drawable", bonusItem.context.getPackageName());
			eye.setImageResource(resId);
		}

		// set Cancel-able to false.
		setCancelable(false);

		this.startButton.setOnClickListener(new VideoButtonClickListener2(this.startButton, this));
	}

	/**
	 * 結果表示用に文言とボタンを切り替える.
	 */
	public void showResult() {
		// Only the first call changes anything; later calls log and return, so the click listener
		// is never replaced twice.
		if (changed) {
			Log.d(SharedState.class.getSimpleName(), "[debug] Cannot change ToResultDialog because it has already been changed.");
			return;
		}

		// 文章
		descriptionView.setText("結果の準備が出来ました(*^_^*)");

		// ボタン
		startButton.setText("結果を見る");
		startButton.setOnClickListener(new StartPlayClickListener(this));
		startButton.setEnabled(true);

		changed = true;

		Log.d(SharedState.class.getSimpleName(), "[debug] ToResultDialog is changed.");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
