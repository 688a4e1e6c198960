/*
 * Builds the custom body of a single-form dialog. It prepares the holder, inflates
 * dialog_single_form, and creates the form view inside its editUnitArea through the activity's
 * edit-unit factory. The form is then bound to the given params and focused. The created view is
 * stored in the holder's formView, so the holder can use it after onCreate returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;

/**
 * SingleFormをサポートするカスタムビューを実装
 */
public class SingleFormViewFactory implements ButtonDialog.CustomLayoutCallback {

    public final SingleFormDialog editUnitHolder;
    public final SingleFormDialog.FormParams formListener;

    public SingleFormViewFactory(SingleFormDialog editUnitHolder, SingleFormDialog.FormParams formListener) {
        this.editUnitHolder = editUnitHolder;
        this.formListener = formListener;
    }

    @Override
    public View onCreate(DialogUnitFragment dialog, ArrayList<DialogButton> buttons) {
        LayoutInflater layoutInflater = editUnitHolder.activity.getLayoutInflater();
        // Runs before the form view is created and bound, so bindForm works on a prepared holder.
        editUnitHolder.prepareForm();
        View layout = layoutInflater.inflate(
                R.layout.dialog_single_form, null);
        editUnitHolder.formView = editUnitHolder.activity.getEditTextUnitFactory().createView(
                (ViewGroup) layout.findViewById(R.id.editUnitArea));
        editUnitHolder.bindForm(editUnitHolder.formView, formListener);
        // Focus is requested here so the form receives input as soon as the dialog shows.
        editUnitHolder.formView.requestFocus();
        return layout;
    }
}
