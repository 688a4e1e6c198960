package net.dalterel.pstemp.activities.main;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubWebServer;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.CustomDialog;

/** The Mini Dalterel card list and its mini test result, with the cards of stubs/data/shindan-app.example. */
@RunWith(RobolectricTestRunner.class)
public class MiniDalterelTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The screen as its declared intent starts it, with the title's settings in "config". */
    private static MiniDalterelActivity open() {
        AdConfig config = new AdConfig();
        config.loadAdSettings(Robolectric.buildActivity(Activity.class).get());
        // The title screen, which runs first, holds its settings there too (TitleBaseActivity).
        AdManager.config = config;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniDalterelActivity.class).putExtra("config", config);
        return Robolectric.buildActivity(MiniDalterelActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardListLoadsTheCardsAndTheirThumbnails() throws Exception {
        MiniDalterelActivity activity = open();
        idleUntil(() -> activity.cards.size() == 2 && activity.cards.get(0).icon != null && activity.cards.get(1).icon != null
                && activity.cards.get(0).adBitmaps != null);
        assertEquals("新着順", activity.sortLabel.getText().toString());
        ListView list = activity.cardListView;
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("旅のスタイル診断", text(row, R.id.test_title));
        assertEquals("by dalterel", text(row, R.id.name));
        assertEquals("45回", text(row, R.id.play_count));
        assertEquals(4.25f, ((RatingBar) row.findViewById(R.id.star_rating)).getRating(), 0.001f);
        assertNotNull(((ImageView) row.findViewById(R.id.test_ic)).getDrawable());
        // The first card carries the ad strip with the list's ad image.
        View first = list.getAdapter().getView(0, null, list);
        assertNotNull(((ImageView) first.findViewById(R.id.scroll_ad_img)).getDrawable());
    }

    /** Serves this card list at the list's address, from a folder that holds it alone, in place of stubs/data's. */
    private void serveCardList(JSONObject json) throws Exception {
        File data = Files.createTempDirectory("cards").toFile();
        File list = new File(data, "shindan-app.example/mt/list");
        list.mkdirs();
        Files.write(new File(list, "index.json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new StubWebServer(data, 443);
        server.server.start();
    }

    /** The card list of stubs/data. */
    private static JSONObject cardList() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/shindan-app.example/mt/list/index.json")), StandardCharsets.UTF_8));
    }

    @Test
    public void cardNobodyHasRatedYetShowsNoStars() throws Exception {
        JSONObject json = cardList();
        json.getJSONArray("contents").getJSONObject(1).put("rate_count", "0").put("rate_sum", "0");
        serveCardList(json);
        MiniDalterelActivity activity = open();
        idleUntil(() -> activity.cards.size() == 2);
        ListView list = activity.cardListView;
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("旅のスタイル診断", text(row, R.id.test_title));
        assertEquals(0f, ((RatingBar) row.findViewById(R.id.star_rating)).getRating(), 0.001f);
    }

    @Test
    public void cardListWithNoCardsShowsAnEmptyList() throws Exception {
        serveCardList(cardList().put("contents", new JSONArray()));
        MiniDalterelActivity activity = open();
        idleUntil(() -> activity.cardListView.getAdapter() != null);
        assertEquals("新着順", activity.sortLabel.getText().toString());
        assertEquals(0, activity.cardListView.getAdapter().getCount());
    }

    /** Plays the deprecated play screen as the start button's intent opens it, one answer per question. */
    private static Intent play(Intent intent, String... answers) throws Exception {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        for (String answer : answers) {
            idleUntil(() -> play.buttonAnimator.clickable);
            find(play.buttonAnimator.container, answer).performClick();
        }
        return shadowOf(play).getNextStartedActivity();
    }

    @Test
    public void tappedCardLoadsItsContentsAndItsTestEndsOnTheMiniResult() throws Exception {
        MiniDalterelActivity activity = open();
        idleUntil(() -> activity.cards.size() == 2);
        activity.cardListView.performItemClick(null, 0, 0);
        CustomDialog dialog = (CustomDialog) shownDialog();
        assertEquals("朝型夜型診断", dialog.titleText.getText().toString());
        idleUntil(() -> "診断スタート".equals(dialog.startButton.getText().toString()));
        assertEquals("朝型か夜型かを3問で診断します。", dialog.descriptionText.getText().toString());
        dialog.startButton.performClick();
        Intent next = play(shadowOf(activity).getNextStartedActivity(), "はい", "ときどき", "いいえ");
        assertEquals(MiniDalterelResultActivity.class.getName(), next.getComponent().getClassName());
        MiniDalterelResultActivity result = Robolectric.buildActivity(MiniDalterelResultActivity.class, next).setup().get();
        idleUntil(() -> result.bgImage.getDrawable() != null && result.charaImage.getDrawable() != null);
        assertEquals("あなたの朝型度は", result.headText.getText().toString());
        assertEquals("50", result.valueText.getText().toString());
        assertEquals("です。", result.footText.getText().toString());
        // The close button asks for a review first; "タイトルへ" closes the result.
        Button close = result.findViewById(R.id.result_back_btn);
        assertEquals("Back", close.getText().toString());
        close.performClick();
        clickOnDialog("タイトルへ");
        assertTrue(result.isFinishing());
    }

    @Test
    public void cardWhoseContentsCantBeFetchedShowsTheErrorAndNoStart() throws Exception {
        MiniDalterelActivity activity = open();
        idleUntil(() -> activity.cards.size() == 2);
        server.stop();
        activity.cardListView.performItemClick(null, 1, 1);
        CustomDialog dialog = (CustomDialog) shownDialog();
        idleUntil(() -> "データを取得できませんでした。".equals(dialog.descriptionText.getText().toString()));
        assertEquals("データを取得できませんでした。", dialog.descriptionText.getText().toString());
        assertFalse(dialog.startButton.hasOnClickListeners());
        server = StubWebServer.start();
    }
}
