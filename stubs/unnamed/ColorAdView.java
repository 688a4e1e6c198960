/*
 * Stand-in for the AdColony SDK's colour view, which no registry serves: a block of one colour that
 * an ad container (EventFilter) places for a ColorView.create message, and that the ColorView
 * messages naming its id move (set_bounds), show or hide (set_visible) and recolour (set_color).
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ColorAdView extends View {
    public final AdMessage message;
    public final int id;
    public final EventFilter container;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public String color;

    public ColorAdView(Context context, AdMessage message, int id, EventFilter container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    public boolean accepts(AdMessage message) {
        return ChildViews.isFor(id, container, message);
    }

    public void handle(AdMessage message) {
        if (ChildViews.action(message).equals("set_color")) {
            color = message.payload.optString("color");
            setBackgroundColor(DeviceUtil2.parseColor(color));
        } else {
            ChildViews.place(this, message);
        }
    }
}
