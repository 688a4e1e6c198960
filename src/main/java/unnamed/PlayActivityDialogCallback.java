/*
 * Fills in a dialog for PlayActivity2 once its areas exist. The first button gets a click listener
 * bound to this callback and the dialog, and the content area gets a prediction view built from
 * the activity. At least one button must exist.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayActivityDialogCallback implements DialogCreateCallback {

    // region [メンバ変数と型定義]
    public final PlayActivity2 activity;
    // endregion


    // region [コンストラクタ]
    public PlayActivityDialogCallback(PlayActivity2 activity) {
        this.activity = activity;
    }
    // endregion


    // region [内部イベント]
    @Override
    public void onCreateView(final DialogUnitFragment dialog, DialogUnitFragment.DialogAreas areas, String tag) {
        // ボタンタップ時のイベントリスナーを設定
        areas.buttons.get(0).setOnClickListener(new PlayDialogClickListener(this, dialog));
        // コンテンツ領域にビューを表示
        areas.contentArea.addView(PlayActivity2.newPredictionView(activity));
    }
    // endregion

}
