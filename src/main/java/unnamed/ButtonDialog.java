/*
 * Shows button dialogs of several kinds (ad-bearing, plain motif, web view and custom layout) with
 * one or two buttons. Each show method builds a fragment, applies the params and builds the click
 * listeners. It passes the tag, fragment, a ShowDialogRunnable and a DialogDismissListener to the
 * inherited showDialog, then shows the fragment under the same tag through the activity's support
 * fragment manager. Ad variants first read the video_ads_test_mode boolean resource and, when it
 * is true, call the matching motif method with the same arguments.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;
import net.dalterel.pstemp.activities.base.BaseActivity;

public class ButtonDialog extends BaseDialogConfig {

    /**
     * Handler for the only button of a single-button dialog; it receives the dialog so it can
     * dismiss it.
     */
    public interface DialogClickListener {
        public void onClick (DialogUnitFragment dialog, View v);
    }

    /**
     * Builds the content view of a custom-layout dialog from the dialog and its button list; only
     * showDoubleButtonCustomLayoutDialog passes one on.
     */
    public interface CustomLayoutCallback {
        public View onCreate (DialogUnitFragment dialog, ArrayList<DialogButton> buttons);
    }

    /**
     * Handlers for the two buttons of a double-button dialog.
     */
    public interface ConfirmDialogListener {
        public void onClickLeft (DialogUnitFragment dialog, View v);
        public void onClickRight (DialogUnitFragment dialog, View v);
    }

    /**
     * Declares no methods; instances are only passed to DialogDismissListener, and every show
     * method accepts null.
     */
    public interface DialogDismissCallback {
    }

    // -------------------------------------------
    // Constructor

    /**
     * コンストラクタ
     * @param activity ダイアログを表示するアクティビティ
     */
    public ButtonDialog(BaseActivity activity)  {
        // The activity given here supplies the resources, strings and support fragment manager
        // that every show method uses.
        super(activity);
    }

    public void showDoubleAdgeneDialog(ConfirmDialogListener listener,
                                       DialogParams params,
                                       @Nullable DialogDismissCallback callback) {
        // テストモードではMotifダイアログで代替する.
        final Resources res = activity.getResources();
        // In test mode no ad fragment is created; the motif dialog is shown instead, with the same
        // listener, params and callback.
        if (res.getBoolean(R.bool.video_ads_test_mode)) {
            showDoubleMotifDialog(listener, params, callback);
            return;
        }
        AdgeneDialogFragment dialog = new AdgeneDialogFragment();
        // Params are applied before the ad is requested and before the listeners are built, so
        // every later step sees the configured fragment.
        applyParams(dialog, params);
        // Requests the ad in the params' colour and passes the webview_alternative_html_path string.
        AdgeneDialogFragment.showAd(dialog, params.textColor, activity.getString(R.string.webview_alternative_html_path));
        // Builds two listeners bound to this fragment, left first and right second.
        ArrayList<View.OnClickListener> buttonListenerList = createDoubleButtonListeners(listener, dialog);
        // Note: CustomLayoutCallbackが不要なのでnullとした.
        showDialog("showDoubleAdgeneDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, params, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        // The fragment tag matches the name given to showDialog, so each dialog kind has its own
        // tag.
        dialog.show(activity.getSupportFragmentManager(), "showDoubleAdgeneDialog");
    }

    public void showDoubleAdxDialog(ConfirmDialogListener listener,
                                    DialogParams params,
                                    @Nullable DialogDismissCallback callback) {

        final Resources res = activity.getResources();
        // Same test-mode check as the other ad variants.
        if ( res.getBoolean(R.bool.video_ads_test_mode)) {
            // テストモードではMotifダイアログで代替する.
            showDoubleMotifDialog(listener, params, callback);
            return;
        }
        BannerDialogFragment dialog = new BannerDialogFragment();
        applyParams(dialog, params);
        // This variant calls showAdError, not showAd, with the same slot and alternative path.
        BannerDialogFragment.showAdError(dialog, params.textColor, activity.getString(R.string.webview_alternative_html_path));
        ArrayList<View.OnClickListener> buttonListenerList = createDoubleButtonListeners(listener, dialog);
        // Note: CustomLayoutCallbackが不要なのでnullとした.
        showDialog("showDoubleAdxDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, params, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        // Shown under the "showDoubleAdxDialog" tag, matching the name given to showDialog.
        dialog.show(activity.getSupportFragmentManager(), "showDoubleAdxDialog");

    }

    /**
     * Plain double-button dialog with no ad and no test-mode check; the ad variants call it as
     * their test-mode fallback.
     */
    public void showDoubleMotifDialog(ConfirmDialogListener listener,
                                                     DialogParams params, @Nullable DialogDismissCallback callback) {
        // A new fragment is created on every call, so earlier dialogs are not reused.
        MotifDialogFragment2 dialog = new MotifDialogFragment2();
        applyParams(dialog, params);
        ArrayList<View.OnClickListener> buttonListenerList = createDoubleButtonListeners(listener, dialog);
        // Note: CustomLayoutCallbackが不要なのでnullとした.
        showDialog("showDoubleMotifDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, params, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        dialog.show(activity.getSupportFragmentManager(), "showDoubleMotifDialog");
    }

    /**
     * Same flow as the Adgene variant, but with a BannerOwner fragment.
     */
    public void showDoubleFiveDialog(ConfirmDialogListener listener,
                                     DialogParams params,
                                     @Nullable DialogDismissCallback callback) {
        final Resources res = activity.getResources();
        if ( res.getBoolean(R.bool.video_ads_test_mode)) {
            // テストモードではMotifダイアログで代替する.
            showDoubleMotifDialog(listener, params, callback);
            return;
        }
        BannerOwner dialog = new BannerOwner();
        applyParams(dialog, params);
        // Requests the ad in the params' colour with the alternative HTML path, as the other ad
        // variants do.
        BannerOwner.showAd(dialog, params.textColor, activity.getString(R.string.webview_alternative_html_path));
        ArrayList<View.OnClickListener> buttonListenerList = createDoubleButtonListeners(listener, dialog);
        // Note: CustomLayoutCallbackが不要なのでnullとした.
        showDialog("showDoubleFiveDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, params, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        // Shown under the "showDoubleFiveDialog" tag.
        dialog.show(activity.getSupportFragmentManager(), "showDoubleFiveDialog");
    }

    /**
     * Single-button counterpart of showDoubleAdgeneDialog; in test mode it calls
     * showSingleMotifDialog.
     */
    public void showSingleAdgeneDialog(DialogClickListener listener, DialogParams params, @Nullable DialogDismissCallback callback) {
        if ( activity.getResources().getBoolean(R.bool.video_ads_test_mode)) {
            showSingleMotifDialog(listener, params, callback);
            return;
        }
        AdgeneDialogFragment dialog = new AdgeneDialogFragment();
        applyParams(dialog, params);
        AdgeneDialogFragment.showAd(dialog, params.textColor,
                activity.getString(R.string.webview_alternative_html_path));
        // The single-button list holds one SingleButtonListener bound to this fragment.
        ArrayList<View.OnClickListener> buttonListenerList = createSingleButtonListeners(listener, dialog);
        showDialog("showSingleAdgeneDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, params, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        // Shown under the "showSingleAdgeneDialog" tag.
        dialog.show(activity.getSupportFragmentManager(), "showSingleAdgeneDialog");
    }

    /**
     * Single-button dialog with no ad; the test-mode fallback for showSingleAdgeneDialog.
     */
    public void showSingleMotifDialog(DialogClickListener listener, DialogParams params,
                                      @Nullable DialogDismissCallback callback) {
        MotifDialogFragment2 dialog = new MotifDialogFragment2();
        applyParams(dialog, params);
        ArrayList<View.OnClickListener> buttonListenerList = createSingleButtonListeners(listener, dialog);
        showDialog("showSingleMotifDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, params, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        dialog.show(activity.getSupportFragmentManager(), "showSingleMotifDialog");
    }

    /**
     * Web view dialog with no test-mode check and no ad request; WebDialogOptions is used both to
     * configure the fragment and for ShowDialogRunnable.
     */
    public void showSingleWebViewDialog(DialogClickListener listener, WebDialogOptions options,
                                        @Nullable DialogDismissCallback callback) {
        WebViewDialog dialog = new WebViewDialog();
        applyParams(dialog, options);
        ArrayList<View.OnClickListener> buttonListenerList = createSingleButtonListeners(listener, dialog);
        // No CustomLayoutCallback is passed, as in all variants except the custom-layout one.
        showDialog("showSingleWebViewDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, options, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        dialog.show(activity.getSupportFragmentManager(), "showSingleWebViewDialog");
    }


    /**
     * Two-button version of showSingleWebViewDialog, with the same options handling and no
     * test-mode check.
     */
    public void showDoubleWebViewDialog(ConfirmDialogListener listener, WebDialogOptions options,
                                               @Nullable DialogDismissCallback callback) {
        WebViewDialog dialog = new WebViewDialog();
        applyParams(dialog, options);
        // Left listener first, right listener second, both bound to this WebViewDialog.
        ArrayList<View.OnClickListener> buttonListenerList = createDoubleButtonListeners(listener, dialog);
        showDialog("showDoubleWebViewDialog", dialog, new ShowDialogRunnable(
                ButtonDialog.this, buttonListenerList, options, null), new DialogDismissListener(
                ButtonDialog.this, callback, dialog));
        dialog.show(activity.getSupportFragmentManager(), "showDoubleWebViewDialog");

    }

    /**
     * カスタムレイアウトを持つダイアログ.
     */
    public void showDoubleButtonCustomLayoutDialog(ConfirmDialogListener listener, DialogParams params,
                                                          CustomLayoutCallback callback,
                                                          @Nullable DialogDismissCallback pcallback) {
        // The only variant that passes its CustomLayoutCallback to ShowDialogRunnable; its dismiss
        // callback is the separate pcallback argument.
        AlertDialogFragment dialog = new AlertDialogFragment();
        applyParams(dialog, params);

        ArrayList<View.OnClickListener> buttonListenerList = createDoubleButtonListeners(listener, dialog);
        // showDialog receives the layout callback through ShowDialogRunnable, while the dismiss
        // callback goes to DialogDismissListener.
        showDialog("showDoubleButtonCustomLayoutDialog", dialog,
                new ShowDialogRunnable(ButtonDialog.this, buttonListenerList, params, callback),
                new DialogDismissListener(ButtonDialog.this, pcallback, dialog));

        // Shown under the "showDoubleButtonCustomLayoutDialog" tag.
        dialog.show(activity.getSupportFragmentManager(), "showDoubleButtonCustomLayoutDialog");
    }

    /**
     * 指定したDrawableを使うCustomLayoutCallbackを生成する.
     * @param eyecatchResource カスタムレイアウトに使うDrawable
     * @return 生成したCustomLayoutCallback
     */
    public final CustomLayoutCallback createCustomLayoutFactory (final Drawable eyecatchResource) {
        // CustomLayoutの設定を行うファクトリを生成し、引き渡す.
        return new MotifDialogContent(this, eyecatchResource);
    }

    /**
     * Returns a new list holding one SingleButtonListener that links this ButtonDialog, the
     * caller's listener and the fragment.
     */
    public final ArrayList<View.OnClickListener> createSingleButtonListeners (DialogClickListener listener,
                                                                         DialogUnitFragment fragment) {
        ArrayList<View.OnClickListener> clistener = new ArrayList<>();
        clistener.add(new SingleButtonListener(this, listener, fragment));
        return clistener;
    }

    /**
     * Returns a new two-element list: index 0 wraps onClickLeft, index 1 wraps onClickRight, both
     * bound to the given fragment.
     */
    public final ArrayList<View.OnClickListener> createDoubleButtonListeners (ConfirmDialogListener listener,
                                                           DialogUnitFragment fragment) {
        ArrayList<View.OnClickListener> buttonListenerList = new ArrayList<>();
        // Added first, so the left handler is always at index 0.
        buttonListenerList.add(new LeftClickListener(this, listener, fragment));
        // Added second, so the right handler is always at index 1.
        buttonListenerList.add(new DialogRightClickListener(this, listener, fragment));
        return buttonListenerList;
    }

}
