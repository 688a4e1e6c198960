/*
 * Stand-in for the AdColony SDK's editable text view, which no registry serves: a text field that
 * an ad container (EventFilter) places for a TextView.create message marked editable, and that the
 * TextView messages naming its id change (bounds, visibility, font, colours, text, alignment;
 * get_text replies its text). Its message handlers reach it under the names they call.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class EditableTextView extends EditText implements EventProcessor {
    public final AdMessage message;
    public final int id;
    public final EventFilter container;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public int fontFamily;
    public int fontStyle;
    public int fontSize;
    public String backgroundColor;
    public String fontColor;
    public String text;
    public int alignX;
    public int alignY;

    public EditableTextView(Context context, AdMessage message, int id, EventFilter container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    public int toGravity(boolean horizontal, int align) {
        return ChildViews.gravity(horizontal, align);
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
