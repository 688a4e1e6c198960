/*
 * A setting widget that shows radio choices under an optional message. create fills a RadioParams
 * object that is handed to the superclass constructor and also kept in params. It sets the color,
 * message visibility and default index there, and stores choices, title, message and listener.
 * createView builds the base view, puts a RadioGroupView in its widget area, attaches the
 * listener, and applies colors, choices and text size before selecting the default index.
 * setMessageColor re-tints the radio group with params.color once both views exist.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

public class RadioDialogFragment extends SettingWidget {
	// region [メンバ変数定義]
	public RadioGroupView radioView;
	public RadioGroupView.RadioGroupClickListener radioListener;
	/**
	 * Used when create is not called; create replaces it.
	 */
	public String[] choices = new String[]{ "1", "2", "3" };
	public RadioParams params;
	// endregion|

	// region [コンストラクタ]
	public RadioDialogFragment(AppCompatActivity activity) {
		this(activity, new RadioParams());
	}

	private RadioDialogFragment(AppCompatActivity activity, RadioParams params) {
		super(activity, params);
		this.params = params;
	}
	// endregion

	// region [インスタンス生成メソッド
	public static RadioDialogFragment create(
			AppCompatActivity activity,
			String[] choices, String title, String message, @ColorInt int color,
			int defaultIndex, RadioGroupView.RadioGroupClickListener listener
	) {
		RadioDialogFragment fragment = new RadioDialogFragment(activity);
		// message must be non-null. An empty message stores GONE as the visibility, and any other
		// message stores VISIBLE.
		int visibility = message.equals("") ? View.GONE : View.VISIBLE;
		fragment.params.color = color;
		fragment.params.visibility = visibility;
		fragment.params.defaultSelection = defaultIndex;
		fragment.choices = choices;
		fragment.label = title;
		fragment.message = message;
		fragment.radioListener = listener;
		return fragment;
	}
	// endregion

	// region [オーバーライド]
	/**
	 * メッセージの文字色を指定します
	 */
	@Override
	public void setMessageColor(@ColorInt int color) {
		super.setMessageColor(color);
		if (widgetView != null && radioView != null) {
			// The secondary radio color is params.color with alpha 25.
			radioView.setColors(params.color, ColorUtils.withAlpha(params.color, 25));
		}
	}

	/**
	 * ラジオボタンビューを作成します.
	 */
	@Override
	public View createView() {
		View view = super.createView();

		// 設定ウィジェット領域を取得
		View widgetArea = view.findViewById(ViewIds3.settingWidgetArea);

		// ラジオスライダービューを設定
		radioView = new RadioGroupView(activity, widgetArea, choices);
		// イベント設定
		if (radioListener != null) {
			radioView.clickListener = radioListener;
		}

		// 文字色の反映
		super.setMessageColor(this.params.color);
		if (widgetView != null && radioView != null) {
			radioView.setColors(params.color, params.getDimmedColor());
		}
		super.refresh();
		if (widgetView != null && radioView != null) {
			radioView.setChoices(choices);
		}
		super.dispose();
		// ラジオボタンの文字サイズを反映
		if (widgetView != null && radioView != null) {
			int textSize = params.radioTextSize;
			// Applies radioTextSize (12 by default) to each radio button's tvRadio text.
			for (View radio : radioView.radioButtons) {
				ViewUtils.setTextSize(radioView.getActivity(), (TextView) radio.findViewById(ViewIds.tvRadio), textSize);
			}
		}
		// The selection is applied last, after the choices are set. It is index 1 unless create
		// changed it.
		radioView.setSelection(params.defaultSelection);
		return view;
	}
	// endregion


	/**
	 * スライダーのプロパティを格納します.
	 */
	public static class RadioParams extends SettingWidget.SettingState {
		public int radioTextSize = 12;
		public int defaultSelection = 1;
	}
}
