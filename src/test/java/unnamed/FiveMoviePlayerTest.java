package unnamed;

import static net.dalterel.pstemp.Screens.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.TextureView;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.FiveAdServer;
import stubserver.StubWebServer;

/**
 * A Five ad's movie in the title's Five banner: the ad server's full-cache and partial-cache ads,
 * and a broken movie handed to the player as the SDK's custom-layout controller does on a load
 * result. Robolectric's MediaPlayer plays the full-cache player's file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class FiveMoviePlayerTest {
    static final String SLOT = "five-test-slot";
    static final String MOVIE_URL = "https://cdn.example/five/movie.mp4";
    static final String SERVER_MOVIE_URL = "https://five-ad.example/media/ad1.mp4";

    private StubWebServer server;
    private TitleActivity activity;
    private File cachedMovie;

    @Before
    public void start() throws Exception {
        // the SDK and its report thread start anew with each test's app
        AdManagerSingleton.instance = null;
        ErrorLogger.thread = null;
        ErrorLogger.handler = null;
        // the ad server's movie (stubs/data/five-ad.example/media/ad1.mp4, the test movie), where the
        // SDK caches it, is one second long to Robolectric's MediaPlayer
        String name = ResourceNames.buildResourceName(new DownloadConfig(SERVER_MOVIE_URL, false));
        cachedMovie = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.five_corp"), name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cachedMovie.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = StubWebServer.start();
    }

    /** The title, once its Five SDK has started. */
    TitleActivity title() throws Exception {
        activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        idleUntil(() -> activity.bannerAdSettingLoaded && AdManagerSingleton.isInitialized());
        return activity;
    }

    /** The title's bottom Five slot's movie view, once the SDK has loaded the server's ad into it. */
    static MoviePlayerView bottomSlotMovie(TitleActivity activity) throws Exception {
        ViewGroup slot = activity.findViewById(R.id.viewAdBottom);
        idleUntil(() -> slot.getChildCount() > 0);
        BannerAdView banner = (BannerAdView) slot.getChildAt(0);
        idleUntil(() -> banner.adHolder.controller.adViewRef.get() != null);
        return (MoviePlayerView) banner.adHolder.controller.adViewRef.get();
    }

    @After
    public void stop() {
        server.stop();
        AdManagerSingleton.instance = null;
    }

    /** The test movie (FiveMp4ParserTest.movie(): 64x48 H.264 and AAC, 1 s) as the SDK caches it. */
    static File cacheMovie(SdkController sdk, DownloadConfig download) throws Exception {
        File file = sdk.storage.fiveCache.storage.getFile(ResourceNames.buildResourceName(download));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), FiveMp4ParserTest.movie());
        return file;
    }

    /**
     * A movie ad whose creative for SLOT is the movie alone, played by the given player type; the SDK
     * holds the ad server's media config (the stand-in SDK entry point loads none) and its ad store
     * makes the session for the ad.
     */
    static PlayerConfig movieAd(SdkController sdk, DownloadConfig download, CachePlayerType playerType) {
        AdResponse2.Creative creative = new AdResponse2.Creative();
        creative.id = 1;
        creative.creativeSet = new CreativeSet(64, 48, Collections.singletonList(
                new Creative(MediaItem.of(new MovieContent(new LayoutConfig(0, 0, 64, 48))), 0, 0, 0, 64, 48, null)),
                new ArrayList<>());
        AdResponseBundle bundle = new AdResponseBundle(new ResponseConfig(), null, null);
        AdResponse2 ad = new AdResponse2("ad-1", CreativeType.MOVIE, "creative-1", 0L, new VersionTriple(1, 0, 0), null,
                new DisplaySettings(), 3600L, null, 1.0, new AdSize3(64, 48), 0, playerType,
                new PartialCacheSettings(200L), new PlayerSettings(0.0, 0),
                RedirectMode.REDIRECT_IN_BROWSER, null, null, null, null, 0, download, null, null, null, null, null, null, null,
                null, null, null, Collections.singletonList(new AdResponse2.Reward(SLOT, 1)),
                Collections.singletonList(creative), null, 0.0, bundle, bundle, null, null, null, new ArrayList<>());
        AdLoadManager store = (AdLoadManager) sdk.dispatcher;
        store.settings = new AnalyticsTracker();
        return store.newResult(ad, AdFormat2.CUSTOM_LAYOUT);
    }

    /** The title's Five banner, built as AdLoader builds it, gets the movie ad; returns its player view. */
    static MoviePlayerView handMovieToBanner(TitleActivity activity, PlayerConfig session) {
        BannerAdView banner = new BannerAdView(activity, SLOT, 320);
        banner.bannerAd = new NativeAd((ViewGroup) activity.findViewById(R.id.viewAdBottom), banner, true);
        banner.adHolder.controller.listenerRef.set(new MainThreadPoster(banner, banner.bannerAd));
        banner.adHolder.onResult(session);
        assertSame(LoadState.LOADED, banner.adHolder.controller.getState());
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        MoviePlayerView view = (MoviePlayerView) banner.adHolder.controller.adViewRef.get();
        return view;
    }

    /**
     * A title whose Five slot gets no ad from the server, so that the hand-made session's view is
     * the only one the slot holds (no ad server answer has a broken movie).
     */
    TitleActivity titleWithoutFill() throws Exception {
        ((FiveAdServer) server.hostHandlers.get(FiveAdServer.HOST)).fill = false;
        return title();
    }

    /**
     * Robolectric keeps the activity's window hidden (and drawing it would not end: the title's
     * scroll bars fade frame by frame), so the test marks the window shown, as the screen would.
     */
    static void windowShown(android.view.View view) throws Exception {
        java.lang.reflect.Field attachInfo = android.view.View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(view);
        java.lang.reflect.Field visibility = info.getClass().getDeclaredField("mWindowVisibility");
        visibility.setAccessible(true);
        visibility.setInt(info, android.view.View.VISIBLE);
        // the title's tab bar lies over the screen's bottom, where its bottom slot is: the user
        // scrolls the title down to see the ad
        android.widget.ScrollView title = view.getRootView().findViewById(R.id.mainScrollView);
        title.scrollTo(0, title.getChildAt(0).getHeight());
    }

    /** The display gives the movie's texture view its surface. */
    static void surfaceArrives(CacheDataSource surfaces) {
        TextureView texture = surfaces.textureView;
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 48);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void cachedMovieGoesThroughPrepareStartPauseResumeAndComplete() throws Exception {
        // the title's bottom Five slot shows the ad that the SDK loaded from the ad server, its movie
        // downloaded into the SDK's cache
        MoviePlayerView view = bottomSlotMovie(title());
        idleUntil(() -> view.state == MoviePlayerView.PlayerState.FIRST_FRAME_RENDERED);
        ProgressiveMoviePlayer player = (ProgressiveMoviePlayer) view.player;
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        // attached: prepared, and shown once its window is (the SDK's visibility timer checks)
        assertEquals(MoviePlayerView.PlayerState.FIRST_FRAME_RENDERED, view.state);
        windowShown(view);
        idleUntil(() -> view.state != MoviePlayerView.PlayerState.FIRST_FRAME_RENDERED);
        // started: waiting for its surface
        assertEquals(MoviePlayerView.PlayerState.PLAYING, view.state);
        assertEquals(ProgressiveMoviePlayer.PlayerState.WAITING_SURFACE, player.state);

        surfaceArrives(player.surfaceSource);
        assertEquals(ProgressiveMoviePlayer.PlayerState.PLAYING, player.state);
        assertTrue(player.mediaPlayer.isPlaying());
        assertTrue(view.isPlaying());
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        int playedTo = view.getCurrentPosition();
        assertTrue("position " + playedTo, playedTo >= 400);

        view.setPausedByUser(true);
        assertEquals(MoviePlayerView.PlayerState.PAUSED, view.state);
        assertEquals(ProgressiveMoviePlayer.PlayerState.PAUSED_WITH_MEDIA_PLAYER, player.state);
        assertFalse(view.isPlaying());
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(player.position, view.getCurrentPosition());

        view.setPausedByUser(false);
        assertEquals(MoviePlayerView.PlayerState.PLAYING, view.state);
        assertEquals(ProgressiveMoviePlayer.PlayerState.PLAYING, player.state);
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(ProgressiveMoviePlayer.PlayerState.COMPLETE, player.state);
        assertEquals(MoviePlayerView.PlayerState.PLAYBACK_COMPLETED, view.state);
        assertEquals(1000, view.getCurrentPosition());
    }

    @Test
    public void aMediaPlayerThatFailsWithError38GivesWayToANewOneThatPlaysOn() throws Exception {
        MoviePlayerView view = bottomSlotMovie(title());
        idleUntil(() -> view.state == MoviePlayerView.PlayerState.FIRST_FRAME_RENDERED);
        ProgressiveMoviePlayer player = (ProgressiveMoviePlayer) view.player;
        windowShown(view);
        idleUntil(() -> view.state == MoviePlayerView.PlayerState.PLAYING);
        surfaceArrives(player.surfaceSource);
        MediaPlayer failed = player.mediaPlayer;
        ShadowMediaPlayer shadow = Shadow.extract(failed);
        shadow.invokeErrorListener(-38, 0);
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(ProgressiveMoviePlayer.PlayerState.PLAYING, player.state);
        assertNotSame(failed, player.mediaPlayer);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void partialCachePlayerPlaysTheServersAdThroughTheParserAndTheCodecWrappers() throws Exception {
        // the ad server answers with its partial-cache ad (stubs/data/five-ad.example/partial): the same
        // movie, cached ahead up to 3000 of its 4268 bytes
        FiveAdServer five = (FiveAdServer) server.hostHandlers.get(FiveAdServer.HOST);
        File data = Files.createTempDirectory("five").toFile();
        for (String name : new String[] {"ad", "check"}) {
            Files.copy(new File(five.dataDir, "partial/" + name).toPath(), new File(data, name).toPath());
        }
        Files.createSymbolicLink(new File(data, "media").toPath(), new File(five.dataDir, "media").getAbsoluteFile().toPath());
        five.dataDir = data;
        MoviePlayerView view = bottomSlotMovie(title());
        VideoPlayer player = (VideoPlayer) view.player;
        windowShown(view);
        idleUntil(() -> view.state == MoviePlayerView.PlayerState.PLAYBACK_COMPLETED);
        assertEquals(AdResponse.PlaybackPhase.COMPLETE, player.playbackState.phase);
        // the sound track's samples were handed, through the asynchronous codec wrapper, to
        // Robolectric's MediaCodec (in flight in outputSamples while the codec holds them)
        assertFalse(player.audioQueue.outputSamples.isEmpty());
        assertTrue(view.getCurrentPosition() > 0);
        // the ten frames and nine sound samples of the movie were read, the last ones after the
        // threshold (the last sound sample, past the end of the pictures, may be left unplayed); the
        // rest of the movie was downloaded for the player
        assertTrue(player.videoQueue.stopped);
        assertEquals(900000, player.videoQueue.lastSendTime);
        MovieExtractor movie = (MovieExtractor) player.extractor;
        long lastAudioUs = movie.audioSamples.isEmpty() ? movie.lastAudioTimeUs : movie.audioSamples.peekLast().presentationTimeUs;
        assertEquals(1024000, lastAudioUs);
        assertArrayEquals(FiveMp4ParserTest.movie(), Files.readAllBytes(cachedMovie.toPath()));
    }

    @Test
    public void partialCachePlayerReportsABrokenMovieThroughTheErrorPath() throws Exception {
        TitleActivity title = titleWithoutFill();
        DownloadConfig download = new DownloadConfig(MOVIE_URL, false);
        SdkController sdk = AdManagerSingleton.getInstance().sdk;
        File movie = cacheMovie(sdk, download);
        byte[] cut = java.util.Arrays.copyOf(Files.readAllBytes(movie.toPath()), 1000);
        Files.write(movie.toPath(), cut);
        MoviePlayerView view = handMovieToBanner(title, movieAd(sdk, download, CachePlayerType.PARTIAL_CACHE_PLAYER));
        idleUntil(() -> view.state == MoviePlayerView.PlayerState.ERROR);
        assertEquals(MoviePlayerView.PlayerState.ERROR, view.state);
        assertSame(LoadState.ERROR, ((VideoAdController) view.callbacks).getState());
    }
}
