package unnamed;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class PuzzleDialogs extends DialogController {
	// dependencies
	public SingleFormDialog singleForm;

	// constructor
	public PuzzleDialogs(BaseActivity activity, int style) {
		super(activity, style);
	}

	// methods
	public void showHowTo(ButtonDialog.DialogClickListener clickListener) {
		// パズルの遊び方
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title =  "ロゴパズル";
		params.message = this.activity.getString(R.string._puzzle_howto_text);
		params.buttons = new String[] { "OK" };
		params.style = this.style;
		dialog.showAlert(clickListener, params, new DialogCancelListener(this));
	}

	public void showShare(ButtonDialog.ConfirmDialogListener confirmClickListener,
						  ButtonDialog.CustomLayoutCallback callback) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "タイム";
		params.message = this.activity.getString(R.string._puzzle_share_text);
		params.buttons = new String[] { "シェア", "次へ" };
		params.style = this.style;
		dialog.showConfirmWithLayout(confirmClickListener,
				params,
				callback,
				new DialogCancelListener(this));
	}

	public void showQuit(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "パズルの退出";
		params.message = this.activity.getString(R.string._puzzle_quit_text);
		params.buttons = new String[] { "再開する", "退出する"};
		params.style = this.style;
		dialog.showConfirm(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}
	public void showRestart(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "リセット";
		params.message =
				this.activity.getString(R.string._puzzle_msg_restart);
		params.buttons = new String[] { "再開する",
				this.activity.getString(R.string._puzzle_btn_restart)
		};
		params.style = this.style;
		dialog.showConfirm(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}
	public void showStartTraining(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		// トレーニングスタート
		String message = StringUtil.builder("トレーニングの")
			.append(this.activity.getString(R.string._puzzle_start_text))
			.toString();
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "トレーニング";
		params.message = message;
		params.buttons = new String[] { "やめる", "スタート" };
		params.style = this.style;
		dialog.showActionConfirm(confirmClickListener,
				 params,
				new DialogCancelListener(this));
	}
	public void showClear(ButtonDialog.DialogClickListener clickListener, String msg) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "クリア";
		params.message = msg;
		params.buttons = new String[] { "次へ"};
		params.style = this.style;
		dialog.showMessage(clickListener,
				params,
				new DialogCancelListener(this));
	}
	public void showPause(ButtonDialog.DialogClickListener clickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "パズルの中断";
		params.message = this.activity.getString(R.string._puzzle_pause_text);
		params.buttons = new String[] { this.activity.getString(R.string._puzzle_btn_resume) };
		params.style = this.style;
		dialog.showMessage(clickListener,
				params,
				new DialogCancelListener(this));
	}

	public void showNationalChallenge(ButtonDialog.ConfirmDialogListener confirmClickListener,
									  ButtonDialog.CustomLayoutCallback callback) {
		String msg = StringUtil.builder("全国チャレンジの")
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
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "全国チャレンジ";
		params.message = msg;
		params.buttons = new String[] { "やめる", "スタート" };
		params.style = this.style;
		params.enabled = new boolean[] { true, enabled };
		dialog.showConfirmWithLayout(confirmClickListener,
				params,
				callback,
				new DialogCancelListener(this));
	}
	public void showSaveError(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "保存エラー";
		params.message = this.activity.getString(R.string._puzzle_msg_record_saving_fail);
		params.buttons = new String[] {
			this.activity.getString(R.string._common_btn_cancel),
			this.activity.getString(R.string._puzzle_btn_resave)
		};
		params.style = this.style;
		dialog.showActionConfirm(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}

	public void showAbort(ButtonDialog.ConfirmDialogListener confirmClickListener) {
		ButtonDialog dialog = new ButtonDialog(this.activity);
		ButtonDialog.DialogParams params = dialog.new DialogParams();
		params.title = "パズルの中断";
		params.message = this.activity.getString(R.string._puzzle_back_to_course_select_text);
		params.buttons = new String[] { "再開する", "コース選択"};
		params.style = this.style;
		dialog.showConfirm(confirmClickListener,
				params,
				new DialogCancelListener(this));
	}

	@Nullable
	public FormField getView() {
		SingleFormDialog dialog = this.singleForm;
		return (FormField) dialog.formView;
	}
}
