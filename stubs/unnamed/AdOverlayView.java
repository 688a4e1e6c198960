/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: the HTML (playable) ad that NativeAdView shows in place of a video. Its playable page
 * loads when playback starts, and its loaded page is the ad's playback; its countdown timer ticks while it plays and pauses with the ad.
 * ProgressListener, which nothing sets on the timer, would show the countdown text until the
 * settings' countdown second, then the close button, and finish the ad at the finish second; the
 * overlay has no countdown text or close button unless they are given.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    /** The countdown and finish seconds and whether the close button waits for the countdown. */
    public static class Settings {
        public int countdownTime;
        public int finishTime;
        public boolean closeAfterCountdown;
    }

    public Listener adListener;
    public Settings settings = new Settings();
    public TextView countdownText;
    public View closeButton;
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

    public static Listener getListener(AdOverlayView view) {
        return view.adListener;
    }

    public static Settings getSettings(AdOverlayView view) {
        return view.settings;
    }

    public static TextView getCountdownText(AdOverlayView view) {
        return view.countdownText;
    }

    /** Shows the seconds left until countdownTime. */
    public static void showCountdown(AdOverlayView view, int countdownTime, int position) {
        view.countdownText.setText(String.valueOf(countdownTime - position));
        view.countdownText.setVisibility(VISIBLE);
    }

    public static void showCloseButton(AdOverlayView view) {
        if (view.closeButton != null) {
            view.closeButton.setVisibility(VISIBLE);
        }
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
