/*
 * Fetches a list of banner ads over HTTP on an AsyncTask and reports the result to a listener.
 * Setters collect query values into the params map. buildRequestUrl turns the zone id, the video
 * flag and those params into requestUrl. LoadTask.fetchAds requests that URL and passes the
 * response to BannerAd.parseList together with the shared ads list. The first fetch also looks up
 * the device advertising id, which adds its own params and rebuilds the URL, so buildRequestUrl is
 * expected to have run before a load. Any failure ends as a null result and onLoadFailed.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class BannerAdLoader {
    /**
     * Receives the warning and info lines from loading, including the raw response body.
     */
    public final GNAdLogger logger;


    public BannerAdLoader(GNAdLogger logger, Context aContext){
        this.logger = logger;

        // This one list is what fetchAds returns on each successful load; it is passed to
        // BannerAd.parseList each time rather than replaced.
        this.ads = new ArrayList<BannerAd>();
        context = aContext;
    }


    /**
     * Runs fetchAds off the main thread in doInBackground and delivers the outcome on the main
     * thread in onPostExecute.
     */
    class LoadTask extends AsyncTask<Void, Void, ArrayList<BannerAd>> {

        public LoadListener listener;
        public String appId = null;

        /** サーバーフェッチ機能.
         *
         * @return 取得成功ならBannerリスト、失敗ならnull */
        public final ArrayList<BannerAd> fetchAds(String appId) throws BannerException{

            // A null or empty app id stops the load before any network work; the null result makes
            // the listener get onLoadFailed.
            if (appId == null || "".equals(appId)) {
                logger.println(Log.WARN, "GNAdLoader", "AppId is required.[W001].");
                return null;
            }
            
            // The advertising id lookup runs once per loader, on this background thread, before
            // requestUrl is read, so its params reach the first request.
            if (adIdFetched == false) {
                fetchAdvertisingId();
            }

            ArrayList<BannerAd> ads = null;
            logger.println(Log.INFO, "GNAdLoader", "willStartLoadURL : " + requestUrl);
            HttpGet get = null;
            AbstractHttpClient client = new DefaultHttpClient();
            HttpParams params = client.getParams();
            // Connection setup gives up after 1000 ms and each socket read after 10000 ms.
            HttpConnectionParams.setConnectionTimeout(params, 1000);
            HttpConnectionParams.setSoTimeout(params, 10000);

            // With no user agent set through setUserAgent, the HTTP client keeps its default.
            if (userAgent != null) {
                params.setParameter("http.useragent", userAgent);
            }

            try {
                get = new HttpGet(requestUrl);
                String result = EntityUtils.toString(client.execute(get).getEntity());
                logger.println(Log.INFO, "GNAdLoader", "didReceiveResponse : " + result);

                // The parsed ads go into the loader's shared list, which is also the value
                // returned.
                ads = BannerAdLoader.this.ads;
                BannerAd.parseList(result, ads);
            } catch (ClientProtocolException e) {
                logger.println(Log.WARN, "GNAdLoader", "load banner NETWORK_ERROR.[W004]." + e.toString());
                return null;
            } catch (IOException e) {
                logger.println(Log.WARN, "GNAdLoader", "load banner NETWORK_ERROR.[W004]." + e.toString());
                return null;
            } catch (ParseException e) {
                logger.println(Log.WARN, "GNAdLoader", "load banner INVALID_BANNER_DATA.[W002]." + e.toString());
                return null;
            } catch (Exception e){
                logger.println(Log.WARN, "GNAdLoader", e.toString());
                return null;

            } finally {
                // The connection manager is shut down on both success and failure paths, so each
                // fetch releases its client.
                client.getConnectionManager().shutdown();
            }


            return ads;
        }

        public LoadTask (LoadListener listener, String appId) {
            this.listener = listener;
            this.appId  = appId;
        }

        @Override
        public ArrayList<BannerAd> doInBackground(Void... params) {
            ArrayList<BannerAd> ads = null;
            try {
                // A BannerException is logged with its stack trace and leaves the result null.
                ads = fetchAds (appId);
            } catch (BannerException be) {
                logger.println(Log.WARN, logger.tag, "Failed load Ad tag" + Log.getStackTraceString(be));
            }

            return ads;
        }

        @Override
        public void onPostExecute(ArrayList<BannerAd> ads){
           // Without a listener the loading flag is left unchanged and the result is dropped.
           if (listener != null) {
               loading = false;
               if (ads != null) {
                   listener.onLoadSuccess(ads);
               } else {
                   listener.onLoadFailed();
               }
           }
        }
    }

    /**
     * When useCustomBaseUrl is true, customBaseUrl replaces the default base. A null custom URL
     * gives an empty base, so requestUrl starts with the query string.
     */
    public boolean useCustomBaseUrl = false;
    public String customBaseUrl = null;

    /** ゾーンID. */
    public String zoneId = null;

    /** リクエストパラメータ. */
    public final HashMap<String, String> params = new HashMap<String, String>();

    /** 取得したAd. */
    public ArrayList<BannerAd> ads = null;

    /** リクエストURL. */
    public String requestUrl = "";

    /**  ロード中か否か. */
    public boolean loading = false;
    /**
     * Each setter ignores null or empty input, so an earlier value for that key stays. New values
     * reach requestUrl only on the next buildRequestUrl.
     */
    public void setApId(String aptr){
        if (aptr != null && aptr.length() > 0) {
            params.put("ap_id", aptr);
        }
    }
    public void setApName(String apName){
        if (apName != null && apName.length() > 0) {
            params.put("ap_name", apName);
        }
    }
    public void setCarrier(String carrier){
        if (carrier != null && carrier.length() > 0) {
            params.put("carrie", carrier);
        }
    }
    /** 言語をkey=lanとしてparamsにセットする. */
    public void setLanguage(String language){
        if (language != null && language.length() > 0) {
            params.put("lan", language);
        }
    }
    public void setDeviceModel(String model){
        if (model != null && model.length() > 0) {
            params.put("dv_model", model);
        }
    }
    public void setAdId(String id){
        if (id != null && id.length() > 0) {
            params.put("a_adid", id);
        }
    }
    public void setUa(String ua){
        if (ua != null && ua.length() > 0) {
            params.put("ua", ua);
        }
    }

    public void setUserAgent(String userAgent) {
        if (userAgent != null && userAgent.length() > 0) {
            this.userAgent = userAgent;
        }
    }

    /** リクエストURLを生成.
     * @param isVideoAd trueの場合はad_blank=1を付加 */
    public void buildRequestUrl(boolean isVideoAd) {
        lastIsVideoAd = isVideoAd;
        String baseUrl = "http://a-mobile.genieesspv.jp/yie/ld/ms";
        if (useCustomBaseUrl) {
            baseUrl = customBaseUrl != null ? customBaseUrl : "";
        }

        // Example: zoneId "55", isVideoAd true and params {lan=ja} give the base plus
        // "?ver=2.1.4&zoneid=55&app_id=55&yield=1&ad_blank=1&lan=ja". Params follow in HashMap
        // iteration order and are appended exactly as stored.
        requestUrl = new StringBuilder(baseUrl)
        .append("?ver=").append("2.1.4")
        .append("&zoneid=").append(zoneId)
        .append("&app_id=").append(zoneId)
        .append("&yield=1").append(isVideoAd ? "&ad_blank=1" : "")
        .toString();

        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                requestUrl = new StringBuilder(String.valueOf(requestUrl)).append("&").append(e.getKey()).append("=").append(e.getValue()).toString();
            }
        }
    }

    public String geoLat = "";
    public String geoLng = "";


    /** 地理的位置情報セットメソッド. */
    public boolean setGeoLocation(String lat, String lng){
        // Returns false and changes nothing for null or empty input. Returns true only when a new
        // pair is stored in geoLat/geoLng and params.
        if(lat == null || lng == null || lat.length() <= 0 || lng.length() <= 0){
            return false;
        }
        // Example: calling twice with "35.6","139.7" returns true, then false.
        if (lat.equals(geoLat) && lng.equals(geoLng)) {
            return false;
        }
        this.geoLat = lat;
        params.put("geo_lat", this.geoLat);
        this.geoLng = lng;
        params.put("geo_lng", this.geoLng);
        return true;
    }

    /**
     * Set true after the first lookup whether or not it succeeded, so a failed lookup is not
     * retried.
     */
    public boolean adIdFetched = false;;

    /**
     * The video flag from the last buildRequestUrl call, reused when the advertising id rebuilds
     * the URL.
     */
    private boolean lastIsVideoAd = false;

    /** Androidの広告トラッキング設定からadIdを取得する. */
    public void fetchAdvertisingId(){
        com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = null;
        try {
            // Lookup failures of any kind are logged and leave adInfo null, so no id params are
            // added.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IOException e) {
            logger.println(Log.WARN, "GNAdLoader", e.toString());
        } catch (GooglePlayServicesNotAvailableException e) {
            logger.println(Log.WARN, "GNAdLoader", e.toString());
        } catch (IllegalStateException e){
            logger.println(Log.WARN, "GNAdLoader", e.toString());
        } catch (GooglePlayServicesRepairableException e) {
            logger.println(Log.WARN, "GNAdLoader", e.toString());
        } catch (Exception e) {
            logger.println(Log.WARN, "GNAdLoader", e.toString());
        }
        if(adInfo != null){
            String advId = adInfo.getId();
            boolean isLAT = adInfo.isLimitAdTrackingEnabled();

            if (advId != null && advId.length() > 0) {
                if (advId.length() > 0) {
                    params.put("i_adid", advId);
                }

                if (isLAT) {		// 有効な場合は0をセット
                    params.put("ad_track", "0");
                } else {			// 無効な場合は1をセット
                    params.put("ad_track", "1");
                }
                // Rebuilding here puts i_adid and ad_track into requestUrl before fetchAds reads
                // it.
                buildRequestUrl(lastIsVideoAd);
            }
        }
        adIdFetched = true;
    }


    /**
     * The shown code uses context only for the advertising id lookup. userAgent, when set,
     * overrides the HTTP client's user agent.
     */
    public Context context = null;
    public String userAgent = null;
}
