/*
 * Stand-in for the AdColony SDK's handling shared by an ad container's child views (EventFilter's
 * video, text, button, colour and image views), which no registry serves: which messages are a
 * view's (its id in the container that the message names), and the set_bounds, set_visible and
 * text messages (a text view's font, colours, text and alignment; get_text replies the text).
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class ChildViews {
    /** The message is for the view of this id in this container. */
    public static boolean isFor(int id, EventFilter container, AdMessage message) {
        return message.payload.optInt("id") == id && container.matchesContainer(message);
    }

    /** The action a message asks for: the part of its type after the view type ("set_bounds"). */
    public static String action(AdMessage message) {
        return message.type.substring(message.type.indexOf('.') + 1);
    }

    /** Carries out set_bounds or set_visible; false for any other action. */
    public static boolean place(View view, AdMessage message) {
        JSONObject payload = message.payload;
        switch (action(message)) {
            case "set_bounds":
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(payload.optInt("width"), payload.optInt("height"));
                params.setMargins(payload.optInt("x"), payload.optInt("y"), 0, 0);
                view.setLayoutParams(params);
                return true;
            case "set_visible":
                view.setVisibility(payload.optBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
                return true;
            default:
                return false;
        }
    }

    /** Carries out a TextView message's action on a text or button view. */
    public static void applyText(TextView view, String action, AdMessage message) {
        JSONObject payload = message.payload;
        switch (action) {
            case "set_font_color":
                view.setTextColor(DeviceUtil2.parseColor(payload.optString("font_color")));
                break;
            case "set_background_color":
                view.setBackgroundColor(DeviceUtil2.parseColor(payload.optString("background_color")));
                break;
            case "set_typeface":
                Typeface[] families = {Typeface.DEFAULT, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
                int family = payload.optInt("font_family");
                if (family >= 0 && family < families.length) {
                    view.setTypeface(families[family], view.getTypeface() == null ? Typeface.NORMAL : view.getTypeface().getStyle());
                }
                break;
            case "set_font_size":
                view.setTextSize(payload.optInt("font_size"));
                break;
            case "set_font_style":
                int style = payload.optInt("font_style");
                if (style >= 0 && style <= 3) {
                    view.setTypeface(view.getTypeface(), style);
                }
                break;
            case "get_text":
                JSONObject answer = new JSONObject();
                AdSdk.putJsonString(answer, "text", view.getText().toString());
                message.reply(answer).send();
                break;
            case "set_text":
                view.setText(payload.optString("text"));
                break;
            case "align":
                view.setGravity(gravity(true, payload.optInt("align_x")) | gravity(false, payload.optInt("align_y")));
                break;
            default:
                place(view, message);
        }
    }

    /** align 0 is left (top), 1 centre, 2 right (bottom). */
    public static int gravity(boolean horizontal, int align) {
        switch (align) {
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
        }
    }
}
