/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.AdRequest): one request for an ad of a placement and format.
 */
package unnamed;

public class AdRequest {
    public final String placementId;
    public final AdFormat2 mode;

    public AdRequest(String placementId, AdFormat2 mode) {
        this.placementId = placementId;
        this.mode = mode;
    }

    /** Set once NetworkFetchTask has sent this request. */
    public boolean sent = false;
}
