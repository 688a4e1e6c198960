package jp.lorlevik.mediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lastprojects111.bstest.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.properties.AdsProperties;
import com.veltanex.GlobalContext;
import com.veltanex.sdk.VeltaNexAdActivity;

import jp.maio.sdk.android.MaioAds;

import net.dalterel.pstemp.Screens;
import net.dalterel.pstemp.contents.TitleActivity;
import net.nend.android.NendAdVideo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.AdingoLogServer;
import stubserver.StubWebServer;
import unnamed.AdErrorCode;
import unnamed.ErrorReporter;
import unnamed.LogEventsDbHelper;
import unnamed.RewardedVideoAdManager;

/**
 * The Lorlevik SDK's rewarded video as the app calls it (RewardedVideoAdManager, and the title's
 * video tab): the settings from the stand-in sh.adingo.jp name the networks, which the mediation
 * creates by class name and tries in their order, and its event log.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoMediationTest {
    private StubWebServer server;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoAdManager.instances.clear();
        ErrorReporter.mainHandler = null;
        new LogEventsDbHelper(activity).getWritableDatabase().close();
        GlobalContext.setContext(activity.getApplicationContext()); // VeltaNex keeps the first configuring test's
    }

    @After
    public void stop() {
        NendAdVideo.fill = false;
        MaioAds.fill = false;
        UnityAdsImplementation.fill = false;
        AppLovinInterstitialAdDialog.fill = false;
        RewardedAd.fill = true;
        server.stop();
    }

    private RewardedVideoAdManager load() throws Exception {
        return load("unit");
    }

    private RewardedVideoAdManager load(String unitId) throws Exception {
        RewardedVideoAdManager manager = RewardedVideoAdManager.getInstance("group", unitId, activity);
        manager.listener = new RewardedVideoAdManager.RewardListener() {
            public void onFailedToLoad(String g, String u, AdErrorCode code) { heard.add("failed to load " + code); }
            public void onLoaded(String g, String u) { heard.add("loaded"); }
            public void onFailedToPlay(String g, String u, AdErrorCode code) { heard.add("failed to play " + code); }
            public void onStarted(String g, String u) { heard.add("started"); }
            public void onOpened(String g, String u) { heard.add("opened"); }
            public void onClosed(String g, String u) { heard.add("closed"); }
            public void onShouldReward(String g, String u) { heard.add("reward"); }
        };
        manager.load(null);
        for (int waited = 0; waited < 3 && heard.isEmpty(); waited++) {
            Screens.idleUntil(() -> !heard.isEmpty());
        }
        return manager;
    }

    /** The event log's rows as "event name network error code". */
    private List<String> loggedEvents() {
        List<String> events = new ArrayList<>();
        SQLiteDatabase db = new LogEventsDbHelper(activity).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT log_event FROM log_events ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                JSONObject event = new JSONObject(cursor.getString(0));
                events.add((event.optString("e") + " " + event.optString("cen") + " " + event.optString("ec")).replace("null", "").trim());
            }
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return events;
    }

    @Test
    public void networksFailInTheirOrderUntilOneFillsAndItsRewardReachesTheAppOnce() throws Exception {
        NendAdVideo.fill = true;
        RewardedVideoAdManager manager = load();
        assertEquals(List.of("loaded"), heard);
        Screens.idleUntil(() -> loggedEvents().contains("ready LorlevikRewardedVideoNend"));
        assertEquals(List.of("request_lorlevik", "request_adnw LorlevikRewardedVideoAdCorsa",
                "failed_ready LorlevikRewardedVideoAdCorsa -1002", "request_adnw LorlevikRewardedVideoAppLovin",
                "failed_ready LorlevikRewardedVideoAppLovin -1004", "request_adnw LorlevikRewardedVideoNend",
                "ready LorlevikRewardedVideoNend"), loggedEvents());
        manager.show();
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "started", "reward", "closed"), heard);
    }

    @Test
    public void theFirstNetworkThatFillsIsTheOnlyOneTriedAndPlaysToItsReward() throws Exception {
        // This unit's settings name the AdCorsa zone that the ad server has an ad for, then nend;
        // the device's player plays the ad's movie (3 s by the test clock) on the SDK's ad screen.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        NendAdVideo.fill = true;
        RewardedVideoAdManager manager = load("adcorsa-fills");
        manager.show();
        VeltaNexAdActivity adScreen = Robolectric.buildActivity(VeltaNexAdActivity.class,
                shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        SurfaceTexture texture = new SurfaceTexture(0);
        ReflectionHelpers.setField(adScreen.adView.videoView.textureView, "mSurface", texture);
        adScreen.adView.videoView.textureListener.onSurfaceTextureAvailable(texture, 320, 480);
        Screens.idleUntil(() -> adScreen.adView.endCardView.getVisibility() == View.VISIBLE);
        adScreen.adView.endCardView.closeButton.performClick();
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "started", "reward", "closed"), heard);
        Screens.idleUntil(() -> loggedEvents().contains("close LorlevikRewardedVideoAdCorsa"));
        assertEquals(List.of("request_lorlevik", "request_adnw LorlevikRewardedVideoAdCorsa",
                "ready LorlevikRewardedVideoAdCorsa", "start LorlevikRewardedVideoAdCorsa",
                "complete LorlevikRewardedVideoAdCorsa", "close LorlevikRewardedVideoAdCorsa"), loggedEvents());
    }

    @Test
    public void networksThatDoNotFillHandOnAndOnesThatNeverAnswerAreGivenUpAfterThirtySeconds() throws Exception {
        // The SDKs of maio and Unity Ads answer nothing on their first load (the mediation's timeout
        // gives up on them), a load failure once they are initialised.
        NendAdVideo.fill = true;
        ErrorReporter.mainHandler = new Handler(Looper.getMainLooper()); // no flush during the test
        load("waiting-networks");
        assertEquals(List.of("loaded"), heard);
        Screens.idleUntil(() -> loggedEvents().contains("ready LorlevikRewardedVideoNend"));
        List<String> failed = new ArrayList<>();
        for (String event : loggedEvents()) {
            if (event.startsWith("failed_ready")) {
                failed.add(event.replaceAll(" -100[02]$", ""));
            }
        }
        assertEquals(List.of("failed_ready LorlevikRewardedVideoMaio", "failed_ready LorlevikRewardedVideoUnityAds"), failed);
    }

    @Test
    public void maioAndUnityAdsFillTheLoadsAfterTheirStartAndTheirVideosEarnTheReward() throws Exception {
        // Both SDKs start on the first load (the mediation gives up on them) and fill later loads
        // while their stand-ins' fill is on; maio goes first, then Unity Ads once maio has none.
        LorlevikRewardedVideoMaioManager.sInstance = null;
        UnityAdsImplementation.initialized = false;
        MaioAds.fill = true;
        UnityAdsImplementation.fill = true;
        ErrorReporter.mainHandler = new Handler(Looper.getMainLooper()); // no flush during the test
        load("waiting-networks");
        assertEquals(List.of("failed to load NO_ADS"), heard);

        heard.clear();
        load("waiting-networks").show();
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "opened", "started", "reward", "closed"), heard);
        heard.clear();
        MaioAds.fill = false;
        load("waiting-networks").show();
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "started", "reward", "closed"), heard);
        Screens.idleUntil(() -> loggedEvents().contains("close LorlevikRewardedVideoUnityAds"));
        List<String> shown = new ArrayList<>();
        for (String event : loggedEvents()) {
            if (event.startsWith("ready") || event.startsWith("complete")) {
                shown.add(event);
            }
        }
        assertEquals(List.of("ready LorlevikRewardedVideoMaio", "complete LorlevikRewardedVideoMaio",
                "ready LorlevikRewardedVideoUnityAds", "complete LorlevikRewardedVideoUnityAds"), shown);
    }

    @Test
    public void maioAndUnityAdsVideosThatTheViewerSkipsCloseWithoutTheReward() throws Exception {
        // The stand-ins play a shown video through, so the skip is told, right after the show, to
        // the listener the app gave each SDK (zone-1 and rewardedVideo: the unit's settings).
        LorlevikRewardedVideoMaioManager.sInstance = null;
        UnityAdsImplementation.initialized = false;
        MaioAds.fill = true;
        UnityAdsImplementation.fill = true;
        ErrorReporter.mainHandler = new Handler(Looper.getMainLooper()); // no flush during the test
        load("waiting-networks"); // starts both SDKs

        heard.clear();
        load("waiting-networks").show();
        MaioAds.handler.removeCallbacksAndMessages(null); // the stand-in's own play-through
        MaioAds.listener.onOpenAd("zone-1");
        MaioAds.listener.onStartedAd("zone-1");
        MaioAds.listener.onFinishedAd(5, true, 30, "zone-1");
        MaioAds.listener.onClosedAd("zone-1");
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "opened", "started", "closed"), heard);

        heard.clear();
        MaioAds.fill = false;
        load("waiting-networks").show();
        // once finished, the placement is let go: the stand-in's queued play-through reaches no one
        AdsProperties.getListener().onUnityAdsStart("rewardedVideo");
        AdsProperties.getListener().onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "started", "closed"), heard);
    }

    @Test
    public void appLovinFillsUnderItsStandInsSwitchAndItsVideoEarnsTheReward() throws Exception {
        AppLovinInterstitialAdDialog.fill = true;
        load().show();
        Screens.idleUntil(() -> heard.contains("closed"));
        assertEquals(List.of("loaded", "opened", "started", "reward", "closed"), heard);
        Screens.idleUntil(() -> loggedEvents().contains("close LorlevikRewardedVideoAppLovin"));
        assertEquals(List.of("request_lorlevik", "request_adnw LorlevikRewardedVideoAdCorsa",
                "failed_ready LorlevikRewardedVideoAdCorsa -1002", "request_adnw LorlevikRewardedVideoAppLovin",
                "ready LorlevikRewardedVideoAppLovin", "start LorlevikRewardedVideoAppLovin",
                "complete LorlevikRewardedVideoAppLovin", "close LorlevikRewardedVideoAppLovin"), loggedEvents());
    }

    @Test
    public void theTitlesVideoTabPlaysTheAppsLorlevikVideoThroughTheMediationWhenTheMainNetworkHasNone() throws Exception {
        // The app info gives the tab's video to adx (Google's rewarded ad), then lorlevik.
        RewardedAd.fill = false;
        NendAdVideo.fill = true;
        TitleActivity title = Screens.startTitleAgain();
        Screens.idleUntil(() -> title.pointVideoAdsWrapper.isAvailable());
        int before = title.getVideoPointInstance().getTotal();
        title.findViewById(R.id.tabLabeledButtonVideo).performClick();
        Screens.idleUntil(() -> Screens.shownDialog() != null
                && Screens.find(Screens.shownDialog().getWindow().getDecorView(), "動画を観る") != null);
        Screens.clickOnDialog("動画を観る");
        Screens.idleUntil(() -> title.getVideoPointInstance().getTotal() == before + 1);
        assertEquals(before + 1, title.getVideoPointInstance().getTotal());
        Screens.idleUntil(() -> loggedEvents().contains("close LorlevikRewardedVideoNend"));
        // The settings' networks: AdCorsa and AppLovin have none, nend's video plays.
        List<String> played = new ArrayList<>();
        for (String event : loggedEvents()) {
            if (event.matches("(failed_ready|ready|start|complete|close) .*")) {
                played.add(event);
            }
        }
        assertEquals(List.of("failed_ready LorlevikRewardedVideoAdCorsa -1002", "failed_ready LorlevikRewardedVideoAppLovin -1004",
                "ready LorlevikRewardedVideoNend", "start LorlevikRewardedVideoNend", "complete LorlevikRewardedVideoNend",
                "close LorlevikRewardedVideoNend"), played.subList(0, 6));
    }

    @Test
    public void loggedEventsGoToTheLogServerAndThoseItCannotTakeStayForTheNextFlush() throws Exception {
        load();
        assertEquals(List.of("failed to load NO_ADS"), heard);
        Screens.idleUntil(() -> loggedEvents().contains("nofill LorlevikRewardedVideoNend -1004"));
        List<String> logged = loggedEvents();

        server.stop();
        Handler waiting = ErrorReporter.mainHandler;
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        Screens.idleUntil(() -> ErrorReporter.mainHandler != waiting);
        assertEquals(logged, loggedEvents());

        server = StubWebServer.start();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        Screens.idleUntil(() -> loggedEvents().isEmpty());
        List<String> received = new ArrayList<>();
        for (String body : ((AdingoLogServer) server.hostHandlers.get(AdingoLogServer.HOST)).posted) {
            JSONArray events = new JSONArray(body);
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                received.add((event.optString("e") + " " + event.optString("cen") + " " + event.optString("ec")).replace("null", "").trim());
            }
        }
        assertEquals(logged, received);
        assertEquals(List.of(), loggedEvents());
    }
}
