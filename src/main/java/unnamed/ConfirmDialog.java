/*
 * Two-button confirmation dialog built in onCreate from dialog_confirm. The buttons are tinted
 * with the theme color when one is set, the message view can be swapped for a plain-text one, and
 * the DialogListener can adjust the icons, labels, message and eyecatch before the stored message
 * text and right-button state are applied. Fields such as message, tag, rightEnabled and listener
 * must be set before the dialog is created. The listener must not be null, because onCreate calls
 * it directly.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lastprojects111.bstest.R;

public class ConfirmDialog extends BaseDialog {
    public LinearLayout eyecatchLayout;
    public TextView messageView;
    public String message = "";
    public Object tag = "";
    /**
     * When false, onCreate disables the right button and recolours its icon and label with
     * sub_color_alpha.
     */
    public boolean rightEnabled = true;
    /**
     * Clicks go through these listener objects, which get the dialog as their argument.
     */
    public View.OnClickListener leftClickListener = new LeftClickListener2(this);
    public View.OnClickListener rightClickListener = new RightClickListener(this);
    public DialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.dialog_confirm);
        super.onCreate(savedInstanceState);
        View leftButton = this.findViewById(R.id.btnLeft);
        View rightButton = this.findViewById(R.id.btnRight);
        TextView rightIcon = rightButton.findViewById(R.id.icon);
        TextView leftIcon = leftButton.findViewById(R.id.icon);
        TextView rightLabel = rightButton.findViewById(R.id.label);
        TextView leftLabel = leftButton.findViewById(R.id.label);
        this.messageView = (TextView)this.findViewById(R.id.tvMessage);
        this.eyecatchLayout = (LinearLayout)this.findViewById(R.id.layoutEyecatch);
        if (this.themeColor != null) {
            rightIcon.setTextColor(this.themeColor);
            leftIcon.setTextColor(this.themeColor);
            rightLabel.setTextColor(this.themeColor);
            leftLabel.setTextColor(this.themeColor);
            // Both buttons get the same translucent background derived from themeColor.
            ViewUtils.setBackgroundDrawable(rightButton, ColorUtils.blend(0, ColorUtils.withAlpha(this.themeColor, 25)));
            ViewUtils.setBackgroundDrawable(leftButton, ColorUtils.blend(0, ColorUtils.withAlpha(this.themeColor, 25)));
        }

        // The plain-text view is inflated without a root and added with addView(View), so it goes
        // to the end of the parent and takes the parent's default layout params, not the old
        // view's.
        if (!this.richMessage) {
            // swap the message view for a plain-text one
            TextView oldMessage = this.messageView;
            ViewGroup parent = (ViewGroup)oldMessage.getParent();
            parent.removeView(oldMessage);
            TextView plainText = (TextView)this.getLayoutInflater().inflate(R.layout._dialog_confirm_plain_text, null);
            parent.addView(plainText);
            this.messageView = plainText;
        }

        // The same tag goes on the buttons, the message view and the eyecatch layout.
        if (!this.tag.equals("")) {
            leftButton.setTag(this.tag);
            rightButton.setTag(this.tag);
            this.messageView.setTag(this.tag);
            this.eyecatchLayout.setTag(this.tag);
        }

        // The listener runs after the swap, so it gets the message view actually shown. It runs
        // before the stored text is set, so a non-default message replaces any text the listener
        // set.
        DialogListener dialogListener = this.listener;
        dialogListener.setButtons(leftIcon, rightIcon, leftLabel, rightLabel);
        dialogListener.setMessage(this.messageView);
        dialogListener.setEyecatch(this.eyecatchLayout);
        leftButton.setOnClickListener(this.leftClickListener);
        rightButton.setOnClickListener(this.rightClickListener);
        String text = this.message;
        if (text != "") {
            this.messageView.setText(text);
        }

        if (!this.rightEnabled) {
            int color = ContextCompat.getColor(this.activity, R.color.sub_color_alpha);
            rightButton.setEnabled(false);
            rightIcon.setTextColor(color);
            rightLabel.setTextColor(color);
            rightButton.setBackgroundColor(-1);
        }

    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Customisation hooks, each called once from onCreate, plus the two click actions.
     */
    public interface DialogListener {
        void setEyecatch(LinearLayout eyecatch);

        void setMessage(TextView message);

        void setButtons(TextView leftIcon, TextView rightIcon, TextView leftLabel, TextView rightLabel);

        void onLeftClick(View view);

        void onRightClick(View view);
    }

    public ConfirmDialog(Context context, ConfirmDialog.DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Static accessor for the listener, for code that holds only the dialog.
     */
    public static ConfirmDialog.DialogListener getListener(ConfirmDialog dialog) {
        return dialog.listener;
    }
}
