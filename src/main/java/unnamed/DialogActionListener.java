/*
 * Implemented by the activity that shows an EditTextDialogFragment (and by the InputField's
 * handler it forwards to): told when the dialog's views are created and when its enter button is
 * pressed, with the views and the number of the input field the dialog was opened for.
 */
package unnamed;

public interface DialogActionListener {
    void onCreateEditDialog(EditTextDialogFragment.Views views, int number);

    void onEnterButtonClicked(EditTextDialogFragment.Views views, int number);
}
