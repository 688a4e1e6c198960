/*
 * Input filter of the single-line form fields: drops control characters (line breaks, tabs and
 * the like) from what is typed or pasted, and keeps every other character.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class SanitizingInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isISOControl(c)) {
                if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
            } else if (kept != null) {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept == null ? null : kept.toString();
    }
}
