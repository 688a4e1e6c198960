/*
 * Plain holder for a request's context and identifiers; token is not set by the constructor and
 * stays null until assigned.
 */
package unnamed;

import android.content.Context;

public class RequestParams {
    public Context context;
    public String appId;
    public String placementId;
    public String adUnitId;
    public String token;


    public RequestParams(Context context, String appId, String placementId, String adUnitId) {
        this.context = context;
        this.appId = appId;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }
}
