/*
 * Stand-in for the AdColony SDK's text label and button, which no registry serves: the view that
 * an ad container (EventFilter) places for a TextView.create message that isn't editable (a button
 * where the message says so). setup places it hidden as the message describes and registers the
 * TextView messages naming its id (bounds, visibility, font, colours, text, alignment, get_text).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class ButtonView extends Button implements EventProcessor {
    private static final String[] ACTIONS = {"set_visible", "set_bounds", "set_font_color",
            "set_background_color", "set_typeface", "set_font_size", "set_font_style", "get_text",
            "set_text", "align"};
    public final AdMessage message;
    public final int id;
    public final EventFilter container;

    public ButtonView(Context context, int style, AdMessage message, int id, EventFilter container) {
        super(context, null, 0, style);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    public ButtonView(Context context, AdMessage message, int id, EventFilter container) {
        super(context, null, 0, 0);
        setBackground(null);
        setAllCaps(false);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    public void setup() {
        JSONObject payload = message.payload;
        setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(payload.optInt("width"), payload.optInt("height"));
        params.setMargins(payload.optInt("x"), payload.optInt("y"), 0, 0);
        container.addView(this, params);
        for (String action : new String[] {"set_typeface", "set_font_style", "set_font_size", "set_text", "align"}) {
            ChildViews.applyText(this, action, message);
        }
        if (!payload.optString("background_color").isEmpty()) {
            ChildViews.applyText(this, "set_background_color", message);
        }
        if (!payload.optString("font_color").isEmpty()) {
            ChildViews.applyText(this, "set_font_color", message);
        }
        for (String action : ACTIONS) {
            DeleteEventHandler handler = new DeleteEventHandler(this);
            AdSdk.registerHandler("TextView." + action, handler);
            container.actions.add(handler);
            container.actionNames.add("TextView." + action);
        }
    }

    public boolean accepts(AdMessage message) {
        return ChildViews.isFor(id, container, message);
    }

    public void handle(AdMessage message) {
        ChildViews.applyText(this, ChildViews.action(message), message);
    }

    public void handleEvent(AdMessage message) {
        handle(message);
    }

    public boolean isValid(AdMessage message) {
        return accepts(message);
    }

    public void process(AdMessage message) {
        handle(message);
    }

    public boolean shouldHandle(AdMessage message) {
        return accepts(message);
    }

    public boolean shouldProcess(AdMessage message) {
        return accepts(message);
    }
}
