package net.dalterel.pstemp.contents;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.BaseSettingActivity;
import net.dalterel.pstemp.activities.main.PrivacyPolicyActivity;
import net.dalterel.pstemp.contents.activities.CustomPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubWebServer;
import unnamed.AnswerAnimation;
import unnamed.RadioDialogFragment;
import unnamed.RadioGroupView;

/** The settings screen from the title's settings tab, and the privacy policy from its policy button. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndPolicyTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Intent startedBy(TitleActivity title, int buttonId) throws Exception {
        title.findViewById(buttonId).performClick();
        idleUntil(() -> shadowOf(title).peekNextStartedActivity() != null);
        return shadowOf(title).getNextStartedActivity();
    }

    /** The settings screen for the intent that the title's settings tab builds. */
    private static ActivityController<SettingActivity> settings() throws Exception {
        Intent intent = startedBy(startTitleAgain(), R.id.tabLabeledButtonSetting);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    private static RadioGroupView speed(SettingActivity setting) throws Exception {
        RadioGroupView radio = ((RadioDialogFragment) setting.getWidgetContent().getView(setting.settingCommonAreaTop, "qaSpeed")).radioView;
        idleUntil(() -> !radio.suppressChanges);
        return radio;
    }

    private static void tap(SettingActivity setting, String text) throws Exception {
        find(setting.getWindow().getDecorView(), text).performClick();
        idleUntil(() -> shownDialog() != null);
    }

    @Test
    public void theSettingsTabListsItsItemsAndTheSpeedIsKeptAndUsedByThePlayScreen() throws Exception {
        ActivityController<SettingActivity> controller = settings();
        SettingActivity setting = controller.get();
        View screen = setting.getWindow().getDecorView();
        for (int label : new int[] {R.string._setting_label_qa_speed, R.string._setting_label_video_type, R.string._setting_label_delete_history}) {
            assertNotNull(setting.getString(label), find(screen, setting.getString(label)));
        }
        assertEquals(BaseSettingActivity.QA_DEFAULT_VALUE, speed(setting).selectedIndex);

        // 速 (fast) asks first, then is saved
        tap(setting, "速");
        clickOnDialog("変更");
        assertEquals(setting.getString(R.string._setting_notification_changed), ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.labeledButtonHeaderHome).performClick();
        assertTrue("home closes the settings", setting.isFinishing());
        controller.pause().stop().destroy();

        // after a restart the screen shows it, and the play screen answers at that speed
        assertEquals(2, speed(settings().get()).selectedIndex);
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        title._startPlayActivity("");
        CustomPlayActivity play = Robolectric.buildActivity(CustomPlayActivity.class, shadowOf(title).getNextStartedActivity()).setup().get();
        assertEquals(900, ((AnswerAnimation) play.questionary.answerPanel).delay);
    }

    @Test
    public void cancelKeepsTheSpeedAndResetRestoresTheDefault() throws Exception {
        SettingActivity setting = settings().get();
        RadioGroupView radio = speed(setting);
        tap(setting, "遅");
        clickOnDialog("キャンセル");
        assertEquals("中 shows again", radio.mainColor, ((TextView) radio.radioButtons.get(1)).getCurrentTextColor());
        assertEquals(1, BaseSettingActivity.getSettingOfQASpeed(setting));

        tap(setting, "遅");
        clickOnDialog("変更");
        // a confirmed change is the radio's choice: the earlier 中 can be chosen again
        tap(setting, "中");
        clickOnDialog("変更");
        assertEquals(1, radio.selectedIndex);
        assertEquals(1, BaseSettingActivity.getSettingOfQASpeed(setting));
        tap(setting, "遅");
        clickOnDialog("変更");
        tap(setting, "タイプ２");
        clickOnDialog("変更");
        assertEquals(BaseSettingActivity.VIDEO_TYPE_1, BaseSettingActivity.VIDEO_TYPE);

        setting.findViewById(R.id.btnInitialize).performClick();
        idleUntil(() -> shownDialog() != null);
        clickOnDialog("変更");
        assertEquals(setting.getString(R.string._setting_notification_initialize), ShadowToast.getTextOfLatestToast());
        assertEquals(BaseSettingActivity.QA_DEFAULT_VALUE, BaseSettingActivity.getSettingOfQASpeed(setting));
        assertEquals(BaseSettingActivity.QA_DEFAULT_VALUE, radio.selectedIndex);
        assertEquals(BaseSettingActivity.VIDEO_TYPE_DEFAULT_VALUE, BaseSettingActivity.VIDEO_TYPE);
    }

    @Test
    public void deleteHistoryClearsASavedResultAndIsOffWithoutOne() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("ResultData", 0).edit().putInt("percent", 80).commit();
        SettingActivity setting = settings().get();
        tap(setting, "診断履歴の削除");
        clickOnDialog("削除");
        assertEquals(setting.getString(R.string._setting_notification_history_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(setting.getSharedPreferences("ResultData", 0).getAll().isEmpty());
        View button = find(setting.getWindow().getDecorView(), "履歴はまだありません");
        assertFalse("no history left: the button is off", button.isClickable());
    }

    @Test
    public void thePolicyButtonShowsThePolicyAndHomeGoesBack() throws Exception {
        TitleActivity title = startTitleAgain();
        Intent intent = startedBy(title, R.id.labeledButtonHeaderPolicy);
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        String url = shadowOf((WebView) policy.findViewById(R.id.webViewPrivacyPolicy)).getLastLoadedUrl();
        assertEquals(policy.getString(R.string.webview_privacy_policy_html_path), url);
        // the page that address names is in the app's assets
        try (InputStream page = policy.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy policy</h1>"));
        }

        policy.findViewById(R.id.labeledButtonHeaderHome).performClick();
        assertTrue(policy.isFinishing());
    }
}
