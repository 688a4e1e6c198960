/*
 * Handles both buttons of a puzzle confirm dialog, and each button closes the dialog first. The
 * left button requests all ranks and shows the confirm dialog again only when that request returns
 * false. The right button resets the game engine and starts it.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

/**
 * ダイアログボタンのリスナー
 */
public class PuzzleDialogListener2 implements ButtonDialog.ConfirmDialogListener {
    public final PuzzleActivity activity;

    public PuzzleDialogListener2(PuzzleActivity activity) {
        this.activity = activity;
    }

    /**
     * 左ボタンのリスナーの処理
     */
    @Override
    public void onClickLeft(DialogUnitFragment dialog, View view){
        // ダイアログを閉じる
        dialog.dismiss();

        if (PuzzleActivity.requestAllRanks(this.activity)) {
            return;
        }

        PuzzleActivity.showConfirmDialog(this.activity);
    }

    /**
     * 右ボタンのリスナーの処理
     */
    @Override
    public void onClickRight(DialogUnitFragment dialog, View view){
        // ダイアログを閉じる
        dialog.dismiss();

        // The engine is fetched separately for each call; reset runs before start.
        PuzzleActivity.getGameEngine(activity).reset();
        PuzzleActivity.getGameEngine(activity).start();
    }
}
