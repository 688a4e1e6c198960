/*
 * Groups the labeled menu buttons of a screen: while clickLocked is set none of them takes a click.
 */
package unnamed;

import net.dalterel.labeledview.base.LabeledView;

import java.util.ArrayList;
import java.util.List;

public class RightChevronButtonManager {
    public final List<LabeledView> views = new ArrayList<>();

    public boolean clickLocked = false;
}
