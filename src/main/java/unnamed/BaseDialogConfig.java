/*
 * Base of ButtonDialog: holds the activity that shows the dialogs, copies DialogParams into a
 * dialog fragment's arguments, and registers a fragment's create callback and dismiss listener in
 * the activity's DialogCollection under the fragment's tag, where the activity (as DialogHost)
 * looks them up when the fragment reports creation and dismissal.
 */
package unnamed;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class BaseDialogConfig {
    public BaseActivity activity;

    public BaseDialogConfig(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Title to the header, subtitle to the message area, the non-empty labels to the buttons
     * (one button each) and textColor as theme colour; showBody and showButton hide the message
     * and button areas.
     */
    public void applyParams(AlertDialogFragment dialog, DialogParams params) {
        DialogUnitFragment.setThemeColor(dialog, params.textColor);
        AlertDialogFragment.setHeaderTitle(dialog, params.title);
        AlertDialogFragment.setMessage(dialog, params.subtitle);
        ArrayList<String> texts = new ArrayList<>();
        for (String label : params.labels) {
            if (label != null && !label.equals("")) texts.add(label);
        }
        AlertDialogFragment.setButtonTexts(dialog, texts.toArray(new String[0]));
        DialogUnitFragment.setMessageAreaVisible(dialog, params.showBody);
        DialogUnitFragment.setButtonAreaVisible(dialog, params.showButton);
    }

    /** As for any dialog, plus the pages, JavaScript flag and aspect ratio of the web view. */
    public void applyParams(WebViewDialog dialog, WebDialogOptions options) {
        applyParams((AlertDialogFragment) dialog, (DialogParams) options);
        WebViewDialog.setWebViewArguments(dialog, options.textColor, options.url, options.alternativeUrl,
                options.useJavaScript, options.aspectRatio);
    }

    public void showDialog(String tag, DialogUnitFragment dialog, DialogCreateCallback createCallback,
                           DismissListener dismissListener) {
        DialogCollection collection = activity.getDialogCollection();
        collection.dialogs.put(tag, dialog);
        collection.callbacks.put(tag, createCallback);
        collection.dismissListeners.put(tag, dismissListener);
    }
}
