package net.dalterel.pstemp.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.main.MiniShindanActivity;
import net.dalterel.pstemp.activities.main.PrivacyPolicyActivity;
import net.dalterel.pstemp.activities.main.PuzzleActivity;
import net.dalterel.pstemp.contents.activities.CustomPlayActivity;
import net.dalterel.pstemp.framework.TrackingApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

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

    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasImage(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasImage(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Clicks the button with this text on the dialog that shows, and lets the app go on. */
    private static void clickOnDialog(String text) throws Exception {
        Dialog dialog = shownDialog();
        assertNotNull("a dialog shows", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " on the dialog", button);
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
        idleUntil(() -> shownDialog() != dialog);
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

        // play asks first, then opens the play screen
        assertNull(startedBy(R.id.menu_btn_play));
        clickOnDialog("スタート");
        assertEquals(CustomPlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // no result yet: the history dialog says so
        assertNull(startedBy(R.id.btnHistory));
        assertNotNull(find(shownDialog().getWindow().getDecorView(), activity.getString(R.string._dialog_history_text_nonactive)));
    }

    @Test
    public void titleAdsRunThroughTheStandInsWithSettingsFromTheAppInfoServer() throws Exception {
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
