package unnamed;

import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Single-line text form field. The constructor inflates a label row holding the title and error
 * views and a button row whose tap goes through a DebouncedClickListener. bindEditText then
 * configures whatever EditText is used for input: its input type, a one-line limit, and the filter
 * chain.
 */
public class EditTextFormView extends InputField {
    public EditTextFormView(AppCompatActivity activity, ViewGroup viewGroup) {
        super(activity, viewGroup);
        this.topRow = inflater.inflate(LayoutIds.et_unit_form_labels, (ViewGroup) null);
        this.titleView = (TextView) this.topRow.findViewById(ViewIds.tvLabel);
        this.errorView = (TextView) this.topRow.findViewById(ViewIds.tvErrorLabel);
        this.bottomRow = inflater.inflate(LayoutIds.et_unit_form_button_single_line, (ViewGroup) null);
        this.divider = this.bottomRow.findViewById(ViewIds.formBtn);
        this.valueView = (TextView) this.bottomRow.findViewById(ViewIds.tvFormBtn);
        this.divider.setOnClickListener(new DebouncedClickListener(this));
    }

    @Override
    public void bindEditText(EditText editText) {
        if (this.inputType == null) {
            // Falls back to 1, the plain-text input class in Android's InputType, when no input
            // type was set.
            editText.setInputType(1);
        } else {
            editText.setInputType(this.inputType.intValue());
        }
        editText.setMinLines(1);
        editText.setMaxLines(1);
        // Filters apply in array order: the cap at maxLength first, then ImeEnterKeyFilter, then
        // SanitizingInputFilter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength), new ImeEnterKeyFilter(this.activity, editText), new SanitizingInputFilter()});
    }
}
