package net.dalterel.pstemp.contents.activities;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.hasImage;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.CustomResultActivity;
import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubWebServer;
import unnamed.EditTextDialogFragment;

/** The main diagnosis as the title starts it: the name, the questions, the result and its history. */
@RunWith(RobolectricTestRunner.class)
public class PlayAndResultTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The play screen for the intent that the title's name dialog builds (TitleBaseActivity._startPlayActivity). */
    private static CustomPlayActivity play(String name) throws Exception {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        title._startPlayActivity(name);
        Intent intent = shadowOf(title).getNextStartedActivity();
        CustomPlayActivity play = Robolectric.buildActivity(CustomPlayActivity.class, intent).setup().get();
        idleUntil(() -> question(play).equals(play.questionary.session.getCurrentQuestion().name));
        return play;
    }

    private static String question(CustomPlayActivity play) {
        return play.questionary.timer.viewHolder.headerText.getText().toString();
    }

    /** Taps an answer once all the question's answer buttons have slid in, as a person would. */
    private static void answer(CustomPlayActivity play, int choice) throws Exception {
        View button = play.questionary.timer.viewHolder.itemLayouts.get(choice);
        View last = play.questionary.timer.viewHolder.itemLayouts.get(play.questionary.session.getCurrentQuestion().getAnswers().size() - 1);
        idleUntil(() -> last.isShown() && button.isShown() && button.isClickable());
        button.performClick();
        idleUntil(() -> shownDialog() != null || question(play).length() > 0);
    }

    private static void waitForDialog(String text) throws Exception {
        idleUntil(() -> shownDialog() != null && find(shownDialog().getWindow().getDecorView(), text) != null);
        assertNotNull(text + " shows", shownDialog());
    }

    /** The result screen for the intent that the play screen builds when it finishes with these answers. */
    private static ActivityController<CustomResultActivity> result(String name, int highAnswers) throws Exception {
        CustomPlayActivity play = play(name);
        for (int i = 0; i < play.questionary.session.getQuestionCount(); i++) {
            play.questionary.session.currentIndex = i;
            play.questionary.session.getCurrentQuestion().setSelectedIndex(i < highAnswers ? 0 : 2);
        }
        play.onFinish();
        Intent intent = shadowOf(play).getNextStartedActivity();
        assertEquals(CustomResultActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CustomResultActivity> controller = Robolectric.buildActivity(CustomResultActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    @Test
    public void theNameGivenOnTheTitleReachesThePlayScreen() throws Exception {
        TitleActivity title = startTitleAgain();
        title.findViewById(R.id.menu_btn_play).performClick();
        idleUntil(() -> shownDialog() != null);
        clickOnDialog("スタート");
        Dialog nameDialog = shownDialog();
        assertNotNull(find(nameDialog.getWindow().getDecorView(), title.getString(R.string._dialog_replace_name_text)));

        // the name form opens its input dialog; what is entered there fills the form
        title.etUnitReplaceName.divider.performClick();
        idleUntil(() -> title.getSupportFragmentManager().findFragmentByTag(String.valueOf(title.etUnitReplaceName.requestCode)) != null);
        EditTextDialogFragment input = (EditTextDialogFragment) title.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(title.etUnitReplaceName.requestCode));
        input.views.editText.setText("  太郎 ");
        input.views.enterButton.getChildAt(0).performClick();
        idleUntil(() -> "太郎".equals(title.etUnitReplaceName.value));
        assertEquals("太郎", title.etUnitReplaceName.value);

        nameDialog.findViewById(R.id.btnRight).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        assertEquals(CustomPlayActivity.class.getName(), intent.getComponent().getClassName());
        CustomPlayActivity play = Robolectric.buildActivity(CustomPlayActivity.class, intent).setup().get();
        // the first question names the player
        idleUntil(() -> question(play).startsWith("太郎さんは"));
        assertTrue(question(play), question(play).startsWith("太郎さんは"));
    }

    @Test
    public void everyAnswerAdvancesThroughTheMidPlayStepToTheResult() throws Exception {
        CustomPlayActivity play = play("");
        assertTrue("no name: the question says その人", question(play).startsWith("その人は"));
        int count = play.questionary.session.getQuestionCount();
        assertEquals(20, count);
        for (int i = 0; i < count; i++) {
            final int index = i;
            // the next question comes once the answer's animation has run
            idleUntil(() -> play.questionary.session.currentIndex == index);
            assertEquals(i, play.questionary.session.currentIndex);
            answer(play, i < 16 ? 0 : 2);
            assertEquals("the gauge follows", i + 1, play.gauge.currentValue);
            if (i == 0) {
                waitForDialog("初回ヒント（1/3）"); // first play: hints, once the answer's animation has run
                clickOnDialog("OK");
            } else if (i == 1) {
                waitForDialog("初回ヒント（2/3）");
                clickOnDialog("OK");
                waitForDialog("初回ヒント（3/3）");
                clickOnDialog("OK");
            } else if (i == count / 2 - 1) {
                // half way: the video step (the ad stand-in plays its empty video through)
                waitForDialog("折り返し地点");
                clickOnDialog("OK");
                waitForDialog("中間集計");
                clickOnDialog("OK");
                waitForDialog(play.getString(R.string._play_btn_truning_point_check));
                clickOnDialog(play.getString(R.string._play_btn_truning_point_check));
                waitForDialog("途中結果");
                clickOnDialog("OK");
            }
        }
        waitForDialog("回答終了");
        clickOnDialog("OK");
        waitForDialog("最終集計");
        clickOnDialog("OK");
        waitForDialog(play.getString(R.string._play_btn_go_result));
        clickOnDialog(play.getString(R.string._play_btn_go_result));

        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(CustomResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(80, result.getIntExtra("percent", 0)); // 32 of 40 points
        assertEquals("高い適性があります。", result.getStringExtra("detail"));
        assertEquals(20, result.getIntegerArrayListExtra("selectedRates").size());
        assertEquals("その人", result.getStringExtra("replaceName"));
    }

    @Test
    public void theResultShowsTheOutcomeSharesItAndGoesHome() throws Exception {
        startTitleAgain(); // the app info (the result's web banner) comes in at the title
        CustomResultActivity result = result("花子", 16).get();
        idleUntil(() -> "80".equals(((TextView) result.findViewById(R.id.result_value_text)).getText().toString()));
        assertEquals("80", ((TextView) result.findViewById(R.id.result_value_text)).getText().toString());
        assertEquals("%", ((TextView) result.findViewById(R.id.result_value_unit_last)).getText().toString());
        assertEquals("高い適性があります。", result.tvDetail.getText().toString());
        assertTrue("the motif image", hasImage(result.resultMotifArea));
        assertEquals("花子さん", result.getSharedPreferences("ResultData", 0).getString("replaceName", ""));

        // the chart page gets the five chart values once it has loaded
        WebView chart = result.findViewById(R.id.wvGraph);
        assertEquals(result.GRAPH_URL, shadowOf(chart).getLastLoadedUrl());
        shadowOf(chart).getWebViewClient().onPageFinished(chart, result.GRAPH_URL);
        assertEquals("javascript:showGraph(100,80,80,80,80)", shadowOf(chart).getLastEvaluatedJavascript());

        // the web banner from the app info, answered by the stand-in server
        WebView banner = (WebView) ((ViewGroup) result.findViewById(R.id.bigBannerArea)).getChildAt(0);
        String url = shadowOf(banner).getLastLoadedUrl();
        assertEquals("https://app-banner.example/banner_ad/switch.html", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }

        // share: the result image and the share message
        result.findViewById(R.id.btnShare).performClick();
        idleUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals(result.getShareMessage(), share.getStringExtra(Intent.EXTRA_TEXT));

        // home asks for a review first, then closes the result
        result.findViewById(R.id.btnBackHome).performClick();
        waitForDialog(result.getString(R.string._common_btn_back_home));
        clickOnDialog(result.getString(R.string._common_btn_back_home));
        assertTrue(result.isFinishing());
    }

    @Test
    public void savingTheResultImageWhereItsFolderCannotBeMadeReportsTheFailure() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a plain file where the ShindanResult folder goes: the image cannot be written
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ShindanResult").createNewFile());
        CustomResultActivity result = result("花子", 16).get();

        View save = result.findViewById(R.id.saveResultViewArea).findViewById(R.id.btnSave);
        assertNotNull(find(save, "結果を画像として保存♪"));
        save.performClick();
        waitForDialog("画像キャプチャ");
        clickOnDialog("OK");
        assertEquals("保存に失敗しました", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFinishedResultIsListedByTheTitleHistoryAndReopens() throws Exception {
        result("", 0).pause().stop().destroy(); // every answer lowest: 0 %

        TitleActivity title = startTitleAgain();
        title.findViewById(R.id.btnHistory).performClick();
        waitForDialog(String.format(title.getString(R.string._dialog_history_text_active), title.history.date));
        clickOnDialog("結果を見る");
        Intent intent = shadowOf(title).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("historyMode", false));

        ActivityController<CustomResultActivity> controller = Robolectric.buildActivity(CustomResultActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        CustomResultActivity history = controller.get();
        assertEquals(0, history.getResultPercent());
        assertEquals("控えめな傾向があります。", history.tvDetail.getText().toString());
    }
}
