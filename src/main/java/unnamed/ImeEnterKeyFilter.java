/*
 * Input filter that drops an insertion consisting of exactly one newline, as sent by the
 * keyboard's done or return key, and hides the soft keyboard at that moment. All other input is
 * kept.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ImeEnterKeyFilter implements InputFilter
{
    public final Activity activity;
    public final EditText editText;

    public ImeEnterKeyFilter(Activity act, EditText et)
    {
        activity = act;
        editText = et;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend)
    {
        String str = src.toString();

        // Only a lone newline matches; pasted text that merely contains newlines passes through
        // unchanged.
        if (str.equals("\n"))
        { // [done],[return]キー無効化
            if( activity!=null && editText!=null )
            {
                InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0); // ソフトキーボードを隠す
            }

            return "";
        }
        else
        {
            return src;
        }
    }
}
