/*
 * Builds and updates one setting row. createView inflates the layout and paints both under-bar
 * areas from the current style and colour fields. refresh copies the label, the message and the
 * SettingState visibility into the views. setMessageColor tints the message area. createView must
 * run first, because refresh and setMessageColor return without effect while widgetView is null.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

public class SettingWidget {
    public static class SettingState {
        @ColorInt public int color = Color.RED;
        public int visibility = View.VISIBLE;
        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }
        public int getDimmedColor() {
            // Passes the stored colour through ColorUtils.withAlpha with 25; setMessageColor
            // paints this result behind the message.
            return ColorUtils.withAlpha(this.color, 25);
        }
    }

    public String label = "";
    /**
     * Only stores the text; the view shows it after the next refresh.
     */
    public void setLabel(String label) {
        this.label = label;
    }
    public String message = "";
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Read with underBarColor only inside createView, so changes reach only views created
     * afterwards.
     */
    public int underBarStyle = 1;
    @ColorInt public int underBarColor = Color.parseColor("#eeeeee");

    public View widgetView;

    public AppCompatActivity activity;
    public SettingState state;

    public SettingWidget(AppCompatActivity activity, SettingState state) {
        this.activity = activity;
        this.state = state;
    }

    public View createView() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so the caller must attach the returned view; calling again
        // replaces widgetView.
        widgetView = inflater.inflate(LayoutIds2.settingwidget_section, null);

        View settingWidgetUnderBarArea = widgetView.findViewById(ViewIds3.settingWidgetUnderBarArea);
        ViewUtils.setBackgroundDrawable(settingWidgetUnderBarArea,
            ColorUtils.createBarDrawable(this.activity, underBarStyle, underBarColor, -1));

        View settingMessageUnderBarArea = widgetView.findViewById(ViewIds3.settingMessageUnderBarArea);
        ViewUtils.setBackgroundDrawable(settingMessageUnderBarArea,
            ColorUtils.createBarDrawable(this.activity, underBarStyle, underBarColor, -1));

        return widgetView;
    }
    public void refresh() {
        if (widgetView == null) {
            return;
        }
        TextView tvSettingWidgetLabel = widgetView.findViewById(ViewIds3.tvSettingWidgetLabel);
        tvSettingWidgetLabel.setText(label);

        TextView tvSettingMessage = widgetView.findViewById(ViewIds3.tvSettingMessage);
        tvSettingMessage.setText(message);

        View settingMessageArea = widgetView.findViewById(ViewIds3.settingMessageArea);
        // The visibility comes from state and applies only to the message area, not to the label.
        settingMessageArea.setVisibility(state.visibility);
    }

    public void dispose() {

    }

    public void setMessageColor(@ColorInt int color) {
        if (widgetView == null) {
            return;
        }
        // Stored before the drawable is built because getDimmedColor reads state.color.
        state.color = color;
        ColorDrawable cd = new ColorDrawable(state.getDimmedColor());
        View messageBar = widgetView.findViewById(ViewIds3.settingMessageArea);
        ViewUtils.setBackgroundDrawable(messageBar, cd);
        state.color = color;
    }
}
