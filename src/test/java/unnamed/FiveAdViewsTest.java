package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.FiveAdServer;
import stubserver.StubWebServer;

/**
 * The Five ad views from the title's Five banner slot (AdLoader): the SDK loads its ad from the
 * stand-in ad server (stubs/data/five-ad.example), whose ad has a custom layout (an image, the movie,
 * a page, click, expand and close areas) and a fullscreen with its overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class FiveAdViewsTest {
    private StubWebServer server;
    private FiveAdServer five;
    private TitleActivity title;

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

    /** The title's bottom Five slot once the SDK has loaded the server's ad (its redirect mode as given). */
    private BannerAdView loadBottomBanner(RedirectMode redirectMode) throws Exception {
        if (redirectMode != RedirectMode.REDIRECT_IN_BROWSER) {
            File data = Files.createTempDirectory("five").toFile();
            for (String name : new String[] {"ad", "check"}) {
                String text = new String(Files.readAllBytes(new File(five.dataDir, name).toPath()), StandardCharsets.UTF_8);
                Files.write(new File(data, name).toPath(), text.replace("\"redirect\": 0", "\"redirect\": " + redirectMode.value)
                        .getBytes(StandardCharsets.UTF_8));
            }
            five.dataDir = data;
        }
        title = startTitleAgain();
        ViewGroup slot = title.findViewById(R.id.viewAdBottom);
        idleUntil(() -> slot.getChildCount() > 0);
        assertEquals(1, slot.getChildCount());
        BannerAdView banner = (BannerAdView) slot.getChildAt(0);
        assertEquals(title.getString(R.string.five_slot_id_banner_320_50_2), banner.adHolder.controller.slotId);
        layout(title.getWindow().getDecorView());
        return banner;
    }

    /** Two passes: the layout adds its creatives' views while it is measured. */
    static void layout(View root) {
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void titleFiveSlotShowsTheLoadedAdAtTheOptionsSize() throws Exception {
        BannerAdView banner = loadBottomBanner(RedirectMode.REDIRECT_IN_BROWSER);
        // loadBanner's 320x50 in dp; matchSize gives the slot that size too
        int width = AdSizeBase.createSize(title, 320, 50).x;
        assertEquals(width, banner.getWidth());
        assertEquals(width * 50 / 320, banner.getHeight());
        assertEquals(width, title.findViewById(R.id.viewAdBottom).getLayoutParams().width);
        assertEquals(LoadState.LOADED, banner.adHolder.controller.getState());
        // the ad's own view is placed where the layout's movie element is: its left half
        BaseAdView adView = banner.adHolder.controller.adViewRef.get();
        assertTrue(adView instanceof MoviePlayerView);
        assertSame(banner.adHolder.callbacks, adView.getParent());
        assertEquals(width / 2, adView.getWidth());
        assertEquals(banner.getHeight(), adView.getHeight());
    }

    @Test
    public void customLayoutPlacesItsCreativesAndRoutesTapsToTheirActions() throws Exception {
        BannerAdView banner = loadBottomBanner(RedirectMode.REDIRECT_IN_BROWSER);
        ItemLayoutView layout = banner.adHolder.callbacks;
        // the image creative fills the layout, scaled from its 320x50 base
        ImageView image = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ImageView) image = (ImageView) layout.getChildAt(i);
        }
        assertNotNull(image);
        assertEquals(layout.getWidth(), image.getWidth());
        assertEquals(layout.getHeight(), image.getHeight());
        WebView page = webViewIn(layout);
        assertEquals(layout.getWidth() * 200 / 320, ((ViewGroup.MarginLayoutParams) page.getLayoutParams()).leftMargin);
        assertEquals(layout.getWidth() * 80 / 320, page.getLayoutParams().width);

        // the close button's area (the last 40 of 320) closes the ad
        tap(layout, layout.getWidth() - 2, layout.getHeight() / 2f);
        assertEquals(LoadState.CLOSED, banner.adHolder.controller.getState());
    }

    static WebView webViewIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aTapOpensTheClickBeaconInTheBrowserAsDoesThePagesClickMacro() throws Exception {
        BannerAdView banner = loadBottomBanner(RedirectMode.REDIRECT_IN_BROWSER);
        ItemLayoutView layout = banner.adHolder.callbacks;
        tap(layout, 10, layout.getHeight() / 2f);
        Intent browser = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // the click beacon's address, built by the SDK's report builder from the click event
        Uri click = browser.getData();
        assertEquals("click", click.getQueryParameter("ev"));
        assertEquals("five-sample-1", click.getQueryParameter("ad"));

        // the page's click macro is a click too; its other links stay in the page
        WebView page = webViewIn(layout);
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page, "https://macro.fivecdm.com/click"));
        ShadowLooper.idleMainLooper();
        assertEquals(click, shadowOf(title).getNextStartedActivity().getData());
        assertFalse(client.shouldOverrideUrlLoading(page, "https://cdn.example/five/other.html"));
        // the close macro closes the ad
        assertTrue(client.shouldOverrideUrlLoading(page, "https://macro.fivecdm.com/closeDeprecated"));
        assertEquals(LoadState.CLOSED, banner.adHolder.controller.getState());
    }

    @Test
    public void inWebViewModeAClickOpensTheInAppWebDialog() throws Exception {
        BannerAdView banner = loadBottomBanner(RedirectMode.REDIRECT_IN_WEBVIEW);
        ItemLayoutView layout = banner.adHolder.callbacks;
        tap(layout, 10, layout.getHeight() / 2f);
        assertNull(shadowOf(title).getNextStartedActivity());
        DialogFragment dialog = (DialogFragment) title.getFragmentManager().findFragmentByTag(WebDialogFragment2.TAG);
        assertNotNull(dialog);
        WebView web = webViewIn(dialog.getDialog().findViewById(android.R.id.content));
        Uri shown = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("click", shown.getQueryParameter("ev"));
        assertEquals("five-sample-1", shown.getQueryParameter("ad"));
    }

    /** Whether the ad server got the beacon of the given event. */
    boolean beaconSent(String event) {
        return five.received.stream().anyMatch(r -> r.startsWith("GET /beacon?ev=" + event + "&"));
    }

    @Test
    public void theExpandActionOpensTheFullscreenWithItsOverlayMuteToggleAndClose() throws Exception {
        BannerAdView banner = loadBottomBanner(RedirectMode.REDIRECT_IN_BROWSER);
        CustomLayoutVideoAdController controller = (CustomLayoutVideoAdController) banner.adHolder.controller;
        BaseAdView adView = controller.adViewRef.get();
        tap(banner.adHolder.callbacks, 180, 25);
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof TransparentDialog);
        SettingsModel fullscreen = (SettingsModel) controller.fullScreenController;
        layout(dialog.getWindow().getDecorView());
        VideoOverlayView overlay = fullscreen.primaryOverlay;
        // the ad's view plays on in the overlay, with the countdown the player's progress moves
        assertSame(overlay.videoView, adView.getParent());
        ProgressView countdown = null;
        for (int i = 0; i < overlay.videoView.getChildCount(); i++) {
            if (overlay.videoView.getChildAt(i) instanceof ProgressView) countdown = (ProgressView) overlay.videoView.getChildAt(i);
        }
        assertNotNull(countdown);
        fullscreen.onSizeChanged2(3000, 15000);
        assertEquals("12", countdown.label.getText().toString());

        // the mute toggle flips the sound and shows its state
        View decor = dialog.getWindow().getDecorView();
        assertNotNull(find(decor, "sound on"));
        overlay.overlayContainer.performClick();
        assertFalse(controller.soundEnabled.get());
        assertFalse(((MoviePlayerView) adView).soundEnabled);
        idleUntil(() -> find(decor, "muted") != null);
        assertNotNull(find(decor, "muted"));
        assertNull(find(decor, "sound on"));

        // close ends the fullscreen: the ad's view is back in its slot, and the exit is reported
        ((View) find(decor, "close")).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(controller.fullScreenController);
        assertSame(banner.adHolder.callbacks, adView.getParent());
        idleUntil(() -> beaconSent("exit_full_screen"));
        assertTrue(beaconSent("exit_full_screen"));
    }

    @Test
    public void swipingTheFullscreenAdAwayClosesIt() throws Exception {
        BannerAdView banner = loadBottomBanner(RedirectMode.REDIRECT_IN_BROWSER);
        VideoAdController controller = banner.adHolder.controller;
        tap(banner.adHolder.callbacks, 180, 25);
        Dialog dialog = shownDialog();
        layout(dialog.getWindow().getDecorView());
        ItemLayoutView ad = ((SettingsModel) controller.fullScreenController).primaryOverlay.videoView;
        // a slow drag across more than half the ad's width
        long now = SystemClock.uptimeMillis();
        float y = ad.getHeight() / 2f;
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            ad.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 100, MotionEvent.ACTION_MOVE, 10 + step * ad.getWidth() / 10f, y, 0));
        }
        ad.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 10 + ad.getWidth(), y, 0));
        idleUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertNull(controller.fullScreenController);
    }
}
