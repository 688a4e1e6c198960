package net.dalterel.pstemp.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.hasImage;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;
import net.dalterel.pstemp.activities.main.PrivacyPolicyActivity;
import net.dalterel.pstemp.activities.main.PuzzleActivity;
import net.dalterel.pstemp.framework.TrackingApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.FiveAdServer;
import stubserver.StubWebServer;
import unnamed.AdManagerSingleton;
import unnamed.AdxRewardedVideoWrapper;
import unnamed.LorlevikRewardedVideoWrapper;


/** The launcher's title screen, as the app starts it, with the stand-in servers of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {
    private StubWebServer server;
    private TitleActivity activity;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Starts the launcher; the app-info answer sets up the ads and, on a first launch, shows the welcome. */
    private ActivityController<TitleActivity> launch(boolean firstTime) throws Exception {
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        activity = controller.get();
        idleUntil(() -> activity.bannerAdSettingLoaded && (!firstTime || shownDialog() != null));
        return controller;
    }

    /** A launch after the first one: the launch info is saved, so no welcome dialogs. */
    private void launchAgain() throws Exception {
        ActivityController<TitleActivity> first = launch(true);
        activity.history.saveLaunchInfo();
        first.pause().stop().destroy();
        launch(false);
        assertNull(shownDialog());
    }

    @Test
    public void titleShowsItsMenuAndTheFirstLaunchDialogsCloseOnOk() throws Exception {
        launch(true);
        for (int id : new int[] {R.id.menu_btn_play, R.id.menu_btn_puzzle, R.id.menu_btn_minishindan, R.id.menu_btn_dalterel,
                R.id.btnHistory, R.id.labeledButtonHeaderPolicy, R.id.labeledButtonHeaderNewApp}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        View welcome = shownDialog().getWindow().getDecorView();
        assertNotNull(find(welcome, activity.getString(R.string._dialog_inform_text_first)));
        assertTrue("the motif image", hasImage(welcome));

        clickOnDialog("OK");
        assertNotNull("the ad notice follows", find(shownDialog().getWindow().getDecorView(), "広告について"));
    }

    @Test
    public void backAsksBeforeFinishing() throws Exception {
        launchAgain();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        clickOnDialog("キャンセル");
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        clickOnDialog("アプリを終了");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUpdatedAppSaysSoOnceInsteadOfTheWelcome() throws Exception {
        ActivityController<TitleActivity> first = launch(true);
        activity.history.saveLaunchInfo();
        activity.getSharedPreferences("Launch", 0).edit().putString("version", "0.9").commit();
        first.pause().stop().destroy();

        launch(true);
        View update = shownDialog().getWindow().getDecorView();
        assertNotNull(find(update, activity.getString(R.string._dialog_inform_text_update)));
        assertTrue("the motif image", hasImage(update));
        clickOnDialog("OK");
        assertEquals(activity.getVersionName(), activity.getSharedPreferences("Launch", 0).getString("version", ""));
    }

    @Test
    public void withoutTheAppInfoServerTheLocalAdSettingsStayAndTheWelcomeStillShows() throws Exception {
        server.stop();
        Robolectric.buildActivity(TitleActivity.class).setup();
        idleUntil(() -> shownDialog() != null);

        assertNotNull(find(shownDialog().getWindow().getDecorView(), "ようこそ！"));
        TrackingApp app = (TrackingApp) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.banner_home_300_200_history_dialog), app.getBannerAdMap().get("banner_home_300_200_history_dialog"));
    }

    private Intent startedBy(int buttonId) {
        activity.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuButtonsStartWhatTheyName() throws Exception {
        launchAgain();
        assertEquals(PuzzleActivity.class.getName(), startedBy(R.id.menu_btn_puzzle).getComponent().getClassName());
        assertEquals(MiniShindanActivity.class.getName(), startedBy(R.id.menu_btn_minishindan).getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(), startedBy(R.id.labeledButtonHeaderPolicy).getComponent().getClassName());
        Intent browser = startedBy(R.id.menu_btn_dalterel);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.url_dalterel_home)), browser.getData());

        // play asks first, then for the name (PlayAndResultTest goes on from there)
        assertNull(startedBy(R.id.menu_btn_play));
        clickOnDialog("スタート");
        assertNotNull(find(shownDialog().getWindow().getDecorView(), activity.getString(R.string._dialog_replace_name_text)));
        shownDialog().dismiss();

        // no result yet: the history dialog says so
        assertNull(startedBy(R.id.btnHistory));
        assertNotNull(find(shownDialog().getWindow().getDecorView(), activity.getString(R.string._dialog_history_text_nonactive)));
    }

    @Test
    public void titleAdsRunThroughTheStandInsWithSettingsFromTheAppInfoServer() throws Exception {
        ((FiveAdServer) server.hostHandlers.get(FiveAdServer.HOST)).fill = false;
        launch(true);
        TrackingApp app = (TrackingApp) RuntimeEnvironment.getApplication();
        // a value that only the server's answer holds (stubs/data/diagnosis.example/external/appinfo)
        assertEquals("https://ads.example/banner/house.html", app.getBannerAdMap().get("banner_home_300_200_history_dialog"));
        assertEquals("five", app.getBannerAdMap().get("banner_home_320_50_bottom"));
        assertTrue(AdManagerSingleton.isInitialized());
        // Five answers no fill: its bottom slot stays empty
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.viewAdBottom)).getChildCount());
        // the bonus video units follow the server's networks
        assertTrue(activity.bonusVideoAdsWrapper.mainUnit.ad instanceof AdxRewardedVideoWrapper);
        assertTrue(activity.bonusVideoAdsWrapper.subUnit.ad instanceof LorlevikRewardedVideoWrapper);
        assertFalse(activity.isFinishing());
    }
}
