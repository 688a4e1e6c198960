/*
 * Shows a two-button dialog whose custom layout is built by a SingleFormViewFactory from the
 * FormParams; bindForm then copies those params onto the resulting InputField.
 */
package unnamed;

import android.graphics.Color;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseActivity;

/**
 * フォームダイアログ(テキストフィールド)
 * サイズ制限を表示
 */
public class SingleFormDialog extends ButtonDialog {
	// UI
	public InputField formView;

	// constructor
	public SingleFormDialog(BaseActivity activity) {
		super(activity);
	}

	/**
	 * フォームダイアログ
	 * @param listener イベントリスナー
	 * @param params フォームパラメータ
	 * @param cancellable キャンセルリスナー
	 */
	public void showForm(ConfirmDialogListener listener, FormParams params, DialogDismissCallback cancellable) {
		SingleFormViewFactory factory = new SingleFormViewFactory(this, params);
		super.showDoubleButtonCustomLayoutDialog(listener, params, factory, cancellable);
	}

	/**
	 * フォームビューを作り直す前に、前のフォームビューを手放す
	 */
	public void prepareForm() {
		formView = null;
	}

	/**
	 * フォームビューにパラメータを反映する
	 * @param formView ベースビュー
	 * @param params フォームパラメータ
	 */
	public void bindForm(InputField formView, FormParams params) {
		// update fields
		formView.title = params.fieldTitle;
		// sizes must hold at least two entries, index 0 the minimum and index 1 the maximum; {1,
		// 20} gives the hint 20字以内.
		formView.minLength = params.sizes[0];
		formView.maxLength = params.sizes[1];
		formView.setColors(params.textColor, Color.parseColor("#555555"));
		// setup watcher
		formView.setListener(new FormWatcher(SingleFormDialog.this));

		formView.hint = params.sizes[1] + "字以内";
		// A non-empty hint becomes the field's prefilled value, not only a placeholder.
		if (params.hint != null && !params.hint.equals("")) {
			formView.value = params.hint;
		}
	}

	public int getLayoutId() {
		return R.layout.dialog_single_form;
	}

	/**
	 * Adds a field title, a hint and a two-element sizes array to the shared dialog params.
	 */
	public class FormParams extends DialogParams {
		public String hint = "";
		public String fieldTitle = "";
		public int[] sizes;
	}
}
