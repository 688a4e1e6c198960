/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ShowResultListener): receives the ad-check result (an AdFetchResult) that
 * NetworkFetchTask parses; ShowResultHandler implements it. */
package unnamed;

public interface ShowResultListener {
    void onResult(AdFetchResult result);
}
