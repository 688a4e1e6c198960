/*
 * Stand-in for the AdColony SDK's image view, which no registry serves: an image file that an ad
 * container (EventFilter) places for an ImageView.create message, and that the ImageView messages
 * naming its id move (set_bounds), show or hide (set_visible) and change (set_image, a file path).
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class EventOwner extends ImageView {
    public final AdMessage message;
    public final int id;
    public final EventFilter container;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public String filepath;
    public boolean dpi;
    public boolean invertY;
    public boolean wrapContent;

    public EventOwner(Context context, AdMessage message, int id, EventFilter container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    public static boolean shouldForward(EventOwner owner, AdMessage message) {
        return ChildViews.isFor(owner.id, owner.container, message);
    }

    public static void forward(EventOwner owner, AdMessage message) {
        if (ChildViews.action(message).equals("set_image")) {
            owner.filepath = message.payload.optString("filepath");
            owner.setImageURI(Uri.fromFile(new File(owner.filepath)));
        } else {
            ChildViews.place(owner, message);
        }
    }

    public static boolean accepts(EventOwner owner, AdMessage message) {
        return shouldForward(owner, message);
    }

    public static void dispatch(EventOwner owner, AdMessage message) {
        forward(owner, message);
    }
}
