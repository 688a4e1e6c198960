/*
 * Keeps the character counter of an EditTextDialogFragment up to date while its text is edited.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class CounterTextWatcher implements TextWatcher {
    public final EditTextDialogFragment fragment;

    public CounterTextWatcher(EditTextDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditTextDialogFragment.refreshCounter(fragment, s.length());
    }
}
