/*
 * Dialog helper of the settings screen: a DialogController that also hands out the context and
 * the fragment manager of its activity, and shows two-button confirm dialogs.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class DialogController2 extends DialogController {

    public Context context;
    public FragmentManager fragmentManager;

    public DialogController2(BaseActivity activity, int themeColor) {
        super(activity, themeColor);
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Two-button dialog with the given title, message and button labels (left, right). The
     * callers pass this controller's fragmentManager as fm, the one showDoubleMotifDialog shows on.
     */
    public void showConfirmDialog(ConfirmCallback cb, String title, String message,
                                  String left, String right, FragmentManager fm) {
        if (busy) { return; }
        busy = true;
        new ButtonDialog(activity).showDoubleMotifDialog(cb, newParams(title, message, left, right),
                new DialogCancelListener(this));
    }
}
