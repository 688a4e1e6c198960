package net.dalterel.pstemp.activities.main;

import static net.dalterel.pstemp.Screens.clickOnDialog;
import static net.dalterel.pstemp.Screens.find;
import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.PuzzleRankingServer;
import stubserver.StubWebServer;
import unnamed.EditTextDialogFragment;
import unnamed.InputField;

/** The puzzle game as the title starts it, with the stand-in ranking server of stubs/stubserver. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
    private StubWebServer server;
    private PuzzleRankingServer ranking;
    private PuzzleActivity puzzle;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
        ranking = (PuzzleRankingServer) server.hostHandlers.get("puzzle-api.example");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The puzzle screen for the intent the title's puzzle button builds, up to the course dialog. */
    private void openCourses() throws Exception {
        TitleActivity title = startTitleAgain();
        title.findViewById(R.id.menu_btn_puzzle).performClick();
        Intent intent = shadowOf(title).getNextStartedActivity();
        puzzle = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().windowFocusChanged(true).get();
        idleUntil(() -> shownDialog() != null);
        assertNotNull(find(dialogView(), puzzle.getString(R.string._puzzle_howto_text)));
        clickOnDialog("OK");
        waitForText(puzzle.getString(R.string._puzzle_msg_course));
    }

    private View dialogView() {
        return shownDialog().getWindow().getDecorView();
    }

    private void waitForText(String text) throws Exception {
        idleUntil(() -> shownDialog() != null && find(dialogView(), text) != null);
        assertNotNull(text + " shows", shownDialog() == null ? null : find(dialogView(), text));
    }

    /** Taps the tile (the game starts its drag) and drops it on the cell, as the system hands a drag on. */
    private void drag(View tile, View cell) {
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            cell.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(tile).build());
        }
    }

    /** The board's target cell for row r, column c. */
    private View cell(int r, int c) {
        ViewGroup cells = (ViewGroup) puzzle.game.imageFrame.getChildAt(1);
        return ((ViewGroup) cells.getChildAt(r)).getChildAt(c);
    }

    private void solve() throws Exception {
        String before = puzzle.timerText.getText().toString();
        idleUntil(() -> !puzzle.timerText.getText().toString().equals(before));
        for (int r = 0; r < puzzle.game.rows; r++) {
            for (int c = 0; c < puzzle.game.cols; c++) {
                drag(puzzle.game.tiles.get(r).get(c), cell(r, c));
            }
        }
        idleUntil(() -> shownDialog() != null && find(dialogView(), "クリア") != null);
    }

    /** Types into the form dialog's field through its input dialog. */
    private void enterName(String name) throws Exception {
        Dialog form = shownDialog();
        InputField field = puzzle.dialogs.getView();
        field.divider.performClick();
        String tag = String.valueOf(field.requestCode);
        idleUntil(() -> puzzle.getSupportFragmentManager().findFragmentByTag(tag) != null);
        EditTextDialogFragment input = (EditTextDialogFragment) puzzle.getSupportFragmentManager().findFragmentByTag(tag);
        input.views.editText.setText(name);
        input.views.enterButton.getChildAt(0).performClick();
        idleUntil(() -> name.trim().equals(field.value));
        ShadowDialog.setLatestDialog(shadowOf(form));
    }

    private void register(String name) throws Exception {
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_global));
        waitForText("自分のお名前");
        enterName(name);
        clickOnDialog("登録");
        waitForText("全国チャレンジ");
    }

    @Test
    public void aTrainingBoardIsSolvedByDraggingEachTileToItsCellAndTheClearShowsTheTime() throws Exception {
        openCourses();
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_training));
        waitForText("トレーニング");
        clickOnDialog("スタート");
        assertEquals(18, puzzle.game.remainingTiles);

        // a tile dropped on another tile's cell stays where it was
        View tile = puzzle.game.tiles.get(0).get(0);
        View shuffledCell = (View) tile.getParent();
        drag(tile, cell(1, 1));
        assertSame(shuffledCell, tile.getParent());
        assertEquals(View.VISIBLE, tile.getVisibility());

        solve();
        assertSame(cell(0, 0), tile.getParent());
        String time = puzzle.timerText.getText().toString();
        assertNotEquals("00:00.00", time);
        assertNotNull(find(dialogView(), puzzle.getString(R.string._puzzle_clear_best_prefix)
                + String.format(puzzle.getString(R.string._puzzle_clear_text), time)));
        idleUntil(() -> false);
        assertEquals("the timer stopped", time, puzzle.timerText.getText().toString());
        assertEquals("記録 " + time, puzzle.bestTimeText.getText().toString());
        assertEquals(puzzle.record, puzzle.prefs.preferences.getLong("BestTimeLocal", 0));
    }

    @Test
    public void aClearedRankingTimeIsSavedAndTheAllTimeAndMonthlyRankingsListIt() throws Exception {
        openCourses();
        register("パズル太郎");
        clickOnDialog("スタート");
        solve();
        idleUntil(() -> puzzle.prefs.preferences.getLong("BestTimeGlobal", 0) != 0);
        assertEquals(puzzle.record, puzzle.prefs.preferences.getLong("BestTimeGlobal", 0));
        String time = puzzle.formatMillis(puzzle.record);

        // the next visit lists the record in the all-time ranking, then in the monthly one
        openCourses();
        assertNotNull(find(dialogView(), "パズル太郎"));
        assertNotNull(find(dialogView(), time));
        assertNotNull(find(dialogView(), "1位"));
        clickOnDialog(puzzle.getString(R.string._puzzle_tab_monthly));
        waitForText(puzzle.getString(R.string._puzzle_msg_course));
        assertEquals(1, puzzle.rankType);
        assertNotNull(find(dialogView(), "パズル太郎"));
        assertNotNull(find(dialogView(), time));

        // the ranking course shows the user's own best and rank before the start
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_global));
        waitForText("全国チャレンジ");
        assertNotNull(find(dialogView(), "パズル太郎さん BEST " + time));
        assertNotNull(find(dialogView(), puzzle.getString(R.string._puzzle_text_rank_prefix) + "1"));
    }

    @Test
    public void theRankingCourseShowsTheOwnRankOfANameWithASpace() throws Exception {
        openCourses();
        register("パズル 太郎");
        clickOnDialog("スタート");
        solve();
        idleUntil(() -> puzzle.prefs.preferences.getLong("BestTimeGlobal", 0) != 0);
        String time = puzzle.formatMillis(puzzle.record);

        openCourses();
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_global));
        waitForText("全国チャレンジ");
        assertNotNull("own best shows", find(dialogView(), "パズル 太郎さん BEST " + time));
        assertNotNull("own rank shows", find(dialogView(), puzzle.getString(R.string._puzzle_text_rank_prefix) + "1"));
    }

    @Test
    public void after15MinutesTheGameEndsWithoutARecord() throws Exception {
        openCourses();
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_training));
        waitForText("トレーニング");
        clickOnDialog("スタート");
        puzzle.game.elapsedTime = 15 * 60 * 100 - 1;
        waitForText(puzzle.getString(R.string._puzzle_timeout_text));
        assertTrue(puzzle.game.finished);
        assertEquals(0, puzzle.prefs.preferences.getLong("BestTimeLocal", 0));
        clickOnDialog("OK");
        waitForText("トレーニング");
    }

    @Test
    public void loginNeedsANameAndTheRenameDialogUpdatesTheUserOnTheServer() throws Exception {
        openCourses();
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_global));
        waitForText("自分のお名前");
        View button = find(dialogView(), "登録");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("an empty name is not sent", ranking.users.isEmpty());
        enterName("花子");
        clickOnDialog("登録");
        waitForText("全国チャレンジ");
        assertEquals(puzzle.passCode, ranking.users.get("花子"));

        // the course dialog's header: the gear renames the user, home leaves the puzzle
        clickOnDialog("やめる");
        waitForText(puzzle.getString(R.string._puzzle_msg_course));
        clickOnDialog(puzzle.getString(R.string.fa_gear));
        waitForText("お名前編集");
        enterName("花子2");
        clickOnDialog("変更");
        waitForText(puzzle.getString(R.string._puzzle_msg_course));
        assertEquals("花子2", puzzle.prefs.preferences.getString("userName", ""));
        assertTrue(ranking.users.containsKey("花子2"));
        assertFalse(ranking.users.containsKey("花子"));

        clickOnDialog(puzzle.getString(R.string.fa_home));
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void restartDealsANewBoardAndBackAndTheHeaderAskBeforeLeaving() throws Exception {
        openCourses();
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_course_training));
        waitForText("トレーニング");
        clickOnDialog("スタート");
        drag(puzzle.game.tiles.get(0).get(0), cell(0, 0));
        assertEquals(17, puzzle.game.remainingTiles);

        puzzle.restartButton.performClick();
        waitForText(puzzle.getString(R.string._puzzle_msg_restart));
        clickOnDialog(puzzle.getString(R.string._puzzle_btn_restart));
        assertEquals(18, puzzle.game.remainingTiles);
        assertNotSame(puzzle.game.tiles.get(0).get(0).getParent(), cell(0, 0));
        assertTrue(puzzle.game.running);

        // back stops the game and asks: resume, or go to the course choice
        puzzle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForText(puzzle.getString(R.string._puzzle_back_to_course_select_text));
        String stopped = puzzle.timerText.getText().toString();
        idleUntil(() -> false);
        assertEquals(stopped, puzzle.timerText.getText().toString());
        clickOnDialog("コース選択");
        waitForText(puzzle.getString(R.string._puzzle_msg_course));
        puzzle.currntShowingDialog.dismiss();

        // the screen's header: course asks for the course choice, home asks before leaving
        puzzle.findViewById(R.id.labeledButtonHeaderCourse).performClick();
        waitForText(puzzle.getString(R.string._puzzle_back_to_course_select_text));
        clickOnDialog("コース選択");
        waitForText(puzzle.getString(R.string._puzzle_msg_course));
        puzzle.currntShowingDialog.dismiss();
        puzzle.findViewById(R.id.labeledButtonHeaderHome).performClick();
        waitForText(puzzle.getString(R.string._puzzle_quit_text));
        clickOnDialog("退出する");
        assertTrue(puzzle.isFinishing());
    }
}
