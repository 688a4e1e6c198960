package net.dalterel.pstemp.activities.main;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.hasImage;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.TitleActivity;
import net.dalterel.pstemp.contents.activities.CustomBonusShindanResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubWebServer;

/** The title's bonus shindan: unlocked by a rewarded video, then played to its result. */
@RunWith(RobolectricTestRunner.class)
public class BonusShindanTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static boolean dialogShows(String text) {
        return shownDialog() != null && find(shownDialog().getWindow().getDecorView(), text) != null;
    }

    @Test
    public void aWatchedVideoUnlocksTheBonusWhichPlaysToItsResult() throws Exception {
        TitleActivity title = startTitleAgain();
        idleUntil(() -> title.bonusVideoAdsWrapper.isAvailable());
        title.findViewById(R.id.btnBonus1).performClick();
        idleUntil(() -> dialogShows("動画を観る"));
        assertTrue(dialogShows(title.getString(R.string._dialog_bonus_text)));
        clickOnDialog("動画を観る");
        idleUntil(() -> title.bonuses[1].isReleased);
        assertEquals("『Bonus 2』を獲得", ShadowToast.getTextOfLatestToast());
        assertNull("the lock is gone", title.findViewById(R.id.lock1));

        // after a restart the bonus stays unlocked: its button asks to start it
        TitleActivity again = startTitleAgain();
        assertNull(again.findViewById(R.id.lock1));
        assertNotNull(again.findViewById(R.id.lock0));
        again.findViewById(R.id.btnBonus1).performClick();
        idleUntil(() -> dialogShows("スタート"));
        clickOnDialog("スタート");
        Intent intent = shadowOf(again).getNextStartedActivity();
        assertEquals(V2BonusShindanPlayActivity.class.getName(), intent.getComponent().getClassName());

        V2BonusShindanPlayActivity play = Robolectric.buildActivity(V2BonusShindanPlayActivity.class, intent).setup().get();
        assertEquals("友だちの誕生日を覚えている", play.questionary.session.getCurrentQuestion().name);
        for (int answer : new int[] {0, 0, 1, 2}) { // 5 of 8 points: 63 %
            idleUntil(() -> play.questionary.timer.viewHolder.itemLayouts.stream().allMatch(b -> b.isShown() && b.isClickable()));
            play.questionary.timer.viewHolder.itemLayouts.get(answer).performClick();
        }
        for (String button : new String[] {"OK", "OK", play.getString(R.string._play_btn_go_result)}) {
            idleUntil(() -> dialogShows(button));
            clickOnDialog(button);
        }
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(CustomBonusShindanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(63, result.getIntExtra("percent", 0));
        assertEquals("友情運はふつうです。", result.getStringExtra("detail"));

        ActivityController<CustomBonusShindanResultActivity> controller =
                Robolectric.buildActivity(CustomBonusShindanResultActivity.class, result).setup();
        controller.windowFocusChanged(true);
        CustomBonusShindanResultActivity screen = controller.get();
        assertEquals(screen.getColor(R.color.bonus2), screen.themeColor);
        assertTrue("the bonus motif", hasImage(screen.resultMotifArea));
        assertEquals("友情運はふつうです。", screen.tvDetail.getText().toString());
    }

    @Test
    public void theOlderBonusPlayScreenRunsWhenItsIntentStartsIt() throws Exception {
        startTitleAgain();
        Intent intent = new Intent().putExtra(BonusShindanPlayActivity.bonusNoExtra, 2);
        BonusShindanPlayActivity play = Robolectric.buildActivity(BonusShindanPlayActivity.class, intent).setup().get();
        MiniShindanTest.playOlder(play, 0, 0, 0, 0);
        Intent result = shadowOf(play).getNextStartedActivity();
        assertEquals(CustomBonusShindanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(100, result.getIntExtra("percent", 0));
        assertEquals("仕事運はとても高めです。", result.getStringExtra("detail"));
        assertEquals(2, result.getIntExtra(V2BonusShindanPlayActivity.BONUS_NO_EXTRA, 0));
    }
}
