/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.CreativeSet):
 * a custom layout: its elements and tappable actions, placed in a baseWidth by baseHeight space that
 * ItemLayoutView scales to its real size. */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class CreativeSet {
    public final int baseWidth;
    public final int baseHeight;
    @NonNull
    public final List<Creative> creatives;
    @NonNull
    public final List<Action> actions;

    public CreativeSet(int baseWidth, int baseHeight, @NonNull List<Creative> creatives, @NonNull List<Action> actions) {
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.creatives = creatives;
        this.actions = actions;
    }
}
