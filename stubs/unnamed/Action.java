/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.Action):
 * one tappable area of a custom-layout creative set, in the set's base coordinates. ItemLayoutView
 * hit-tests it (the highest priority wins) and ActionHandler2 acts on its type. */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Action {
    public enum Type {
        CLICK,
        CLOSE,
        FORWARD,
        REWIND,
        REPLAY,
        EXPAND,
        SOUND,
        PAUSE_RESUME
    }

    @NonNull
    public final Type type;
    public final int left;
    public final int top;
    public final int priority;
    public final int width;
    public final int height;
    /** When set, the action is live only while these conditions hold. */
    @Nullable
    public final DisplayOptions options;
    /** The link a FORWARD action opens. */
    @Nullable
    public final String url;

    /** An overlay's action area, by the button action it stands for. */
    public Action(@NonNull ButtonAction action, int left, int top, int priority, int width, int height,
                  @Nullable DisplayOptions options, @Nullable String url) {
        this(typeOf(action), left, top, priority, width, height, options, url);
    }

    public static Type typeOf(ButtonAction action) {
        switch (action) {
            case PAUSE_RESUME: return Type.PAUSE_RESUME;
            case PLAY_IN_FULLSCREEN: return Type.EXPAND;
            case TOGGLE_SOUND: return Type.SOUND;
            case REPLAY: return Type.REPLAY;
            case CLOSE: return Type.CLOSE;
            case OPEN_URL: return Type.FORWARD;
            default: return Type.CLICK;
        }
    }

    public Action(@NonNull Type type, int left, int top, int priority, int width, int height,
                  @Nullable DisplayOptions options, @Nullable String url) {
        this.type = type;
        this.left = left;
        this.top = top;
        this.priority = priority;
        this.width = width;
        this.height = height;
        this.options = options;
        this.url = url;
    }
}
