/*
 * Builds and shows the app's ad-bearing dialogs: one-button notices, start, exit and history
 * confirmations, a privacy policy page and a blocking progress ring. Each show method fills a
 * DialogParams or WebDialogOptions with a title, subtitle, button labels and text color, plus a
 * URL, JavaScript switch and aspect ratio for web content. It then hands that object to a new
 * ButtonDialog along with a DialogCancelListener built on this controller. The inherited busy flag
 * keeps dialogs from stacking: every show method except showPrivacyPolicy and showProgressDialog
 * returns at once if busy is set, and otherwise sets it before building. The ad-type methods pick
 * one of four dialog styles from a string, by exact match first and then by substring.
 */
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

    /**
     * Passes the hosting activity and a color to DialogController; that color becomes themeColor,
     * which the methods without a color argument use for their text.
     */
    public AdDialogHelper(BaseActivity activity, int color) {
        super(activity, color);
    }

    /**
     * ボタン一つのダイアログ
     */
    public void showAdDialog(String adTitle, String adBody, String okText, ButtonDialog.DialogClickListener l) {
        // Guard first: while busy is set nothing is shown. Setting busy before the dialog is built
        // means a second tap arriving during construction is ignored rather than opening a second
        // dialog.
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        DialogParams params = new DialogParams();
        params.textColor = themeColor;
        params.title = adTitle;
        params.subtitle = adBody;
        // A single label gives a single button, and its click goes to l.
        params.labels = new String[]{okText};
        b.showSingleMotifDialog(l, params, new DialogCancelListener(this));
    }

    /**
     * AdXのダイアログ
     * 診断開始用
     */
    public void showDiagnosisStartDialog(ButtonDialog.ConfirmDialogListener l, String dName, @ColorInt int color) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        DialogParams params = new DialogParams();
        // The title, subtitle and labels are the same in all four start confirmations; only the
        // color argument and the final ButtonDialog call vary.
        params.title = "診断開始 [PR]";
        params.subtitle = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        // Two labels select the two-button layout: index 0 is cancel and index 1 is start.
        params.labels = new String[]{"キャンセル", "スタート"};
        params.textColor = color;
        b.showDoubleAdxDialog(l, params, new DialogCancelListener(this));
    }

    /**
     * 診断開始確認(ポップアップ)
     */
    public void showDiagnosisStartPopup(ButtonDialog.ConfirmDialogListener l, String dName, @ColorInt int color) {
        // Same parameters as showDiagnosisStartDialog; only the last call differs, using
        // showDoubleFiveDialog.
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        DialogParams params = new DialogParams();
        params.title = "診断開始 [PR]";
        params.subtitle = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.labels = new String[]{"キャンセル", "スタート"};
        params.textColor = color;
        b.showDoubleFiveDialog(l, params, new DialogCancelListener(this));
    }

    /**
     * AdGeneのダイアログ
     */
    public void showDiagnosisStartConfirm(ButtonDialog.ConfirmDialogListener l, String dName, @ColorInt int color) {
        // Same parameters again; the last call uses showDoubleAdgeneDialog.
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        DialogParams params = new DialogParams();
        params.title = "診断開始 [PR]";
        params.subtitle = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.labels = new String[]{"キャンセル", "スタート"};
        params.textColor = color;
        b.showDoubleAdgeneDialog(l, params, new DialogCancelListener(this));
    }

    /**
     * URL指定の広告ダイアログ
     */
    public void showDiagnosisStartVideo(ButtonDialog.ConfirmDialogListener l, String dName, String webUrl, @ColorInt int color) {
        if (busy) { return; }
        busy = true;
        ButtonDialog b = new ButtonDialog(activity);
        WebDialogOptions params = new WebDialogOptions();
        params.url = webUrl;
        params.useJavaScript = true;
        params.textColor = color;
        params.title = "診断開始 [PR]";
        params.subtitle = StringUtil.wrapQuoted("『", dName, "』を始めますか？");
        params.labels = new String[]{"キャンセル", "スタート"};
        // Float division keeps the fraction, so 5f / 6.0f is about 0.833, whereas integer 5 / 6
        // would be 0.
        params.aspectRatio = 5f / 6.0f;
        b.showDoubleWebViewDialog(l, params, new DialogCancelListener(this));
    }

    /**
     * プライバシーポリシーの表示
     */
    public void showPrivacyPolicy(ButtonDialog.DialogClickListener onClick) {
        // This method neither checks nor sets busy, so it opens even while busy is set.
        ButtonDialog b = new ButtonDialog(activity);
        WebDialogOptions params = new WebDialogOptions();
        // The page location comes from a string resource, and it is shown with JavaScript off,
        // unlike the ad pages.
        params.url = activity.getString(R.string.webview_privacy_policy_html_path);
        params.useJavaScript = false;
        params.textColor = themeColor;
        params.title = "個人情報保護方針";
        params.subtitle = "Quizboxでは個人情報の保護を徹底いたします(*^^*)";
        params.labels = new String[]{"OK"};
        b.showSingleWebViewDialog(onClick, params, new DialogCancelListener(this));
    }

    /**
     * 広告種類による分岐
     * 開始確認用
     */
    public void showAdByType(ButtonDialog.ConfirmDialogListener l, String dName, String adType) {
        // A switch on a String calls adType.hashCode(), so a null adType throws
        // NullPointerException. Only the exact value "adgene" takes the first case; every other
        // value falls through to the substring tests below, which are checked in order.
        switch (adType) {
            case "adgene":
                showDiagnosisStartConfirm(l, dName, themeColor);
                return;

            default:
                if (adType.contains("adx")) {
                    showDiagnosisStartDialog(l, dName, themeColor);
                } else if (adType.contains("https://")) {
                    showDiagnosisStartVideo(l, dName, adType, themeColor);
                } else if (adType.contains(AdLoader.sdkName)) {
                    showDiagnosisStartPopup(l, dName, themeColor);
                }
        }
    }

    /**
     * 広告種類による分岐
     * 開始確認用
     * 色を指定
     */
    public void showAdByTypeWithColor(ButtonDialog.ConfirmDialogListener l, String dName, String adType, int color) {
        // Same routing as showAdByType, but the caller's color replaces themeColor in every
        // branch.
        switch (adType) {
            case "adgene":
                showDiagnosisStartConfirm(l, dName, color);
                return;

            default:
                if (adType.contains("adx")) {
                    showDiagnosisStartDialog(l, dName, color);
                } else if (adType.contains("https://")) {
                    showDiagnosisStartVideo(l, dName, adType, color);
                } else if (adType.contains(AdLoader.sdkName)) {
                    showDiagnosisStartPopup(l, dName, color);
                }
        }
    }

    /**
     * 広告種類による分岐
     */
    public void showAdInfoDialog(final ButtonDialog.DialogClickListener onClick, String adType) {
        // Same routing as showAdByType, but each branch builds a one-button dialog with a close
        // label and a recommendation title directly, instead of delegating.
        switch (adType) {
            case "adgene":
                if (busy) { return; }
                busy = true;
                ButtonDialog b = new ButtonDialog(activity);
                DialogParams params = new DialogParams();
                params.title = "[PR]オススメ";
                params.labels = new String[] {"閉じる"};
                params.textColor = themeColor;
                b.showSingleAdgeneDialog(onClick, params, new DialogCancelListener(this));
                return;

            default:
                if (adType.contains("adx")) {
                    if (busy) { return; }
                    busy = true;
                    // b and params are the variables declared in the "adgene" case. A switch block
                    // is one scope, so later cases may assign them, but they must be assigned
                    // before use because that case's initializers never ran on this path.
                    b = new ButtonDialog(activity);
                    params = new DialogParams();
                    params.title = "[PR]オススメ";
                    params.labels = new String[] {"閉じる"};
                    params.textColor = themeColor;
                    DialogCancelListener cancelL = new DialogCancelListener(this);
                    // A true video_ads_test_mode boolean resource swaps in the plain motif dialog.
                    // Otherwise a banner fragment is assembled and shown by hand.
                    if (b.activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
                        b.showSingleMotifDialog(onClick, params, cancelL);
                    } else {
                        BannerDialogFragment d = new BannerDialogFragment();
                        // Manual path, in order: copy params into the fragment, set its ad content
                        // using the alternative HTML path resource, build the one-button listeners
                        // bound to d, register the show runnable and dismiss listener under a tag,
                        // then show the fragment.
                        b.applyParams(d, params);
                        BannerDialogFragment.showAdError(d, params.textColor, b.activity.getString(R.string.webview_alternative_html_path));
                        ArrayList<View.OnClickListener> adxClick = b.createSingleButtonListeners(onClick, d);
                        b.showDialog("showSingleAdxDialog", d, new ShowDialogRunnable(b, adxClick, params, null), new DialogDismissListener(b, cancelL, d));
                        // The fragment tag here must match the one given to showDialog above.
                        d.show(b.activity.getSupportFragmentManager(), "showSingleAdxDialog");
                    }
                } else if (adType.contains("https://")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    WebDialogOptions o = new WebDialogOptions();
                    // The ad type string doubles as the page URL.
                    o.url = adType;
                    o.useJavaScript = true;
                    o.textColor = themeColor;
                    o.title = "[PR]オススメ";
                    o.labels = new String[] {"閉じる"};
                    o.aspectRatio = 5f / 6.0f;
                    b.showSingleWebViewDialog(onClick, o, new DialogCancelListener(this));
                } else if (adType.contains(AdLoader.sdkName)) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = new DialogParams();
                    params.title = "[PR]オススメ";
                    params.labels = new String[] {"閉じる"};
                    params.textColor = themeColor;
                    DialogCancelListener cancelL = new DialogCancelListener(this);
                    if (b.activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
                        b.showSingleMotifDialog(onClick, params, cancelL);
                    } else {
                        // Same manual sequence as the adx branch, but with a BannerOwner fragment
                        // and its own tag.
                        BannerOwner d = new BannerOwner();
                        b.applyParams(d, params);
                        BannerOwner.showAd(d, params.textColor, b.activity.getString(R.string.webview_alternative_html_path));
                        ArrayList<View.OnClickListener> adxClick = b.createSingleButtonListeners(onClick, d);
                        b.showDialog("showSingleFiveDialog", d, new ShowDialogRunnable(b, adxClick, params, null), new DialogDismissListener(b, cancelL, d));
                        d.show(b.activity.getSupportFragmentManager(), "showSingleFiveDialog");
                    }

                }
        }
    }

    /**
     * Exit confirmation shown while an answer is in progress, routed by ad type exactly as
     * showAdByType routes. Labels are cancel, then exit, and both choices go to l.
     */
    public void showExitConfirmDialog(ButtonDialog.ConfirmDialogListener l, String adType) {
        switch (adType) {
            case "adgene":
                if (busy) { return; }
                busy = true;
                ButtonDialog b = new ButtonDialog(activity);
                DialogParams params = new DialogParams();
                params.title = "終了確認 [PR]";
                params.subtitle = "回答の途中ですが、終了してもよろしいですか？";
                params.labels = new String[]{"キャンセル", "終了"};
                params.textColor = themeColor;
                b.showDoubleAdgeneDialog(l, params, new DialogCancelListener(this));
                return;

            default:
                if (adType.contains("adx")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = new DialogParams();
                    params.title = "終了確認 [PR]";
                    params.subtitle = "回答の途中ですが、終了してもよろしいですか？";
                    params.labels = new String[]{"キャンセル", "終了"};
                    params.textColor = themeColor;
                    b.showDoubleAdxDialog(l, params, new DialogCancelListener(this));
                } else if (adType.contains("https://")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    WebDialogOptions o = new WebDialogOptions();
                    o.url = adType;
                    o.useJavaScript = true;
                    o.textColor = themeColor;
                    o.title = "終了確認 [PR]";
                    o.subtitle = "回答の途中ですが、終了してもよろしいですか？";
                    o.labels = new String[]{"キャンセル", "終了"};
                    o.aspectRatio = 5f / 6.0f;
                    b.showDoubleWebViewDialog(l, o, new DialogCancelListener(this));
                } else if (adType.contains(AdLoader.sdkName)) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = new DialogParams();
                    params.title = "終了確認 [PR]";
                    params.subtitle = "回答の途中ですが、終了してもよろしいですか？";
                    params.labels = new String[]{"キャンセル", "終了"};
                    params.textColor = themeColor;
                    b.showDoubleFiveDialog(l, params, new DialogCancelListener(this));
                }
        }
    }

    /**
     * History dialog: the subtitle is the diagnosis name as given, and the second button leads to
     * the result.
     */
    public void showDiagnosisHistoryDialog(ButtonDialog.ConfirmDialogListener l, String dName, boolean started, String adType) {
        switch (adType) {
            case "adgene":
                if (busy) { return; }
                busy = true;
                ButtonDialog b = new ButtonDialog(activity);
                DialogParams params = new DialogParams();
                params.title = "診断履歴 [PR]";
                params.subtitle = dName;
                params.labels = new String[]{"キャンセル", "結果を見る"};
                params.textColor = themeColor;
                // visibility is parallel to labels: the cancel button always shows, and the
                // view-result button shows only when started is true. The same array is set in all
                // four branches.
                params.visibility = new boolean[] {true, started};
                b.showDoubleAdgeneDialog(l, params, new DialogCancelListener(this));
                return;

            default:
                if (adType.contains("adx")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = new DialogParams();
                    params.title = "診断履歴 [PR]";
                    params.subtitle = dName;
                    params.labels = new String[]{"キャンセル", "結果を見る"};
                    params.textColor = themeColor;
                    params.visibility = new boolean[] {true, started};
                    b.showDoubleAdxDialog(l, params, new DialogCancelListener(this));
                } else if (adType.contains("https://")) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    WebDialogOptions o = new WebDialogOptions();
                    o.url = adType;
                    o.useJavaScript = true;
                    o.textColor = themeColor;
                    o.title = "診断履歴 [PR]";
                    o.subtitle = dName;
                    o.labels = new String[]{"キャンセル", "結果を見る"};
                    o.aspectRatio = 5f / 6.0f;
                    o.visibility = new boolean[] {true, started};
                    b.showDoubleWebViewDialog(l, o, new DialogCancelListener(this));
                } else if (adType.contains(AdLoader.sdkName)) {
                    if (busy) { return; }
                    busy = true;
                    b = new ButtonDialog(activity);
                    params = new DialogParams();
                    params.title = "診断履歴 [PR]";
                    params.subtitle = dName;
                    params.labels = new String[]{"キャンセル", "結果を見る"};
                    params.textColor = themeColor;
                    params.visibility = new boolean[] {true, started};
                    b.showDoubleFiveDialog(l, params, new DialogCancelListener(this));
                }
        }
    }

    /**
     * プログレスのリングダイアログ
     */
    public ProgressDialog showProgressDialog(String message, Activity a) {
        // Builds on the Activity passed in, not the helper's own activity, and leaves busy alone.
        // With setCancelable(false), neither the back key nor an outside touch closes it, so the
        // caller must keep the returned dialog and dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(a);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

}
