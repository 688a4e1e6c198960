package net.dalterel.pstemp.activities.deprecated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import jp.maio.sdk.android.MaioAds;

import net.dalterel.pstemp.Screens;
import net.dalterel.pstemp.activities.base.BaseResultActivity;
import net.dalterel.pstemp.activities.main.MiniDalterelResultActivity;
import net.dalterel.pstemp.activities.main.ResultActivity;
import net.dalterel.pstemp.contents.ConstChild;
import net.dalterel.pstemp.patch.PatchTitleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import stubserver.StubWebServer;

import unnamed.AdConfig;
import unnamed.AdNetworkManager;
import unnamed.AdManager;
import unnamed.RandomPicker;
import unnamed.SharedState;

/** The older title, its quiz screen and the patch build's screens. */
@RunWith(RobolectricTestRunner.class)
public class DeprecatedScreensTest {

    /** Lets the typewriter and the answer buttons run to their end. */
    private static void idle() {
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
    }

    private static String question(Activity play) {
        return ((TextView) play.findViewById(R.id.text_top)).getText().toString();
    }

    /** The intent the old title's start button builds. */
    private static Intent startFromOldTitle() {
        OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
        title.startBtn.performClick();
        return shadowOf(title).getNextStartedActivity();
    }

    /** Answers every question with the answer at pick of those its RandomPicker dealt; the points. */
    private static int answerAll(PlayActivity play, int pick) {
        int sum = 0;
        for (int q = 0; q < play.contentsLoader.questionCount; q++) {
            idle();
            RandomPicker dealt = play.contentsLoader.currentQuestion();
            assertEquals(dealt.getPhrase(), question(play));
            Button answer = play.buttonAnimator.buttons.get(pick);
            assertEquals(dealt.picked.get(pick), answer.getText().toString());
            sum += dealt.pickedIds.get(pick);
            answer.performClick();
        }
        return sum;
    }

    @Test
    public void oldTitleAnimatesItsButtonsStartsTheOldQuizAndShowsItsCutin() throws Exception {
        OldTitleActivity title = Robolectric.buildActivity(OldTitleActivity.class).setup().get();
        // the buttons fade in once the title has shown for 3 s
        assertNull(title.startBtn.getAnimation());
        boolean animated = false;
        for (int i = 0; i < 500 && !animated; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            animated = title.startBtn.getAnimation() != null && title.dalterelBtn.getAnimation() != null;
        }
        assertTrue(animated);

        title.startBtn.performClick();
        Intent play = shadowOf(title).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(title.titleConfig.designType, ((AdConfig) play.getSerializableExtra("config")).designType);

        // back shows the cut-in: its page comes from the stand-in server, its close button shuts it
        title.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(title.cutinDialog.isShowing());
        String url = shadowOf((WebView) title.cutinDialog.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(title.getString(R.string.url_webview_cutin), url);
        StubWebServer server = StubWebServer.start();
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        } finally {
            server.stop();
        }
        title.cutinDialog.findViewById(R.id.web_d_btn2).performClick();
        assertFalse(title.cutinDialog.isShowing());
    }

    @Test
    public void oldQuizTypesEachQuestionTakesTheDealtAnswersAndEndsOnTheResult() {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, startFromOldTitle()).setup().get();
        int sum = answerAll(play, 1);
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(ConstChild.RESULT_CLASS.getName(), result.getComponent().getClassName());
        // every dealt answer list scores 0 to 2, so the percent is the points over twice the count
        int percent = Math.round(sum * 100 / (2 * play.contentsLoader.questionCount));
        assertEquals(percent, ((AdConfig) result.getSerializableExtra("config")).selectedIndex);
        assertTrue(play.isFinishing());
        // the result shows the played contents' detail for that percent
        ResultActivity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().windowFocusChanged(true).get();
        idle();
        String detail = play.contentsLoader.questionData.details.get(BaseResultActivity.getDetailIndex(percent));
        assertEquals(detail, ((TextView) shown.findViewById(R.id.result_detail_txt)).getText().toString());
    }

    /** Plays the old quiz from its title with every first answer, up to the to-result dialog. */
    private PlayActivity playToTheResultDialog() throws Exception {
        PlayActivity.sharedState = null;
        AdNetworkManager.maioListener = null; // an earlier test's screen, whose points are gone
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, startFromOldTitle()).setup().get();
        idle();
        answerAll(play, 0);
        idle();
        return play;
    }

    @Test
    public void theOldQuizVideoPlaysThroughMaioFromTheToResultDialogAndCountsItsPoint() throws Exception {
        MaioAds.fill = true;
        try {
            PlayActivity play = playToTheResultDialog();
            // a video can show: the to-result dialog asks for it instead of starting the result
            SharedState dialog = PlayActivity.sharedState;
            assertTrue(dialog.isShowing());
            dialog.startButton.performClick();
            idle();
            assertEquals("1ポイント獲得（計1ポイント）", ShadowToast.getTextOfLatestToast());
            assertEquals("結果を見る", dialog.startButton.getText().toString());
        } finally {
            MaioAds.fill = false;
        }
    }

    @Test
    public void aSkippedOldQuizVideoCountsNoPointButStillReadiesTheResult() throws Exception {
        MaioAds.fill = true;
        try {
            PlayActivity play = playToTheResultDialog();
            SharedState dialog = PlayActivity.sharedState;
            dialog.startButton.performClick();
            // the viewer skips the video (the stand-in would play it through)
            MaioAds.handler.removeCallbacksAndMessages(null);
            MaioAds.listener.onOpenAd("zone");
            MaioAds.listener.onStartedAd("zone");
            MaioAds.listener.onFinishedAd(5, true, 30, "zone");
            MaioAds.listener.onClosedAd("zone");
            idle();
            assertEquals(0, play.getVideoPointInstance().getTotal());
            assertEquals("結果を見る", dialog.startButton.getText().toString());
        } finally {
            MaioAds.fill = false;
        }
    }

    @Test
    public void theOldQuizPlayScreenShowsItsDfpBottomBannerOrLeavesItEmptyOnNoFill() {
        PublisherAdView.fill = true;
        try {
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, startFromOldTitle()).setup().get();
            assertNotNull("bottom banner", Screens.find(play.findViewById(R.id.ad_bottom_lay), "広告"));

            PublisherAdView.fill = false;
            PlayActivity noFill = Robolectric.buildActivity(PlayActivity.class, startFromOldTitle()).setup().get();
            assertNull(Screens.find(noFill.findViewById(R.id.ad_bottom_lay), "広告"));
        } finally {
            PublisherAdView.fill = false;
        }
    }

    @Test
    public void miniTestEndsOnTheMiniResult() throws Exception {
        AdManager.contentsObj = new JSONObject("{\"questions\":[{\"q1_1\":\"Mini?\"}],"
                + "\"answers\":[{\"q1\":[{\"q1_a1_1\":\"Yes\",\"q1_a1_2\":\"No\"}]}],"
                + "\"rates\":[{\"q1\":[{\"q1_a1_1\":1,\"q1_a1_2\":0}]}],\"details\":[{\"d_1\":\"d\"}]}");
        Intent intent = startFromOldTitle().putExtra("mt", true);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        answerAll(play, 0);
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(MiniDalterelResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("is_mt", false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void patchScreensRunAndAClosedVideoAddsItsPoint() throws Exception {
        // the name the titles start when ps_mode is off: the patch play screen, with its own settings
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("net.dalterel.pstemp.contents.MainActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), main);
        PlayActivity play = (PlayActivity) Robolectric.buildActivity(main, intent).setup().get();
        idle();
        assertEquals(play.contentsLoader.currentQuestion().getPhrase(), question(play));

        // a video watched from the to-result dialog: its close adds the point and readies the result
        SharedState dialog = new SharedState(play);
        dialog.activity = play;
        dialog.show();
        PlayActivity.sharedState = dialog;
        MaioAds.listener.onFinishedAd(30, false, 30, "zone");
        MaioAds.listener.onClosedAd("zone");
        assertEquals("1ポイント獲得（計1ポイント）", ShadowToast.getTextOfLatestToast());
        assertEquals("結果を見る", dialog.startButton.getText().toString());

        // the patch title puts its info button on the screen and keeps it through its lifecycle
        PatchTitleActivity patchTitle = Robolectric.buildActivity(PatchTitleActivity.class).setup().pause().resume().get();
        assertNotNull(patchTitle.findViewById(R.id.title_info_btn));
    }
}
