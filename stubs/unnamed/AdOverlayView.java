/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: the HTML (playable) ad that NativeAdView shows in place of a video. Its playable page
 * loads when playback starts, and its loaded page is the ad's playback; its countdown timer ticks while it plays and pauses with the ad.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdOverlayView extends FrameLayout implements ClickableWebView.WebEventListener {
    public interface Listener {
        void onPlayback();

        void onFinish();
    }

    /** The playable page; start loads it. */
    public static class PlayableView extends ClickableWebView {
        public PlayableView(Context context, AdRequest2 adConfig) {
            super(context, adConfig, CardType.PLAYABLE, AdRequest2.ContentSource.HTML);
        }

        public void start() {
            loadContent();
        }
    }

    /** The playback timer; pause stops its ticks. */
    public static class CountDownTimer extends PlaybackController {
        public CountDownTimer() {
            super(1000L);
        }

        public void pause() {
            stop();
        }
    }

    public Listener adListener;
    public PlayableView playableView;
    public CountDownTimer countDownTimer = new CountDownTimer();
    public boolean ready;
    public boolean ended;

    public AdOverlayView(Context context, AdRequest2 adConfig) {
        super(context);
        playableView = new PlayableView(context, adConfig);
        playableView.setListener(this);
        addView(playableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void startPlayback() {
        ready = true;
        countDownTimer.start();
    }

    public void resume() {
        if (!ended) {
            countDownTimer.start();
        }
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
        countDownTimer.stop();
    }

    @Override
    public void onPageLoaded(String url) {
        if (adListener != null) {
            adListener.onPlayback();
        }
    }

    @Override
    public void onError(String url) {
    }

    @Override
    public void onUserInteraction(String url) {
    }
}
