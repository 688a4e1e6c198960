/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ViewHelper):
 * builds the TextView of a custom layout's text element, and holds the spinner bitmap LoadingView
 * shows (null until something loads one, which leaves the spinner empty). */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ViewHelper {
    public static Bitmap spinnerBitmap;

    /**
     * The title is always shown; an expanded element adds its non-empty subtitle and body on lines
     * below it. A single-line element is cut at the end with an ellipsis.
     */
    public static TextView createTextView(Context context, String title, String subtitle, String body,
                                          int gravity, boolean visible, boolean expanded, boolean singleLine) {
        StringBuilder text = new StringBuilder(title);
        if (expanded) {
            if (!TextUtils.isEmpty(subtitle)) {
                text.append('\n').append(subtitle);
            }
            if (!TextUtils.isEmpty(body)) {
                text.append('\n').append(body);
            }
        }
        TextView textView = new TextView(context);
        textView.setText(text.toString());
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
        if (singleLine) {
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return textView;
    }
}
