/*
 * Drives four video ad networks addressed by index: 0 maio, 1 AppLovin, 2 Unity Ads and 3 nend.
 * This is the same order as the rows of zoneTable and the keys mapped by getAdNetworkIndex. A
 * caller initializes a network, sets host, and attaches listeners with setListener. It then checks
 * readiness with isAdReady or isReadyForNetwork and calls showAd; setListenerState later changes
 * the result code held by the current listener. The AppLovin and nend paths use applovinDialog and
 * nendAd, which stay null until initializeNetwork runs for those indices, so that call must come
 * first. The maio listener and its result fields are static and shared by all instances.
 */
package unnamed;

import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinSdk;
import com.lastprojects111.bstest.R;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.properties.AdsProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.maio.sdk.android.MaioAds;

import net.nend.android.NendAdRewardedVideo;
import net.dalterel.pstemp.activities.base.BaseActivity;

public class AdNetworkManager {
    public static String maioKey        = "maio";
    public static String applovinKey    = "applovin";
    public static String unityKey       = "unity";
    public static String nendKey         = "nend";
    public boolean testMode = false;

    //各リスナーに渡されるホスト
    public interface AdHost{
    }


    public AppLovinInterstitialAdDialog applovinDialog;
    public static boolean initialized = false;
    /**
     * Shared by every instance. While it is null, maio readiness checks report false and showAd
     * returns false for maio.
     */
    public static MaioAdsListener2 maioListener;
    public AppLovinVideoListener applovinListener;
    public AdFinishListener unityListener;
    public NendRewardListener nendListener;
    /**
     * Column into spotIds and into the nend row of zoneTable; it is read only when nendAd is first
     * created.
     */
    public int nendIndex = 0;

    /**
     * リソースIDをそのまま使う
     * 行はmaio,applovin,unity,nendの順、0はゾーン指定なし
     */
    public static Integer[][] resourceIds = {
            {0,R.string.maio_bonus_zone,R.string.maio_mini_shindan_zone},
            {0,0,0},
            {R.string.unity_default_reward_zone,R.string.unity_default_reward_zone,R.string.unity_default_reward_zone},
            {R.string.nend_video_default_api_key,R.string.nend_video_reward_api_key,R.string.nend_video_default_api_key}
    };

    //nendのスポットID
    public static Integer[] spotIds = {
            R.integer.nend_video_default_spot_id,
            R.integer.nend_video_reward_spot_id,
            R.integer.nend_video_default_spot_id
    };

    /**
     * 広告会社ごとのゾーンのリソースID
     */
    public List<List<Integer>> zoneTable;
    public BaseActivity activity;
    public NendAdRewardedVideo nendAd;


    public AdHost host;

    /**
     * Each static row is copied into a new ArrayList, so an instance can change its zoneTable rows
     * without touching resourceIds. zoneTable.get(network).get(column) then gives a zone resource
     * id.
     */
    public AdNetworkManager(BaseActivity activity){
        this.activity = activity;
        zoneTable = new ArrayList<>();
        for(Integer[] ints : resourceIds){
            ArrayList<Integer> li = new ArrayList<>(Arrays.asList(ints));
            zoneTable.add(li);
        }
    }

    //メインか予備の広告会社のどちらかが表示可能ならtrue
    public boolean isAdReady(int index){
        // index is a zone column from 0 to 2. A resource id of 0 means no zone and becomes an
        // empty key, which the readiness check treats as the network's default placement; the
        // AppLovin row is all 0. Example: primaryIndex 0 with index 1 reads the maio_bonus_zone
        // string.
        int resourceIfA = zoneTable.get(primaryIndex).get(index);
        int resourceIfB = zoneTable.get(fallbackIndex).get(index);

        String keyA = (resourceIfA == 0) ? "" : activity.getString(resourceIfA);
        String keyB= (resourceIfB  == 0) ? "" : activity.getString(resourceIfB);


        // The || short-circuits, so the fallback network is queried only when the primary reports
        // not ready.
        boolean ready = (isReadyForNetwork(primaryIndex, keyA) || isReadyForNetwork(fallbackIndex, keyB));
        return ready;
    }

    /**
     * Network indices 0 to 3 read by isAdReady; both default to 0, so both point at maio until
     * they are set.
     */
    public int fallbackIndex;
    public int primaryIndex;

    /**
     * Each case skips setup when the network already looks usable. Maio re-initializes with a new
     * listener when nothing can be shown or no listener exists. AppLovin initializes the SDK and
     * builds a new dialog when there is none or it is not ready. Unity initializes when no ad is
     * ready. nend creates its ad once, then loads it whenever it is not loaded. Indices outside 0
     * to 3 do nothing.
     */
    public final void initializeNetwork(int adIndex){
        switch(adIndex){
            case 0://maio
                if(!MaioAds.canShow() || maioListener == null) {
                    maioListener = new MaioAdsListener2(activity.getVideoPointInstance());
                    MaioAds.a.k = testMode;
                    MaioAds.init(activity, activity.getString(R.string.maio_id), maioListener);
                    Log.d(AdNetworkManager.class.getSimpleName(), "Maio initialized");
                }
                break;
            case 1://applovin,
                if(applovinDialog == null || !applovinDialog.isAdReadyToDisplay()){
                    AppLovinSdk.initializeSdk(activity, null);
                    applovinDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
                    Log.d(AdNetworkManager.class.getSimpleName(), "Applovin initialized");
                }
                break;
            case 2://unity,
                if(!UnityAdsImplementation.isReady()) {
                    // The Unity test-mode flag is read from the maio_test_mode resource, not from
                    // the testMode field.
                    UnityAdsImplementation.initialize(activity, activity.getString(R.string.unity_game_id),new RewardAdListener(activity.getVideoPointInstance()), Boolean.parseBoolean(activity.getString(R.string.maio_test_mode)));
                    Log.d(AdNetworkManager.class.getSimpleName(), "UnityAds initialized");
                }
                break;
            case 3://nend,
                if(nendAd == null) {
                    // nendIndex picks both the integer spot id and the API key string from the
                    // nend row; for nendIndex 1 these are nend_video_reward_spot_id and
                    // nend_video_reward_api_key.
                    nendAd = new NendAdRewardedVideo(activity, activity.getResources().getInteger(spotIds[nendIndex]), activity.getString(zoneTable.get(adIndex).get(nendIndex)));
                }
                if(!nendAd.isLoaded()){
                    nendAd.loadAd();
                }

                Log.d(AdNetworkManager.class.getSimpleName(), "Nend initialized" + ":" +spotIds[nendIndex] + activity.getString(zoneTable.get(adIndex).get(nendIndex)));

                break;
        }
    }

    /**
     * An unknown key gives 0, the same index as maio.
     */
    public final int getAdNetworkIndex(String type){
        int network = 0;
        if(type.equals(maioKey)){
            network = 0;
        }else if(type.equals(applovinKey)){
            network = 1;
        }else if(type.equals(unityKey)){
            network = 2;
        }else if(type.equals(nendKey)){
            network = 3;
        }
        return network;
    }

    public int bonusIndex = 0;

    /**
     * finishResult is used only for maio, where it goes into static fields, shared by every
     * instance, together with host. The other networks get new listeners built from host and the
     * video point instance, and their result codes are set later through setListenerState. host is
     * read here, so it must be assigned before this call, and AppLovin and nend need
     * initializeNetwork first.
     */
    public final void setListener(int adIndex, int finishResult){
        switch(adIndex) {
            case 0://maio
                MaioAdsListener2.callback = host;
                MaioAdsListener2.resultCode = finishResult;
                Log.d(AdNetworkManager.class.getSimpleName(), "Maio Listener changed");
                break;
            case 1://applovin,
                applovinListener = new AppLovinVideoListener(host,activity.getVideoPointInstance());
                applovinDialog.setAdDisplayListener(applovinListener);
                applovinDialog.setAdVideoPlaybackListener(applovinListener);
                Log.d(AdNetworkManager.class.getSimpleName(), "Applovin Listener changed");
                break;
            case 2://unity,
                unityListener = new AdFinishListener(host,activity.getVideoPointInstance());
                AdsProperties.setListener(unityListener);
                Log.d(AdNetworkManager.class.getSimpleName(), "Unity Listener changed");

                break;
            case 3://nend,
                nendListener = new NendRewardListener(this.host,activity.getVideoPointInstance());
                nendAd.setAdListener(nendListener);
                Log.d(AdNetworkManager.class.getSimpleName(), "Nend Listener changed");

                break;
        }
    }


    /**
     * A null or empty zone asks about the network's default placement. Maio stays false until
     * maioListener exists, and indices outside 0 to 3 give false.
     */
    public final boolean isReadyForNetwork(int adIndex,  String zone){
        boolean ret = false;
        switch(adIndex){
            case 0://maio
                if(maioListener != null ){

                    ret = (zone == null || zone.equals("")) ? MaioAds.canShow() : MaioAds.canShow(zone);

                }
                break;
            case 1://applovin,
                ret = applovinDialog.isAdReadyToDisplay();
                break;
            case 2://unity,
                ret = (zone == null || zone.equals("")) ? UnityAdsImplementation.isReady() : UnityAdsImplementation.isReady(zone);
                break;
            case 3://nend,
                ret = nendAd.isLoaded();
                break;
        }
        return ret;
    }


    /**
     * A listener not yet created is skipped, so a state set before setListener has no effect. For
     * maio the value lands in the static resultCode.
     */
    public final void setListenerState(int adIndex,  int state){
        switch(adIndex){
            case 0://maio
                if(maioListener != null) {
                    MaioAdsListener2.resultCode = state;
                }
                break;
            case 1://applovin,
                if(applovinListener!= null) {
                    applovinListener.dismissCode = state;
                }
                break;
            case 2://unity,
                if(unityListener != null) {
                    unityListener.finishResult = state;
                }
                break;
            case 3://nend,
                if(nendListener != null) {
                    nendListener.result = state;
                }
                break;
        }
    }


    /**
     * Returns true only when a show call was made; indices outside 0 to 3 return false.
     */
    public final boolean showAd(int adIndex, String zone){
        boolean ret = true;
        switch(adIndex){
            case 0://maio
                if(maioListener != null) {
                    // The breaks inside the ready branches leave the switch with ret still true,
                    // and every path that does not show reaches ret = false. Example: maio with a
                    // zone that cannot show falls through to false.
                    if(zone != null && !zone.equals("")) {
                        if (MaioAds.canShow(zone)) {
                            MaioAds.show(zone);
                            break;
                        }
                    }else{
                        if (MaioAds.canShow()) {
                            MaioAds.show();
                            break;
                        }
                    }
                }
                ret = false;
                break;
            case 1://applovin,
                if(applovinDialog.isAdReadyToDisplay()){
                    applovinDialog.show();
                }else{
                    ret = false;
                }
                break;
            case 2://unity,
                if(zone == null  || zone.equals("")) {
                    if (UnityAdsImplementation.isReady()) {
                        // On this branch zone is null or empty, and it is passed on unchanged.
                        UnityAdsImplementation.show(activity, zone);
                        break;
                    }
                }else{
                    if (UnityAdsImplementation.isReady(zone)) {
                        UnityAdsImplementation.show(activity, zone);
                        break;
                    }
                }
                ret = false;
                break;
            case 3://nend,
                if(nendAd.isLoaded()){
                    nendAd.showAd(activity);
                }else{
                    ret = false;
                }
                break;
            default:
                ret = false;
                break;

        }
        return ret;
    }





}
