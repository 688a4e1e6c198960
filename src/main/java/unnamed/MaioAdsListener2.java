/*
 * Listener for ad SDK events. A finished ad that was not skipped increments the BreakPointManager
 * total and triggers its reward notice, and a closed ad passes the shared resultCode to the shared
 * callback. All other events are ignored.
 */
package unnamed;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public class MaioAdsListener2 implements MaioAdsListenerInterface {

    /**
     * Static, so every listener instance shares one resultCode and one callback; nothing in this
     * class assigns them.
     */
    public static int resultCode;
    public static AdNetworkManager.AdHost callback;

    public BreakPointManager controller;

    public MaioAdsListener2(BreakPointManager control) {
        controller = control;
    }

    @Override
    public void onInitialized() {

    }


    //広告が開かれた。
    @Override
    public void onOpenAd(String zoneId) {

    }

    //広告の再生が始まった。
    @Override
    public void onStartedAd(String zoneId) {

    }

    //広告の再生が終了した。（リワードあり）
    @Override
    public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
        //リワード
        if (!skipped) {
            // The count is incremented before the reward notice, so the notice sees the updated
            // total.
            controller.incrementTotal();
            controller.notifyReward();
        }
    }

    //広告が閉じられた。
    @Override
    public void onClosedAd(String zoneId) {
        // The stored callback is cast to AdClosedCallback, so it must also implement that
        // interface; nothing happens while it is null.
        if (callback != null) ((AdClosedCallback) callback).onClosed(resultCode);
    }

    @Override
    public void onChangedCanShow(String zoneId, boolean newValue) {

    }

    //広告のクリックに成功した。
    @Override
    public void onClickedAd(String zoneId) {

    }

    //広告のロードに失敗した。
    @Override
    public void onFailed(FailNotificationReason reason, String zoneId) {

    }
}
