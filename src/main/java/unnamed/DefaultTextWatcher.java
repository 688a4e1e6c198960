/*
 * Drives an edit-text dialog for an InputField host. onCreateEditDialog styles the dialog with the
 * host's color and button layouts and loads the host's current value into the edit text.
 * onEnterButtonClicked trims the entered text, stores it on the host, refreshes and validates the
 * host, then reports validity and value to the host's listener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;

import com.lastprojects111.bstest.R;

public class DefaultTextWatcher implements DialogActionListener
{
    public final InputField host;

    public DefaultTextWatcher(InputField host)
    {
        this.host = host;
    }

    @Override
    public void onCreateEditDialog(EditTextDialogFragment.Views views, int number)
    {
        views.background.setBackgroundColor(host.strongColor);

        View underBar = views.underBar;
        LayerDrawable d = (LayerDrawable) ResourcesCompat.getDrawable(host.activity.getResources(),
                R.drawable.shape_under_bar, null);
        // Layer 0 is recolored only when present, so a drawable without that layer keeps its own
        // colors.
        if (d.getDrawable(0) != null)
        {
            ((GradientDrawable) d.getDrawable(0)).setColor(Color.parseColor("#99000000"));
        }
        ViewUtils.setBackgroundDrawable(underBar, d);

        // The edit text is bound to the host before setText, so the host already holds it when the
        // value is loaded.
        host.bindEditText(views.editText);

        views.editText.setText(host.value);
        EditText editText = views.editText;
        // Places the cursor after the last character of the loaded value.
        editText.setSelection(editText.getText().length());
        views.editText.requestFocus();

        ViewGroup enterButton = views.enterButton;
        // Layouts are inflated with no parent and added as children, so each call adds one more
        // child to each container.
        enterButton.addView(host.inflater.inflate(host.enterButtonRes, null));
        ViewGroup keyboardButton = views.keyboardButton;
        keyboardButton.addView(host.inflater.inflate(host.keyboardButtonRes, null));
    }

    @Override
    public void onEnterButtonClicked(EditTextDialogFragment.Views views, int number)
    {
        String rawStr = views.editText.getText().toString();
        char[] rawCharacters = rawStr.toCharArray();

        // sp and ep start at the length, so text made only of blanks yields substring(length,
        // length), an empty string.
        int sp = rawCharacters.length;
        int ep = rawCharacters.length;
        boolean isLeft = false;
        boolean isRight = false;

        for (int i = 0; i < rawCharacters.length; i++)
        {
            // Characters with a code at or below a space, and code 12288, count as blanks at both
            // ends.
            if (!isLeft && (rawCharacters[i] > ' ' && rawCharacters[i] != 12288))
            {
                isLeft = true;  // 1st none space character
                sp = i;
            }
            if (!isRight)
            {
                if (rawCharacters[rawCharacters.length - i - 1] > ' ' && rawCharacters[rawCharacters.length - i - 1] != 12288)
                {
                    isRight = true;  // first character from right
                    // ep becomes the exclusive end: for "  ab " (length 5) the right scan hits 'b'
                    // at i = 1 giving ep = 4, the left scan hits 'a' at i = 2 giving sp = 2, so
                    // the value is "ab".
                    ep = ep - i;
                }
            }
            if (isLeft && isRight)
            {
                break;
            }
        }

        // Text with no blanks at either end, and empty text, keeps the original string without
        // calling substring.
        host.value = sp > 0 || ep < rawCharacters.length ? rawStr.substring(sp, ep) : rawStr;
        views.editText.setText(host.value);
        host.updateValueText();
        host.validate(true);
        if (host.listener != null) host.listener.onValidated(host.valid, host.value);
    }
}
