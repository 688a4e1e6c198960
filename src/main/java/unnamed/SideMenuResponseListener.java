/*
 * Handles the result of an asynchronous ad request for a mediation object. The JSON string is
 * parsed into an ADGResponse stored on the mediation. An invalid response finishes the process and
 * reports failure. Otherwise the ad markup is wrapped in an HTML page, loaded, added to the layout
 * at the mediation's width and height, an optional beacon fires and success is reported.
 */
package unnamed;

import android.widget.FrameLayout;

import com.socdm.d.adgeneration.ADGResponse;
import com.socdm.d.adgeneration.mediation.SideMenuMediation;
import com.socdm.d.adgeneration.utils.AsyncTaskListener;
import com.socdm.d.adgeneration.utils.JsonUtils;

import org.json.JSONObject;

/**
 * AsyncTaskのリスナー実装
 */
public class SideMenuResponseListener implements AsyncTaskListener {

    public SideMenuMediation mediation;

    public SideMenuResponseListener(SideMenuMediation mediation) {
        super();
        this.mediation = mediation;
    }

    @Override
    public void onSuccess(Object json) {
        try {
            JSONObject jsonData = JsonUtils.fromJson((String) json);
            mediation.b = new ADGResponse(jsonData);
            if (mediation.b.isInvalidResponse()) {
                mediation.finishProcess();
                mediation.listener.onFailedToReceiveAd();
            } else {
                // The inline style removes margins and scales images to the full width while
                // keeping their aspect ratio.
                String html = "<html><head><style>* {margin:0;padding:0;} a img {display:block;width: 100%;height:auto;max-width:100%;max-height:100%;}</style><meta name=\"viewport\" content=\"width=device-width\" /></head><body>" + mediation.b.getAd() + "</body></html>";
                mediation.c.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");

                mediation.layout.addView(mediation.c, new FrameLayout.LayoutParams(mediation.width, mediation.height));
                if (mediation.f) {
                    mediation.callBeacon();
                }
                mediation.listener.onReceiveAd();
            }
        } catch (NullPointerException e) {
            // A NullPointerException anywhere in the success path is reported as a failed ad
            // instead of being thrown on.
            mediation.listener.onFailedToReceiveAd();
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        mediation.listener.onFailedToReceiveAd();
    }
}
