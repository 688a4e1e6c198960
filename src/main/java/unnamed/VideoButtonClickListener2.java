/*
 * Handles taps on a video button. It disables the button, posts a ServiceTask five seconds later,
 * and, when the shared interstitial in ButtonAnimator reports an ad ready for index 0, tries to
 * show one of two ads with the other as a backup. AdNetworkManager.initialized decides which of
 * the two is tried first.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public final class VideoButtonClickListener2 implements View.OnClickListener {

    public final Button button;

    public final SharedState owner;

    public VideoButtonClickListener2(Button button, SharedState owner) {
        this.button = button;

        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        Log.d(VideoButtonClickListener2.class.getSimpleName(), "[debug] Video btn is clicked.");

        // A disabled button delivers no clicks, so repeated taps are blocked until something
        // enables it again.
        button.setEnabled(false);

        /** 再度ボタンを押せるようにするまでの猶予 */
        Handler handler = new Handler();
        int delayMillis = 5000;//ms
        handler.postDelayed(new VideoButtonEnableTask(this), delayMillis);

        //動画再生
        if (ButtonAnimator.interstitial != null){
            //動画取得準備完了してたら
            if (ButtonAnimator.interstitial.isAdReady(0)) {

                AdNetworkManager interstitial      = ButtonAnimator.interstitial;
                int                    presentedAdIndex  = interstitial.bonusIndex;
                // The first entry of each zoneTable row is read as a string resource id, and 0
                // means no message, which leaves the empty default.
                int                    nextIndexHead     = interstitial.zoneTable.get(interstitial.primaryIndex).get(0);
                int                    backupIndexHead   = interstitial.zoneTable.get(interstitial.fallbackIndex).get(0);
                String                 errorMessage         = "";
                String                 errorMessageForBonus = "";
                if ( 0 != nextIndexHead ) {
                    errorMessage = interstitial.activity.getString( nextIndexHead );
                }
                if ( 0 != backupIndexHead ) {
                    errorMessageForBonus = interstitial.activity.getString( backupIndexHead );
                }
                interstitial.bonusIndex = presentedAdIndex;

                // Both listener states are set before either show attempt, because either index
                // may end up being shown.
                interstitial.setListenerState( interstitial.primaryIndex, presentedAdIndex );
                interstitial.setListenerState( interstitial.fallbackIndex, presentedAdIndex );
                // When initialized is true, the fallback index is tried first and the primary only
                // if showAd returns false; otherwise the order is reversed.
                if ( AdNetworkManager.initialized ) {
                    Log.d(AdNetworkManager.class.getSimpleName(), "メイン動画とサブ動画を逆転再生" );
                    if ( !interstitial.showAd( interstitial.fallbackIndex,
                                               errorMessageForBonus ) ) {
                        interstitial.showAd( interstitial.primaryIndex, errorMessage );
                    }
                } else {
                    if ( !interstitial.showAd( interstitial.primaryIndex, errorMessage ) ) {
                        interstitial.showAd( interstitial.fallbackIndex, errorMessageForBonus );
                    }
                }
            }
        }

    }



}
