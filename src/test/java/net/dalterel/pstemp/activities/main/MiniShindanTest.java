package net.dalterel.pstemp.activities.main;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.TitleActivity;
import net.dalterel.pstemp.contents.activities.CustomMiniShindanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubWebServer;
import unnamed.ColorToast;

/** The mini shindan as the title starts it: the list from the shindan server, an entry's play and its result. */
@RunWith(RobolectricTestRunner.class)
public class MiniShindanTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The list screen for the intent that the title's mini shindan button builds. */
    private static MiniShindanActivity list() throws Exception {
        TitleActivity title = startTitleAgain();
        title.findViewById(R.id.menu_btn_minishindan).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        MiniShindanActivity list = Robolectric.buildActivity(MiniShindanActivity.class, intent).setup().get();
        idleUntil(() -> shownDialog() != null && shownDialog() != list.progressDialog);
        return list;
    }

    private static String dialogText(String text) {
        return find(shownDialog().getWindow().getDecorView(), text) != null ? text : null;
    }

    @Test
    public void theListShowsTheServersEntries() throws Exception {
        MiniShindanActivity list = list();
        assertNotNull(dialogText("診断は定期的に追加されます。（診断数2件）"));
        clickOnDialog("OK");
        ListView view = list.listView;
        assertEquals(2, view.getCount());
        assertNotNull(find(view, "朝型夜型診断"));
        assertNotNull(find(view, "考える派か動く派か"));
        assertEquals(View.VISIBLE, view.getChildAt(0).findViewById(R.id.tagNewArrival).getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).findViewById(R.id.tagNewArrival).getVisibility());
    }

    @Test
    public void withoutTheServerTheListSaysItHoldsNone() throws Exception {
        server.stop();
        MiniShindanActivity list = list();
        assertNotNull(dialogText("診断は定期的に追加されます。（診断数0件）"));
        assertEquals(0, list.shindanList.size());
    }

    /** Taps an entry and starts it on the start dialog: the play screen's intent, with the server's contents. */
    private static Intent start(int entry) throws Exception {
        MiniShindanActivity list = list();
        clickOnDialog("OK");
        list.listView.performItemClick(list.listView.getChildAt(entry), entry, list.adapter.getItemId(entry));
        idleUntil(() -> shownDialog() != null && dialogText("スタート") != null);
        clickOnDialog("スタート");
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(V2MiniShindanPlayActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps an entry, starts it on the start dialog and plays it with these answers (0 = はい, 2 = いいえ). */
    private static Intent play(int entry, int... answers) throws Exception {
        Intent intent = start(entry);
        V2MiniShindanPlayActivity play = Robolectric.buildActivity(V2MiniShindanPlayActivity.class, intent).setup().get();
        for (int answer : answers) {
            // all the answers have slid in
            idleUntil(() -> play.questionary.timer.viewHolder.itemLayouts.stream().allMatch(b -> b.isShown() && b.isClickable()));
            play.questionary.timer.viewHolder.itemLayouts.get(answer).performClick();
        }
        for (String button : new String[] {"OK", "OK", play.getString(R.string._play_btn_go_result)}) {
            idleUntil(() -> shownDialog() != null && dialogText(button) != null);
            clickOnDialog(button);
        }
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(CustomMiniShindanResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void anEntryPlaysToItsResult() throws Exception {
        Intent intent = play(0, 0, 0, 0, 2); // 6 of 8 points: 75 %
        assertEquals("朝型です。", intent.getStringExtra("detail"));
        CustomMiniShindanResultActivity result = Robolectric.buildActivity(CustomMiniShindanResultActivity.class, intent).setup().get();
        assertEquals("あなたの朝型度", ((TextView) result.resultView.findViewById(R.id.tvResultTitle)).getText().toString());
        assertEquals("朝型です。", ((TextView) result.resultView.findViewById(R.id.tvResultDetail)).getText().toString());
    }

    @Test
    public void theOlderPlayScreenRunsTheSameContents() throws Exception {
        MiniShindanActivity list = list();
        clickOnDialog("OK");
        list.listView.performItemClick(list.listView.getChildAt(1), 1, list.adapter.getItemId(1));
        idleUntil(() -> shownDialog() != null && dialogText("スタート") != null);
        clickOnDialog("スタート");
        Intent intent = shadowOf(list).getNextStartedActivity().setClass(list, MiniShindanPlayActivity.class);
        MiniShindanPlayActivity play = Robolectric.buildActivity(MiniShindanPlayActivity.class, intent).setup().get();
        playOlder(play, 0, 2, 0, 2);
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(CustomMiniShindanResultActivity.class.getName(), result.getComponent().getClassName());
        // rates 1, -1, 1, -1: the odd answers sum below zero, the even ones above
        assertEquals("行動的な協調派", result.getStringExtra("detail"));
    }

    @Test
    public void contentsThatAreNotJsonCloseThePlayScreenWithItsMessage() throws Exception {
        Intent intent = start(0).putExtra("Contents", "<html>503 Service Unavailable</html>");
        V2MiniShindanPlayActivity play = Robolectric.buildActivity(V2MiniShindanPlayActivity.class, intent).create().get();
        assertTrue(play.isFinishing());
        assertEquals("診断データの取得に失敗しました>_<", ((ColorToast) ShadowToast.getLatestToast()).messageView.getText().toString());
    }

    @Test
    public void theOlderPlayScreenPlaysALaterQuestionWithFewerAnswers() throws Exception {
        Intent intent = start(1).setClass(RuntimeEnvironment.getApplication(), MiniShindanPlayActivity.class);
        // the second question offers only はい and どちらともいえない (its answer and rate q2_a1_3 left out)
        intent.putExtra("Contents", intent.getStringExtra("Contents").replaceAll(",\\s*\"q2_a1_3\"[^}]*", ""));
        MiniShindanPlayActivity play = Robolectric.buildActivity(MiniShindanPlayActivity.class, intent).setup().get();
        playOlder(play, 0, 1, 0, 2);
        // rates 1, 0, 1, -1
        assertEquals("行動的な協調派", shadowOf(play).getNextStartedActivity().getStringExtra("detail"));
    }

    /** Answers on a PlayActivity2 screen once its buttons are in, then goes through the end dialogs. */
    static void playOlder(PlayActivity2 play, int... answers) throws Exception {
        for (int answer : answers) {
            idleUntil(() -> play.playButtonController.buttons.stream().allMatch(b -> b.isShown() && b.isClickable()));
            play.playButtonController.buttons.get(answer).performClick();
        }
        for (String button : new String[] {"OK", "OK", play.getString(R.string._play_btn_go_result)}) {
            idleUntil(() -> shownDialog() != null && dialogText(button) != null);
            clickOnDialog(button);
        }
    }
}
