/*
 * Reacts to playback progress inside an AdOverlayView. When the overlay has a listener, it
 * forwards duration and position to the player's progress listener. It then updates or hides the
 * countdown text, calls onFinish on every tick at or past finishTime, and shows the close button
 * unless closeAfterCountdown is set.
 */
package unnamed;

import android.view.View;

public class ProgressListener implements PlaybackController.TickListener {

    public final AdOverlayView owner;

    public ProgressListener(AdOverlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(int duration, int position) {

        if (AdOverlayView.getListener(owner) != null) {
            StateCallback listener = (StateCallback) AdOverlayView.getListener(owner);

            /** プレーヤー側のリスナーがあれば経過時間を通知する */
            if ( null != NativeAdView.getProgressListener( listener.player ) ) {
                NativeAdView.getProgressListener( listener.player )
                        .onTick( duration, position );
            }

            int countdownTime = AdOverlayView.getSettings(owner).countdownTime;
            /** カウントダウンテキストの設定 */
            if (AdOverlayView.getCountdownText(owner) != null) {
                // Example: with countdownTime 5 and position 3, the countdown is shown; with
                // position 5, or with countdownTime 0, the text is hidden and the close button
                // appears.
                if (0 < countdownTime && position < countdownTime) {
                    AdOverlayView.showCountdown(owner, countdownTime, position);
                } else {
                    AdOverlayView.getCountdownText(owner).setVisibility(View.INVISIBLE);
                    AdOverlayView.showCloseButton(owner);
                }
            }

            /** 経過時間が終了時間に達したらonFinishイベント発行 */
            if (AdOverlayView.getSettings(owner).finishTime <= position) {
                ((StateCallback) AdOverlayView.getListener(owner)).onFinish();
            }

            /** 終了ボタンの表示 */
            if (!AdOverlayView.getSettings(owner).closeAfterCountdown) {
                AdOverlayView.showCloseButton(owner);
            }
        }

    }

}
