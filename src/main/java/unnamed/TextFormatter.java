/*
 * Breaks a text into lines that fit a TextView, character by character, so that Japanese text
 * (which has no spaces) and mixed text wrap at the view's edge instead of at word boundaries.
 * Existing line breaks are kept. With no width to fit (the view not laid out yet), the text is
 * returned as it is.
 */
package unnamed;

import android.text.TextPaint;
import android.util.Log;
import android.widget.TextView;

public class TextFormatter {
    /** When set, each formatted text is logged. */
    public static boolean enabled = false;

    /** Fits text to the width of textView's content area. */
    public static CharSequence format(CharSequence text, TextView textView) {
        return format(text, textView, textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
    }

    /** Fits text to width pixels, measured with textView's paint. */
    public static CharSequence format(CharSequence text, TextView textView, int width) {
        if (text == null || width <= 0) {
            return text;
        }
        TextPaint paint = textView.getPaint();
        StringBuilder out = new StringBuilder();
        String[] lines = text.toString().split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                out.append('\n');
            }
            String line = lines[i];
            int start = 0;
            while (start < line.length()) {
                // At least one character goes on each line, so a too narrow width still ends.
                int count = Math.max(1, paint.breakText(line, start, line.length(), true, width, null));
                out.append(line, start, start + count);
                start += count;
                if (start < line.length()) {
                    out.append('\n');
                }
            }
        }
        if (enabled) {
            Log.d(TextFormatter.class.getSimpleName(), "width=" + width + " text=" + out);
        }
        return out.toString();
    }
}
