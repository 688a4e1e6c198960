package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import androidx.annotation.ColorInt;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.base.BaseActivity;

/**
 * 広告付きダイアログの表示
 */
public class AdDialogHelper extends DialogController {

    public AdDialogHelper(BaseActivity activity, int color) {
        super(activity, color);
    }

    /**
     * ボタン一つのダイアログ
     */
    public void showAdDialog(String adTitle, String adBody, String okText, ButtonDialog.DialogClickListener l) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        ButtonDialogBase.DialogParams params = b.new DialogParams();
        params.color = accentColor;
        params.title = adTitle;
        params.message = adBody;
        params.buttons = new String[]{okText};
        b.showClick(l, params, new DialogCancelListener(this));
    }

    /**
     * AdXのダイアログ
     * 診断開始用
     */
    public void showDiagnosisStartDialog(ButtonDialog.ConfirmDialogListener l, String dName, @ColorInt int color) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        ButtonDialogBase.DialogParams params = b.new DialogParams();
        params.title = "診断開始 [PR]";
        params.message = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.buttons = new String[]{"キャンセル", "スタート"};
        params.color = color;
        b.showConfirm(l, params, new DialogCancelListener(this));
    }

    /**
     * 診断開始確認(ポップアップ)
     */
    public void showDiagnosisStartPopup(ButtonDialog.ConfirmDialogListener l, String dName, @ColorInt int color) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        ButtonDialogBase.DialogParams params = b.new DialogParams();
        params.title = "診断開始 [PR]";
        params.message = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.buttons = new String[]{"キャンセル", "スタート"};
        params.color = color;
        b.showPopup(l, params, new DialogCancelListener(this));
    }

    /**
     * AdGeneのダイアログ
     */
    public void showDiagnosisStartConfirm(ButtonDialog.ConfirmDialogListener l, String dName, @ColorInt int color) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        ButtonDialogBase.DialogParams params = b.new DialogParams();
        params.title = "診断開始 [PR]";
        params.message = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.buttons = new String[]{"キャンセル", "スタート"};
        params.color = color;
        b.showAlert(l, params, new DialogCancelListener(this));
    }

    /**
     * URL指定の広告ダイアログ
     */
    public void showDiagnosisStartVideo(ButtonDialog.ConfirmDialogListener l, String dName, String webUrl, @ColorInt int color) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        ButtonDialogBase.WebDialogOptions params = b.new WebDialogOptions();
        params.url = webUrl;
        params.remote = true;
        params.color = color;
        params.title = "診断開始 [PR]";
        params.message = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.buttons = new String[]{"キャンセル", "スタート"};
        params.widthRatio = 5f / 6.0f;
        b.showWeb(l, params, new DialogCancelListener(this));
    }

    /**
     * プライバシーポリシーの表示
     */
    public void showPrivacyPolicy(ButtonDialog.DialogClickListener onClick) {
        ButtonDialog b = new ButtonDialog(activity);
        ButtonDialogBase.WebDialogOptions params = b.new WebDialogOptions();
        params.url = activity.getString(R.string.webview_privacy_policy_html_path);
        params.remote = false;
        params.color = accentColor;
        params.title = "個人情報保護方針";
        params.message = "Quizboxでは個人情報の保護を徹底いたします(*^^*)";
        params.buttons = new String[]{"OK"};
        b.showWebClick(onClick, params, new DialogCancelListener(this));
    }

    /**
     * 広告種類による分岐
     * 開始確認用
     */
    public void showAdByType(ButtonDialog.ConfirmDialogListener l, String dName, String adType) {
        switch (adType) {
            case "adgene":
                showDiagnosisStartConfirm(l, dName, accentColor);
                return;

            default:
                if (adType.contains("adx")) {
                    showDiagnosisStartDialog(l, dName, accentColor);
                } else if (adType.contains("https://")) {
                    showDiagnosisStartVideo(l, dName, adType, accentColor);
                } else if (adType.contains(AdLoader.prefix)) {
                    showDiagnosisStartPopup(l, dName, accentColor);
                }
        }
    }

    /**
     * 広告種類による分岐
     * 開始確認用
     * 色を指定
     */
    public void showAdByTypeWithColor(ButtonDialog.ConfirmDialogListener l, String dName, String adType, int color) {
        switch (adType) {
            case "adgene":
                showDiagnosisStartConfirm(l, dName, color);
                return;

            default:
                if (adType.contains("adx")) {
                    showDiagnosisStartDialog(l, dName, color);
                } else if (adType.contains("https://")) {
                    showDiagnosisStartVideo(l, dName, adType, color);
                } else if (adType.contains(AdLoader.prefix)) {
                    showDiagnosisStartPopup(l, dName, color);
                }
        }
    }

    /**
     * 広告種類による分岐
     */
    public void showAdInfoDialog(final ButtonDialog.DialogClickListener onClick, String adType) {
        switch (adType) {
            case "adgene":
                if (busy) { return; }
                busy = true;
                ButtonDialog b = new ButtonDialog(activity);
                ButtonDialogBase.DialogParams params = b.new DialogParams();
                params.title = "[PR]オススメ";
                params.cancelable = false;
                params.buttons = new String[] {"閉じる"};
                params.color = accentColor;
                b.showClickAlert(onClick, params, new DialogCancelListener(this));
                return;

            default:
                if (adType.contains("adx")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = b.new DialogParams();
                    params.title = "[PR]オススメ";
                    params.cancelable = false;
                    params.buttons = new String[] {"閉じる"};
                    params.color = accentColor;
                    DialogCancelListener cancelL = new DialogCancelListener(this);
                    if (b.activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
                        b.showClick(onClick, params, cancelL);
                    } else {
                        BannerDialogFragment d = new BannerDialogFragment();
                        b.applyParams(d, params);
                        BannerDialogFragment.showAdError(d, params.color, b.activity.getString(R.string.webview_alternative_html_path));
                        ArrayList<View.OnClickListener> adxClick = b.bindClicks(onClick, d);
                        b.showFragment("showSingleAdxDialog", d, new ShowDialogRunnable(b, adxClick, params, null), new DialogDismissListener(b, cancelL, d));
                        d.show(b.activity.getSupportFragmentManager(), "showSingleAdxDialog");
                    }
                } else if (adType.contains("https://")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    ButtonDialogBase.WebDialogOptions o = b.new WebDialogOptions();
                    o.url = adType;
                    o.remote = true;
                    o.color = accentColor;
                    o.title = "[PR]オススメ";
                    o.cancelable = false;
                    o.buttons = new String[] {"閉じる"};
                    o.widthRatio = 5f / 6.0f;
                    b.showWebClick(onClick, o, new DialogCancelListener(this));
                } else if (adType.contains(AdLoader.prefix)) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = b.new DialogParams();
                    params.title = "[PR]オススメ";
                    params.cancelable = false;
                    params.buttons = new String[] {"閉じる"};
                    params.color = accentColor;
                    DialogCancelListener cancelL = new DialogCancelListener(this);
                    if (b.activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
                        b.showClick(onClick, params, cancelL);
                    } else {
                        BannerOwner d = new BannerOwner();
                        b.applyParams(d, params);
                        BannerOwner.showAdError(d, params.color, b.activity.getString(R.string.webview_alternative_html_path));
                        ArrayList<View.OnClickListener> adxClick = b.bindClicks(onClick, d);
                        b.showFragment("showSingleFiveDialog", d, new ShowDialogRunnable(b, adxClick, params, null), new DialogDismissListener(b, cancelL, d));
                        d.show(b.activity.getSupportFragmentManager(), "showSingleFiveDialog");
                    }

                }
        }
    }

    public void showExitConfirmDialog(ButtonDialog.ConfirmDialogListener l, String adType) {
        switch (adType) {
            case "adgene":
                if (busy) { return; }
                busy = true;
                ButtonDialog b = new ButtonDialog(activity);
                ButtonDialogBase.DialogParams params = b.new DialogParams();
                params.title = "終了確認 [PR]";
                params.message = "回答の途中ですが、終了してもよろしいですか？";
                params.buttons = new String[]{"キャンセル", "終了"};
                params.color = accentColor;
                b.showAlert(l, params, new DialogCancelListener(this));
                return;

            default:
                if (adType.contains("adx")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = b.new DialogParams();
                    params.title = "終了確認 [PR]";
                    params.message = "回答の途中ですが、終了してもよろしいですか？";
                    params.buttons = new String[]{"キャンセル", "終了"};
                    params.color = accentColor;
                    b.showConfirm(l, params, new DialogCancelListener(this));
                } else if (adType.contains("https://")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    ButtonDialogBase.WebDialogOptions o = b.new WebDialogOptions();
                    o.url = adType;
                    o.remote = true;
                    o.color = accentColor;
                    o.title = "終了確認 [PR]";
                    o.message = "回答の途中ですが、終了してもよろしいですか？";
                    o.buttons = new String[]{"キャンセル", "終了"};
                    o.widthRatio = 5f / 6.0f;
                    b.showWeb(l, o, new DialogCancelListener(this));
                } else if (adType.contains(AdLoader.prefix)) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = b.new DialogParams();
                    params.title = "終了確認 [PR]";
                    params.message = "回答の途中ですが、終了してもよろしいですか？";
                    params.buttons = new String[]{"キャンセル", "終了"};
                    params.color = accentColor;
                    b.showPopup(l, params, new DialogCancelListener(this));
                }
        }
    }

    public void showDiagnosisHistoryDialog(ButtonDialog.ConfirmDialogListener l, String dName, boolean started, String adType) {
        switch (adType) {
            case "adgene":
                if (busy) { return; }
                busy = true;
                ButtonDialog b = new ButtonDialog(activity);
                ButtonDialogBase.DialogParams params = b.new DialogParams();
                params.title = "診断履歴 [PR]";
                params.message = dName;
                params.buttons = new String[]{"キャンセル", "結果を見る"};
                params.color = accentColor;
                params.flags = new boolean[] {true, started};
                b.showAlert(l, params, new DialogCancelListener(this));
                return;

            default:
                if (adType.contains("adx")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = b.new DialogParams();
                    params.title = "診断履歴 [PR]";
                    params.message = dName;
                    params.buttons = new String[]{"キャンセル", "結果を見る"};
                    params.color = accentColor;
                    params.flags = new boolean[] {true, started};
                    b.showConfirm(l, params, new DialogCancelListener(this));
                } else if (adType.contains("https://")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    ButtonDialogBase.WebDialogOptions o = b.new WebDialogOptions();
                    o.url = adType;
                    o.remote = true;
                    o.color = accentColor;
                    o.title = "診断履歴 [PR]";
                    o.message = dName;
                    o.buttons = new String[]{"キャンセル", "結果を見る"};
                    o.widthRatio = 5f / 6.0f;
                    o.flags = new boolean[] {true, started};
                    b.showWeb(l, o, new DialogCancelListener(this));
                } else if (adType.contains(AdLoader.prefix)) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = b.new DialogParams();
                    params.title = "診断履歴 [PR]";
                    params.message = dName;
                    params.buttons = new String[]{"キャンセル", "結果を見る"};
                    params.color = accentColor;
                    params.flags = new boolean[] {true, started};
                    b.showPopup(l, params, new DialogCancelListener(this));
                }
        }
    }

    /**
     * プログレスのリングダイアログ
     */
    public ProgressDialog showProgressDialog(String message, Activity a) {
        ProgressDialog progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

}
