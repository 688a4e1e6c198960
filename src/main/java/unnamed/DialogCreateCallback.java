/*
 * Callback through which a DialogUnitFragment has the View for one dialog area built.
 */
package unnamed;

public interface DialogCreateCallback
{

    /**
     * ウィンドウの View を生成する
     *
     * @param dialog ウィンドウ
     * @param dialogArea どの領域の View を生成するか
     * @param data 受け渡すデータ
     */
    public void onCreateView(DialogUnitFragment dialog, DialogUnitFragment.DialogAreas dialogArea, String data);
}
