/*
 * The clickable area of a nend native video banner: its title and call-to-action views, which the
 * ad registers as the views that take its clicks.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class NendVideoClickListener extends ArrayList<View> {
    public NendVideoClickListener(NendNativeAdHolder owner) {
        add(owner.titleView);
        add(owner.descriptionView);
    }
}
