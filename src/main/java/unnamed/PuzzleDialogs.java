/*
 * Builds the puzzle screens' ButtonDialogs. Each show method fills a fresh DialogParams with a
 * Japanese title, a subtitle (mostly from string resources), button labels and the controller's
 * theme color, then calls one of ButtonDialog's single- or double-button display variants. Every
 * dialog is given the caller's listener and a DialogCancelListener bound to this controller. The
 * national-challenge dialog also checks the network and turns off its start button when offline.
 * getView reads the input field of formDialog, which must be set beforehand.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class PuzzleDialogs extends DialogController {
	// dependencies
	public SingleFormDialog formDialog;

	// constructor
	public PuzzleDialogs(BaseActivity activity, int style) {
		super(activity, style);
	}

	// methods
	public void showHowTo(ButtonDialog.DialogClickListener clickListener) {
		// パズルの遊び方
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title =  "ロゴパズル";
		params.subtitle = this.activity.getString(R.string._puzzle_howto_text);
		// A single label pairs with the single-button variant; the double-button variants below
		// each take two labels.
		params.labels = new String[] { "OK" };
		params.textColor = this.themeColor;
		dialog.showSingleMotifDialog(clickListener, params, new DialogCancelListener(this));
	}

	/**
	 * Share dialog with a caller-supplied custom layout callback; the labels are share and next,
	 * in that order.
	 */
	public void showShare(ButtonDialog.ConfirmDialogListener confirmClickListener,
						  ButtonDialog.CustomLayoutCallback callback) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "タイム";
		params.subtitle = this.activity.getString(R.string._puzzle_share_text);
		params.labels = new String[] { "シェア", "次へ" };
		params.textColor = this.themeColor;
		dialog.showDoubleButtonCustomLayoutDialog(confirmClickListener,
				params,
				callback,
				new DialogCancelListener(this));
	}

	/**
	 * Quit confirmation: the first button resumes and the second leaves the puzzle.
	 */
	public void showQuit(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "パズルの退出";
		params.subtitle = this.activity.getString(R.string._puzzle_quit_text);
		params.labels = new String[] { "再開する", "退出する"};
		params.textColor = this.themeColor;
		dialog.showDoubleMotifDialog(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}
	/**
	 * Reset confirmation; the second label comes from a resource rather than a literal.
	 */
	public void showRestart(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "リセット";
		params.subtitle =
				this.activity.getString(R.string._puzzle_msg_restart);
		params.labels = new String[] { "再開する",
				this.activity.getString(R.string._puzzle_btn_restart)
		};
		params.textColor = this.themeColor;
		dialog.showDoubleMotifDialog(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}
	/**
	 * The subtitle is a fixed training prefix joined to the shared start text resource, which
	 * showNationalChallenge also uses.
	 */
	public void showStartTraining(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		// トレーニングスタート
		String message = StringUtil.newBuilderWith("トレーニングの")
			.append(this.activity.getString(R.string._puzzle_start_text))
			.toString();
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "トレーニング";
		params.subtitle = message;
		params.labels = new String[] { "やめる", "スタート" };
		params.textColor = this.themeColor;
		dialog.showDoubleAdgeneDialog(confirmClickListener,
				 params,
				new DialogCancelListener(this));
	}
	/**
	 * The caller's message is used as the subtitle unchanged, with a single next button.
	 */
	public void showClear(ButtonDialog.DialogClickListener clickListener, String msg) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "クリア";
		params.subtitle = msg;
		params.labels = new String[] { "次へ"};
		params.textColor = this.themeColor;
		dialog.showSingleAdgeneDialog(clickListener,
				params,
				new DialogCancelListener(this));
	}
	/**
	 * Pause dialog with one resume button whose label comes from resources.
	 */
	public void showPause(ButtonDialog.DialogClickListener clickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "パズルの中断";
		params.subtitle = this.activity.getString(R.string._puzzle_pause_text);
		params.labels = new String[] { this.activity.getString(R.string._puzzle_btn_resume) };
		params.textColor = this.themeColor;
		dialog.showSingleAdgeneDialog(clickListener,
				params,
				new DialogCancelListener(this));
	}

	/**
	 * Online, the subtitle is the challenge prefix plus the start text and both buttons get true;
	 * offline, the subtitle becomes the no-connection message and the start button's flag is
	 * false.
	 */
	public void showNationalChallenge(ButtonDialog.ConfirmDialogListener confirmClickListener,
									  ButtonDialog.CustomLayoutCallback callback) {
		String msg = StringUtil.newBuilderWith("全国チャレンジの")
				.append(this.activity.getString(R.string._puzzle_start_text))
				.toString();
		boolean enabled;
		// オフライン時はスタートボタンを無効にする
		if (!
				ColorUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
			msg = this.activity.getString(R.string._common_text_no_internet_connect);
			enabled = false;
		} else {
			enabled = true;
		}
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "全国チャレンジ";
		params.subtitle = msg;
		params.labels = new String[] { "やめる", "スタート" };
		params.textColor = this.themeColor;
		params.visibility = new boolean[] { true, enabled };
		dialog.showDoubleButtonCustomLayoutDialog(confirmClickListener,
				params,
				callback,
				new DialogCancelListener(this));
	}
	/**
	 * Save failure dialog offering cancel and resave, with both labels from resources.
	 */
	public void showSaveError(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "保存エラー";
		params.subtitle = this.activity.getString(R.string._puzzle_msg_record_saving_fail);
		params.labels = new String[] {
			this.activity.getString(R.string._common_btn_cancel),
			this.activity.getString(R.string._puzzle_btn_resave)
		};
		params.textColor = this.themeColor;
		dialog.showDoubleAdgeneDialog(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}

	/**
	 * Abort dialog: resume, or go back to course selection.
	 */
	public void showAbort(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		DialogParams params = new DialogParams();
		params.title = "パズルの中断";
		params.subtitle = this.activity.getString(R.string._puzzle_back_to_course_select_text);
		params.labels = new String[] { "再開する", "コース選択"};
		params.textColor = this.themeColor;
		dialog.showDoubleMotifDialog(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}

	/**
	 * formDialog must be assigned first, or this throws NullPointerException; the result is null
	 * after SingleFormDialog.prepareForm.
	 */
	@Nullable
	public InputField getView() {
		SingleFormDialog dialog = this.formDialog;
		return dialog.formView;
	}
}
