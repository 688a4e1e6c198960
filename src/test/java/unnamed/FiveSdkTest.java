package unnamed;

import static net.dalterel.pstemp.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.FiveAdServer;
import stubserver.StubWebServer;

/** The Five SDK's loading path from the title's Five banner slot, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class FiveSdkTest {
    private static final String SLOT = "five slot id banner 320 50 2";
    private StubWebServer server;
    private FiveAdServer five;

    @Before
    public void start() throws Exception {
        // the SDK and its report thread start anew with each test's app
        AdManagerSingleton.instance = null;
        ErrorLogger.thread = null;
        ErrorLogger.handler = null;
        server = StubWebServer.start();
        five = (FiveAdServer) server.hostHandlers.get(FiveAdServer.HOST);
    }

    @After
    public void stop() {
        server.stop();
        AdManagerSingleton.instance = null;
    }

    /** Launches the title and waits until its bottom Five slot shows a banner or reports an error. */
    private ViewGroup launchTitle() throws Exception {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        ViewGroup bottom = title.findViewById(R.id.viewAdBottom);
        idleUntil(() -> bottom.getChildCount() > 0 || !fiveErrors().isEmpty());
        return bottom;
    }

    /** A restart of the app: the SDK starts again from what it stored. */
    private ViewGroup restartTitle() throws Exception {
        AdManagerSingleton.instance = null;
        ShadowLog.clear();
        return launchTitle();
    }

    private static List<ShadowLog.LogItem> fiveErrors() {
        return ShadowLog.getLogsForTag(NativeAd.class.getName());
    }

    @Test
    public void titleBannerLoadsTheServersAdKeepsItsConfigAndReportsNoFillAfterARestart() throws Exception {
        ViewGroup bottom = launchTitle();
        assertEquals(1, five.count("/ad"));
        assertEquals(1, five.count("/check"));
        BannerAdView banner = (BannerAdView) bottom.getChildAt(0);
        VideoAdController controller = banner.adHolder.controller;
        assertEquals(LoadState.LOADED, controller.getState());
        assertEquals("five-sample-1", controller.configRef.get().request.adId);

        five.fill = false;
        bottom = restartTitle();
        assertEquals(0, bottom.getChildCount());
        AdLoadManager manager = (AdLoadManager) AdManagerSingleton.getInstance().sdk.dispatcher;
        assertTrue("the stored ad list", manager.getKeys().contains(new VersionTriple(1, 1, 1)));
        assertEquals("the stored media config", SLOT, manager.settings.slots.get(1).slotId);
        assertEquals("Five ad error: NO_FILL/slotId=" + SLOT, fiveErrors().get(0).msg);
    }

    @Test
    public void adsMovieIsDownloadedIntoTheFilesDirResumedFromWhereItStoppedAndFoundThereOnTheNextLoad() throws Exception {
        launchTitle();
        String name = ResourceNames.buildResourceName(new DownloadConfig("https://five-ad.example/media/ad1.mp4", false));
        File cache = new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.five_corp");
        File file = new File(cache, name);
        File done = new File(cache, ResourceNames.toSuccessName(name));
        idleUntil(done::exists);
        byte[] movie = Files.readAllBytes(new File("stubs/data/five-ad.example/media/ad1.mp4").toPath());
        assertArrayEquals(movie, Files.readAllBytes(file.toPath()));
        assertEquals(List.of("GET /media/ad1.mp4 bytes=0-"), media());
        // its other file (an end card) too
        String endCard = ResourceNames.buildResourceName(new DownloadConfig("https://five-ad.example/media/end.png", false));
        idleUntil(() -> new File(cache, ResourceNames.toSuccessName(endCard)).exists());
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/five-ad.example/media/end.png").toPath()),
                Files.readAllBytes(new File(cache, endCard).toPath()));

        // a download cut off after 4096 bytes goes on from there on the next start
        Files.write(file.toPath(), Arrays.copyOf(movie, 4096));
        assertTrue(done.delete());
        restartTitle();
        idleUntil(done::exists);
        assertArrayEquals(movie, Files.readAllBytes(file.toPath()));
        assertEquals("GET /media/ad1.mp4 bytes=4096-", media().get(1));

        restartTitle();
        assertEquals("no second download", 2, media().size());
        assertEquals(1, five.count("/media/end.png"));
    }

    @Test
    public void aFailedMovieDownloadIsTriedAgain() throws Exception {
        five.mediaFailures.set(1);
        launchTitle();
        String name = ResourceNames.buildResourceName(new DownloadConfig("https://five-ad.example/media/ad1.mp4", false));
        File done = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.five_corp"), ResourceNames.toSuccessName(name));
        idleUntil(done::exists);
        assertTrue("downloaded after the failed request", done.exists());
        assertTrue(media().toString(), media().size() >= 2);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/five-ad.example/media/ad1.mp4").toPath()),
                Files.readAllBytes(new File(done.getParentFile(), name).toPath()));
    }

    @Test
    public void adCheckAnswersAreJudgedBySlotBindingAndTheServersChoice() throws Exception {
        RequestConfig config = new RequestConfig("five app id");
        config.flags = EnumSet.of(AdFormat2.CUSTOM_LAYOUT);
        AdManagerSingleton.initialize(RuntimeEnvironment.getApplication(), config);
        String check = new String(Files.readAllBytes(new File("stubs/data/five-ad.example/check").toPath()));

        assertEquals("five-sample-1", ((PlayerConfig) judge(SLOT, check)).request.adId);
        assertEquals(ErrorCode.AD_CHECK_ERROR_SELECTED_FRESH_AD_CANNOT_BE_LOADED, judge("another slot", check));
        assertEquals(ErrorCode.AD_CHECK_ERROR_AD_CHECK_SERVER_RESPONDS_NOT_TO_SHOW_AD, judge(SLOT, "{\"result\": 3}"));
        assertEquals(ErrorCode.AD_CHECK_ERROR_SELECTED_CACHED_AD_NOT_FOUND,
                judge(SLOT, "{\"result\": 2, \"v\": {\"a\": 9, \"av\": 9, \"c\": 9}}"));
    }

    /** What the SDK makes of an ad check answer for the slot: the chosen ad's session, or the error. */
    private static Object judge(String slot, String answer) throws Exception {
        SdkController sdk = AdManagerSingleton.getInstance().sdk;
        Object[] outcome = new Object[1];
        VideoAdController controller = new VideoAdController(sdk.context, sdk.logger, slot, AdFormat2.CUSTOM_LAYOUT,
                sdk.dispatcher, sdk.fileCache, sdk.stateMachine) {
            @Override
            public void onSample(DetailedError error, int position) {
                outcome[0] = error.code;
            }
        };
        AdRequest request = new AdRequest(slot, AdFormat2.CUSTOM_LAYOUT);
        new ShowResultHandler((AdLoadManager) sdk.dispatcher, new ShowCallbackImpl(session -> outcome[0] = session, controller),
                request, List.of()).onResult(((JsonAdResponseParser) sdk.pref).parse(answer));
        ShadowLooper.idleMainLooper();
        return outcome[0];
    }

    private List<String> media() {
        return five.received.stream().filter(r -> r.startsWith("GET /media/ad1.mp4")).collect(Collectors.toList());
    }

    @Test
    public void shownAdSendsItsImpressionBeaconAndErrorsAreReportedToTheServer() throws Exception {
        launchTitle();
        idleUntil(() -> five.count("/beacon") > 0);
        assertTrue(five.received.toString(), five.received.stream().anyMatch(r -> r.startsWith("GET /beacon?ev=imp&slot=")));

        five.failWith = 404;
        restartTitle();
        idleUntil(() -> five.count("/ander") > 0);
        assertTrue(five.received.toString(), five.received.stream()
                .anyMatch(r -> r.startsWith("POST /ander ") && r.contains("NETWORK_CLIENT_ERROR")));
        assertEquals("Five ad error: INTERNAL_ERROR/slotId=" + SLOT, fiveErrors().get(0).msg);
    }
}
