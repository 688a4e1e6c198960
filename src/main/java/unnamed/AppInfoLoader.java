/*
 * Parses an app-info JSON response and reports the results through optional listeners. Video and
 * banner ad maps go to AdsListener, and a comparison of the server's versionCode with the running
 * app's goes to VersionListener. Each listener is checked for null before use, so callers set only
 * the ones they need. Any JSON error reports "not found" for both ad types and for the version.
 */
package unnamed;

import android.app.ProgressDialog;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.dalterel.pstemp.activities.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoLoader {
	public BaseActivity activity;

	public boolean isRequesting = false;
	public boolean isParsed = false;
	public boolean isCanceled = false;
	public boolean showProgress = false;

	public GameSettings appInfoRequest;
	public ProgressDialog progressDialog;

	public VersionListener versionListener;
	public AdsListener adsListener;
	public ErrorListener errorListener;
	public CancelListener cancelListener;

	public GameSettings.StringListener requestCallback = new ProgressTaskListener2(this);

	public AppInfoLoader(BaseActivity activity) {
		this.activity = activity;
	}





	/**
	 * Returns the parsed object, or null when the response is not valid JSON. A missing or null
	 * "settings" object, or a missing ads key inside it, is reported as not found rather than
	 * treated as an error.
	 */
	public JSONObject parseAppInfo(String response) {
        JSONObject json = null;
		try {
			json = new JSONObject(response);
            if (json.has("settings") && !json.isNull("settings")) {
				final JSONObject settings = json.getJSONObject("settings");
				if (settings.has("videoAds") && !settings.isNull("videoAds")) {
					parseVideoAds(settings.getJSONObject("videoAds"));
				}
				else {
					AppLog.log("[AppInfo] ads map (video): not found");
					if (null != adsListener) adsListener.onVideoAdsNotFound();
				}

				if (settings.has("bannerAds") && !settings.isNull("bannerAds")) {
					parseBannerAds(settings.getJSONObject("bannerAds"));
				}
				else {
					AppLog.log("[AppInfo] ads map (banner): not found");
					if (null != adsListener) adsListener.onBannerAdsNotFound();
				}
            }
			else {
                AppLog.log("[AppInfo] ads map (video): not found");
                if (null != adsListener) adsListener.onVideoAdsNotFound();

                AppLog.log("[AppInfo] ads map (banner): not found");
                if (null != adsListener) adsListener.onBannerAdsNotFound();
            }

            // Unlike the ads keys, "versions" and "versionCode" are required: if either is absent,
            // getJSONObject or getInt throws and control moves to the catch block.
            int newestVersionCode = json.getJSONObject("versions").getInt("versionCode");
            int currentVersionCode = activity.getVersionCode();


            if (null != versionListener) {
                // A newer version is reported only when the server's code is strictly greater. For
                // example, current 12 and newest 13 gives onFound, while 13 and 13 gives
                // onNotFound.
                if (currentVersionCode < newestVersionCode) {
                    AppLog.log("[AppInfo] new version: found: " + newestVersionCode);
                    versionListener.onFound();
                }
                else {
                    AppLog.log("[AppInfo] new version: not found" + newestVersionCode);
                    versionListener.onNotFound();
                }
            }
		} catch (JSONException e) {
			AppLog.log("[AppInfo] json exception: " + e.getMessage());
			e.printStackTrace();
            // Every outcome is reported as not found, so listeners waiting for an answer still
            // receive one.
            if (null != adsListener) {
                adsListener.onVideoAdsNotFound();
                adsListener.onBannerAdsNotFound();
            }
            if (null != versionListener) {
                versionListener.onNotFound();
            }
		}
		return json;
	}




	public final void parseVideoAds(JSONObject jsonObject) {
		Gson gson = new Gson();
	    // Expects each top-level key of videoAds to map to an object of string pairs.
	    Type typeOfHashMap = new ConfigTypeToken(this).getType();
		HashMap<String,HashMap<String, String>> videoAdsMap = gson.fromJson(jsonObject.toString(), typeOfHashMap);

		AppLog.log("[AppInfo] ads map (video): found: " + videoAdsMap.toString());
		if (null != adsListener) adsListener.onVideoAdsFound(videoAdsMap);
	}



	public final void parseBannerAds(JSONObject jsonObject) {
		Gson gson = new Gson();
		// Banner ads are a flat map from string keys to string values.
		Type typeOfMap = new StringMapTypeToken(this).getType();
		HashMap<String, String> bannerAdsMap = gson.fromJson(jsonObject.toString(), typeOfMap);

		AppLog.log("[AppInfo] ads map (banner): found: " + bannerAdsMap.toString());
		if (null != adsListener) adsListener.onBannerAdsFound(bannerAdsMap);
	}



	public interface VersionListener {
		void onFound();
		void onNotFound();
	}


	public interface AdsListener {
		void onVideoAdsFound(HashMap<String, HashMap<String, String>> adsMap);
		void onVideoAdsNotFound();
		void onBannerAdsFound(HashMap<String, String> adsMap);
		void onBannerAdsNotFound();
	}


	public interface ErrorListener {
		void onError();
	}

	public interface CancelListener {
		void onCanceled();
	}
}
