/*
 * Stand-in for the Geniee SDK's banner-list load callback, which no registry serves:
 * BannerAdLoader.LoadTask reports the parsed banner list, or a failed or empty load, to AdView2.
 */
package unnamed;

import java.util.ArrayList;

public interface LoadListener {
    void onLoadSuccess(ArrayList<BannerAd> ads);

    void onLoadFailed();
}
