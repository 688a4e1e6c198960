/*
 * Stand-in for the nend SDK's icon ad loader, which no registry serves: it keeps the icon views
 * of its spot, but with no ad server behind it no icon arrives and the views stay empty.
 */
package net.nend.android;

import android.content.Context;

import java.util.ArrayList;

public class NendAdIconLoader {
    public final Context context;
    public final int spotId;
    public final String apiKey;
    public final ArrayList<NendAdIconView> iconViews = new ArrayList<NendAdIconView>();

    public NendAdIconLoader(Context context, int spotId, String apiKey) {
        this.context = context;
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void addIconView(NendAdIconView view) {
        if (view != null && !iconViews.contains(view)) {
            iconViews.add(view);
        }
    }

    /** Asks for the spot's icons; with no ad server behind it, none arrive. */
    public void loadAd() {
    }

    /** Stops the icons' refresh; nothing is loading. */
    public void pause() {
    }
}
