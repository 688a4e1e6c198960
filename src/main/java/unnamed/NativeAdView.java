/*
 * Builds and drives a full-size ad view. The constructor chooses from the ad request which layers
 * to stack: a video player or HTML overlay, an end card, a privacy button and card, a skip button,
 * a caption badge with an optional clickable card, and a close/mute button. A State field moves
 * between NONE, PLAY, PLAYBACK, PAUSE, RESUME, FINISH, SKIP and CLOSE as startPlayback, pause,
 * resumePlayback, finishPlayback, skip and close run, and each change is reported to the
 * ViewCallbacks listener when one is set. For non-HTML native ads, a background handler runs
 * autoCloseTask one second after each schedule. Listeners, buttons and tasks reach the view
 * through the static accessors at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Manage display for native ads.
 */
public class NativeAdView extends FrameLayout {

    /**
     * startPlayback does nothing past preparation while the state is NONE, so a caller must first
     * move to PLAY, as handleFinish does. finishPlayback acts only from PLAYBACK.
     */
    public static enum State {NONE, PLAY, PLAYBACK, PAUSE, RESUME, SKIP, FINISH, CLOSE, ERROR}

    /**
     * Kinds of event that notifyEvent forwards to the listener's onEvent.
     */
    public static enum EventType {
        MOVIE_DISPLAY,
        CLICKABLE_EVENT,
        CLICKABLE_CARD,
        CLICKABLE_CARD_LOAD,
        END_CARD,
        END_CARD_LOAD,
        PRIVACY_EVENT,
        PRIVACY_CARD,
        PRIVACY_CARD_LOAD,
        PLAYABLE,
    }

    // They indicate which error has occurred
    public enum ErrorType {
        NETWORK_ERROR,
        MOVIE_PLAYER_ERROR,
        END_CARD_INVALID_URL,
        END_CARD_LOAD_ERROR,
        CLICKABLE_CARD_INVALID_URL,
        CLICKABLE_CARD_LOAD_ERROR,
        PRIVACY_CARD_INVALID_URL,
        PRIVACY_CARD_LOAD_ERROR,
        PLAY_STORE_LOAD_ERROR,
        UNEXPECTED_ERROR
    }

    // ad config
    public AdRequest2 adConfig;
    /**
     * Used to build child views, start activities and get system services. It is also cast to
     * Activity for the UI-thread post when a close button is built, so that case needs an Activity
     * context.
     */
    public Context context;
    /**
     * Null until set from outside; the methods here check it before calling it.
     */
    public ViewCallbacks listener;
    /** The app's listener of the playback's ticks (duration and position), none unless set. */
    public PlaybackController.TickListener progressListener;
    /** The presenter showing this view full screen, none unless set. */
    public FullScreenOverlay presenter;
    public State state = State.NONE;
    public boolean playbackStarted = false;
    /**
     * Non-null only while the privacy card is attached as its own window. close removes that
     * window and clears this field.
     */
    public WindowManager windowManager;

    public VideoPlayerView videoView;
    public EndCardView endCardView;
    public EndCardView privacyCardView;
    public PrivacyButton privacyButton;
    public EndCardView clickableCardView;

    /**
     * Only for NATIVE_AD_FLEX: a black layer at half alpha over a transparent view, so whatever
     * lies behind shows through dimmed.
     */
    public FrameLayout backgroundLayer;
    public CloseButton closeButton;
    public SkipButton skipButton;
    public CaptionBadgeView clickableTextView;
    public AdOverlayView htmlView;

    /**
     * Copies isHtml() at construction. resume and pauseAd drive resumePlayback and pause only when
     * this is set, and startPlayback skips its FINISH guard when it is set.
     */
    public boolean htmlMode = false;

    // time management
    public Handler handler;
    /**
     * Latch for showImageAt: once the skip button is revealed it is not revealed again until
     * replay clears this.
     */
    public boolean imageShown = false;
    /**
     * Latch for showPrivacyButton: once set, the privacy button is not revealed again until replay
     * clears it.
     */
    public boolean closeButtonShown = false;
    /**
     * True while the clickable card covers the video. resume, pauseAd and handleFinish do nothing
     * while this or privacyCardShown is set.
     */
    public boolean clickableCardShown = false;
    public boolean privacyCardShown = false;
    /**
     * Set when the caption is revealed; handleClickableEvent ignores clicks until then.
     */
    public boolean clickableTextShown = false;
    /**
     * Copied from the privacy button's size when that button exists, else left at 0, and passed on
     * to the skip button and caption badge.
     */
    public int buttonWidth;
    public int buttonHeight;
    /**
     * Skip button width and height given to the caption badge; both stay 0 when there is no skip
     * button.
     */
    public int skipX;
    public int skipY;
    /**
     * When false, resume() returns at once for native ads; it is changed through setCanResume.
     */
    public boolean canResume = true;
    public boolean released = false;
    /** Set once the video player is prepared. */
    public boolean prepared = false;

    public NativeAdView(Context context, AdRequest2 adRequest){
        super(context);

        this.context = context;
        this.adConfig = adRequest;

        // The view takes the request's exact width and height, centred in its parent.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(adConfig.width, adConfig.height, Gravity.CENTER);

        setLayoutParams(layoutParams);
        // Only non-HTML native ads get a looper thread. scheduleAutoClose and cancelAutoClose work
        // on this handler, and close quits its looper.
        if (isNativeAd() && !isHtml()) {
            HandlerThread handlerThread = new HandlerThread("glossom_native_ad_view");
            handlerThread.start();

            handler = new Handler(handlerThread.getLooper());
        }

        // for FLEX, draw a translucent black layer instead of a black background
        if (AdRequest2.AdType.NATIVE_AD_FLEX == adConfig.adType) {
            setBackgroundColor(Color.TRANSPARENT);

            backgroundLayer = new FrameLayout(this.context);
            backgroundLayer.setBackgroundColor(Color.BLACK);
            backgroundLayer.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            backgroundLayer.setAlpha(0.5f);
            addView(backgroundLayer);
        } else {
            setBackgroundColor(Color.BLACK);
        }

        // create an instance to play a native ad
        if (!adConfig.loaded && !isHtml()) {
            // A player is built only for a request that is not yet loaded and is not HTML. Most
            // later methods treat a null videoView as meaning there is no video.
            videoView = new VideoPlayerView(this.context, adConfig);
            videoView.listener = new CompletionListener(this);
            videoView.setOnClickListener(new VideoClickListener(this));
            addView(videoView);
        }

        // for html mode media
        if (isHtml()) {
            htmlMode = true;

            htmlView = new AdOverlayView(this.context, adConfig);
            htmlView.adListener = new StateCallback(this);
            addView(htmlView);
        }

        // create an instance to display an end card
        if (!(isHtml() && AdRequest2.AdType.NATIVE_AD == adConfig.adType) && ColorUtils.isNotEmpty(adConfig.getUrl())) {
            // The end card exists whenever there is a URL, except for HTML media of the plain
            // NATIVE_AD type. configure receives whether a video was built here and whether the
            // type is anything other than NATIVE_AD.
            endCardView = new EndCardView(this.context, adConfig, ClickableWebView.CardType.END_CARD);
            endCardView.setVisibility(View.INVISIBLE);
            endCardView.configure(!adConfig.loaded && !isHtml(), AdRequest2.AdType.NATIVE_AD != adConfig.adType);
            endCardView.cardLoadListener = new PlayerEndCardListener(this);
            addView(endCardView);
        }

        // create an instance to display a privacy button
        PrivacyConfig rewardListener = adConfig.rewardListener;
        // The privacy button and card need a reward listener with both a URL and an icon. The card
        // is not added to this view; showPrivacyCard later attaches it to the window manager.
        if (rewardListener != null && ColorUtils.isNotEmpty(rewardListener.getUrl()) && rewardListener.getIcon() != null) {
            privacyCardView = new EndCardView(this.context, adConfig, ClickableWebView.CardType.PRIVACY_CARD);
            privacyCardView.configure(false, true);
            privacyCardView.cardLoadListener = new PrivacyCardCallback(this);
            privacyCardView.setVisibility(View.GONE);

            privacyButton = new PrivacyButton(this.context, adConfig);
            privacyButton.setOnClickListener(new OwnerClickListener(this));
            privacyButton.setVisibility(View.INVISIBLE);
            addView(privacyButton);
            // Position 0 reveals the button at once when its displayTime is 0 or less; larger
            // times wait for a later call with a higher position.
            showPrivacyButton(0);
        }

        // create an instance to display a skip button
        if (!adConfig.loaded && !isHtml()) {

            // calculate a button size with privacy button size at first
            if (privacyButton != null) {
                // The skip button and caption badge reuse the privacy button's size; without that
                // button both values stay 0.
                buttonWidth = privacyButton.buttonWidth;
                buttonHeight = privacyButton.buttonHeight;
            }

            CropArea cropArea = adConfig.nativeListener;
            // The skip button exists only when the crop config is present and enabled.
            if (cropArea != null && cropArea.enabled) {
                skipButton = new SkipButton(this.context, adConfig, buttonWidth, buttonHeight);
                skipButton.setOnClickListener(new ClickListenerAdapter(this));
                skipButton.setVisibility(View.INVISIBLE);
                addView(skipButton);
            }

            // Reveals the skip button now if its order is 0 or less.
            showImageAt(0);
        }

        // for caption badge and clickable card
        if (!adConfig.loaded && !isHtml()) {
            Placement listener = adConfig.listener;
            if (listener != null && listener.isValid() && ColorUtils.isNotEmpty(listener.label)) {
                // Only labels with these five prefixes produce a badge or a card; any other label
                // creates neither.
                if (listener.label.startsWith("http://") || listener.label.startsWith("https://")
                        || listener.label.startsWith("sugar://") || listener.label.startsWith("sugars://")
                        || listener.label.startsWith("sugarstore://")) {

                    // create an instance to display a clickable card
                    if (listener.label.startsWith("http://") || listener.label.startsWith("https://")) {
                        // Only web labels get an in-view card. Custom-scheme labels have none, so
                        // a click on them goes through openUrl instead.
                        clickableCardView =
                                new EndCardView(this.context, adConfig, ClickableWebView.CardType.CLICKABLE_CARD);
                        clickableCardView.setVisibility(View.INVISIBLE);
                        clickableCardView.configure(false, true);
                        clickableCardView.cardLoadListener = new CardLoadCallback(this);
                        addView(clickableCardView);
                    }

                    // create an instance to display a caption badge
                    if (Placement.Position.FULL_SCREEN != listener.position) {
                        if (skipButton != null) {
                            skipX = skipButton.buttonWidth;
                            skipY = skipButton.getButtonHeight();
                        }

                        clickableTextView =
                                new CaptionBadgeView(this.context, adConfig, buttonWidth, buttonHeight, skipX, skipY);
                        clickableTextView.setOnClickListener(new ButtonClickHandler(this));
                        clickableTextView.setVisibility(View.INVISIBLE);
                        addView(clickableTextView);
                    }

                    // Reveals the badge now only when its priority is exactly 0. It still runs
                    // without a badge, in which case it only sets the latch.
                    showClickableText(0);
                }
            }
        }

        // create an instance to display a close button
        if (!adConfig.loaded && !isHtml() && adConfig.active) {
            // The close/mute button needs a video, a request that is not yet loaded, and the
            // request's active flag.
            closeButton = new CloseButton(this.context);

            // Example: a skip button at LEFT_TOP with height 40 and a caption badge at LEFT_TOP
            // with height 30 give a top offset of 70 for this button.
            int yOffset = 0;
            // add the skip button height when it sits at the left top
            if (skipButton != null && adConfig.nativeListener != null) {
                if (adConfig.nativeListener.corner.equals(CropArea.Corner.LEFT_TOP)) {
                    yOffset += skipButton.getButtonHeight();
                }
            }

            // add the caption badge height when it sits at the left top
            if (clickableTextView != null && adConfig.listener != null) {
                if (adConfig.listener.position.equals(Placement.Position.LEFT_TOP)) {
                    yOffset += clickableTextView.badgeHeight;
                }
            }

            // position the button on the UI thread with the computed offset
            final int index = yOffset;
            if (closeButton != null) {
                // The margin is applied by a runnable on the UI thread, which needs the context to
                // be an Activity.
                ColorUtils.runOnUiThread((Activity) this.context,
                        new TopMarginRunnable(this, index));
            }

            // When the player starts with volume on, the setting is applied again and the button
            // shows as unmuted.
            if (videoView != null && videoView.isVolumeEnabled) {
                videoView.setVolumeEnabled(videoView.isVolumeEnabled);
                if (listener != null) {
                    listener.onMuteChanged(!videoView.isVolumeEnabled);
                }
                closeButton.setMuted(!videoView.isVolumeEnabled);
            }

            closeButton.setOnClickListener(new ToggleClickListener2(this));
            addView(closeButton);
        }
    }

    // true when at least half of the view is visible on screen
    public final boolean isViewable() {
        // Not viewable when hidden, or when the root view has no parent, meaning it is detached
        // from any window.
        if (getVisibility() != VISIBLE || (getRootView() != null && getRootView().getParent() == null)) {
            return false;
        }

        Rect r = new Rect();
        if (getGlobalVisibleRect(r)) {
            // Example: a 1000x500 view with 1000x250 on screen gives 250000*100 >= 500000*50, so
            // exactly half counts as viewable. viewArea > 0 rules out a view that has no size yet.
            long visibleArea = r.width() * r.height();
            long viewArea = getWidth() * getHeight();

            return viewArea > 0 && visibleArea * 100 >= viewArea * 50;
        }

        return false;
    }

    /**
     * Rewinds to a fresh PLAY state. It hides the skip button, privacy button, caption and end
     * card so their show methods can fire again, and seeks to 0 only while the player is stopped.
     * It does not call play itself.
     */
    public void replay() {
        if (videoView != null) {
            state = State.PLAY;

            if (skipButton != null) {
                // Clearing these latches lets showImageAt and showPrivacyButton reveal the buttons
                // again on the next pass.
                imageShown = false;
                skipButton.setVisibility(View.INVISIBLE);
            }

            if (privacyButton != null) {
                closeButtonShown = false;
                privacyButton.setVisibility(View.INVISIBLE);
            }

            if (listener != null) {
                listener.onReplay();
            }

            if (clickableTextView != null) {
                clickableTextView.setVisibility(View.INVISIBLE);
            }

            if (endCardView != null) {
                endCardView.setVisibility(View.INVISIBLE);
            }

            videoView.setVisibility(View.VISIBLE);
            // The timer base is reset and a seek made only when a player exists and is not
            // playing.
            if (videoView.mediaPlayer != null && !videoView.mediaPlayer.isPlaying()) {
                if (videoView.progressTimer != null) {
                    videoView.progressTimer.baseMillis = 0;
                }
                videoView.seekTo(0);
            }
            videoView.setVisibility(VISIBLE);
            clickableTextShown = false;
        }
    }

    /**
     * Does nothing while a clickable or privacy card is showing. An end card is resumed after
     * FINISH. Only HTML mode resumes playback here.
     */
    public void resume() {
        if (!clickableCardShown && !privacyCardShown) {
            if (isNativeAd() && !canResume) {
                return;
            }

            if (endCardView != null && State.FINISH == state) {
                endCardView.onResume();
            }

            if (htmlMode) {
                resumePlayback(true);
            }
        }
    }

    /**
     * Returns the progress timer's position, or 0 when there is no video or no timer.
     */
    public int getCurrentPosition() {
        int pos = 0;
        if (videoView != null && videoView.progressTimer != null) {
            pos = videoView.progressTimer.getPosition();
        }

        return pos;
    }

    /**
     * Returns true only in HTML mode when pause succeeds. Outside HTML mode it pauses at most the
     * finished end card and returns false.
     */
    public boolean pauseAd() {
        if (!clickableCardShown && !privacyCardShown) {
            if (endCardView != null && State.FINISH == state) {
                endCardView.onPause();
            }

            if (htmlMode) {
                return pause(true);
            }
        }

        return false;
    }

    public final boolean isHtml() {
        return AdRequest2.MediaType.HTML == adConfig.mediaType;
    }

    public final boolean isNativeAd() {
        return AdRequest2.AdType.NATIVE_AD == adConfig.adType;
    }

    /**
     * Also acts as the preparation step: the end card is loaded and the player prepared before the
     * state checks, so a call in NONE prepares without playing. From PAUSE it hands off to resume.
     * Otherwise it plays only when at least half the view is on screen, a check HTML skips, and it
     * reports onStart only when starting from PLAY.
     */
    public final void startPlayback() {
        if (!htmlMode && State.FINISH == state) {
            return;
        }

        if (endCardView != null) {
            endCardView.setVisibility(View.INVISIBLE);
            endCardView.load();
        }

        if (videoView != null) {
            videoView.prepareMediaPlayer();
        }

        if (State.PAUSE == state) {
            resume();
            return;
        }

        if (State.NONE == state) {
            return;
        }

        // The task is scheduled even when the visibility check below then returns and leaves the
        // state unchanged.
        scheduleAutoClose();
        if (!isViewable() && !isHtml()) {
            return;
        }

        if (State.PLAY == state && listener != null) {
            listener.onStart();
        }

        if (videoView != null) {
            videoView.play();
        }

        if (htmlView != null && htmlView.playableView != null) {
            htmlView.playableView.start();
        }

        state = State.PLAYBACK;
        playbackStarted = true;
    }

    /**
     * Only a running playback can finish. It stops the one-second task, reports onFinish(true),
     * and then shows the end card or closes.
     */
    public final void finishPlayback() {
        if (State.PLAYBACK != state) {
            return;
        }

        cancelAutoClose();
        state = State.FINISH;
        if (listener != null) {
            listener.onFinish(true);
        }

        showEndCardOrClose();
    }

    /**
     * Reports whether the ad had finished, then tears down the privacy window and the handler and
     * removes the view from its parent, which must be a ViewGroup.
     */
    public final void close() {
        if (listener != null) {
            listener.onClose(State.FINISH == state);
        }

        state = State.CLOSE;
        if (windowManager != null && privacyCardView != null) {
            windowManager.removeView(privacyCardView);
            windowManager = null;
        }
        if (handler != null) {
            // The pending task is removed before the looper stops.
            cancelAutoClose();
            handler.getLooper().quit();
        }
        ((ViewGroup) getParent()).removeView(this);
    }

    /**
     * Needs a non-null endCardView; both callers in this class check for one first.
     */
    public final void showEndCard() {
        if (videoView != null) {
            videoView.setVisibility(INVISIBLE);
        }

        endCardView.setVisibility(View.VISIBLE);
        endCardView.bringToFront();
        endCardView.onResume();
    }

    /**
     * Only PLAYBACK can pause. fromAd also cancels the one-second task. The result is the player's
     * pause result, true for the HTML overlay, and false when neither exists.
     */
    public final boolean pause(boolean fromAd) {
        if (State.PLAYBACK != state) {
            return false;
        }

        state = State.PAUSE;
        if (listener != null) {
            listener.onPause();
        }

        if (fromAd) {
            cancelAutoClose();
        }

        if (videoView != null) {
            return videoView.pause();
        }

        if (htmlView != null) {
            if (htmlView.countDownTimer != null) {
                htmlView.countDownTimer.pause();
            }
            return true;
        }

        return false;
    }

    /**
     * Acts only from PAUSE, and not while the user has paused the video. The state moves to
     * RESUME, then to PLAYBACK once a player or overlay resumes; with neither it stays RESUME.
     */
    public final void resumePlayback(boolean fromAd) {
        if (State.PAUSE != state) {
            return;
        }

        if (videoView != null && videoView.userPaused) {
            return;
        }

        state = State.RESUME;
        if (listener != null) {
            listener.onResume();
        }

        if (videoView != null) {
            if (videoView.mediaPlayer != null) {
                videoView.play();
            } else {
                // With no media player yet, the player is prepared instead of played.
                videoView.prepareMediaPlayer();
            }

            state = State.PLAYBACK;
        }

        if (htmlView != null) {
            htmlView.resume();
            state = State.PLAYBACK;
        }

        if (fromAd) {
            scheduleAutoClose();
        }
    }

    /**
     * Cancels first so that at most one autoCloseTask is pending, then posts it one second ahead.
     * It covers only non-HTML native ads, the only ones with a handler.
     */
    public final void scheduleAutoClose() {
        if (isNativeAd() && !isHtml()) {
            cancelAutoClose();
            ColorUtils.postDelayed(handler, autoCloseTask, 1000L);
        }
    }

    public final void cancelAutoClose() {
        if (isNativeAd() && !isHtml()) {
            if (handler != null && autoCloseTask != null) {
                handler.removeCallbacks(autoCloseTask);
            }
        }
    }

    /**
     * Created with the view; scheduleAutoClose and cancelAutoClose post and remove this same
     * instance.
     */
    public Runnable autoCloseTask = new RepeatingAdCheck(this);

    public final void notifyEvent(EventType eventType) {
        if (listener != null) {
            listener.onEvent(eventType);
        }
    }

    /**
     * After reporting, it also stops the one-second task.
     */
    public final void reportError(ErrorType errorType, String url) {
        if (listener != null) {
            listener.onError(errorType, url);
        }

        cancelAutoClose();
    }

    /**
     * Compares playback with displayTime. Example: with a displayTime of 5, a call with 3 leaves
     * the button hidden and a call with 5 shows it, once, until replay clears the latch.
     */
    public final void showPrivacyButton(int playback) {
        PrivacyConfig rewardListener = adConfig.rewardListener;

        if (!closeButtonShown && rewardListener != null && rewardListener.displayTime <= playback) {
            if (privacyButton != null) {
                privacyButton.setVisibility(View.VISIBLE);
            }

            closeButtonShown = true;
        }
    }

    public final void showImageAt(int playback) {
        CropArea cropArea = adConfig.nativeListener;

        // Same pattern as showPrivacyButton, with the crop config's order as the threshold for the
        // skip button.
        if (!imageShown && cropArea != null && cropArea.enabled && cropArea.order <= playback) {
            if (skipButton != null) {
                skipButton.setVisibility(View.VISIBLE);
            }

            imageShown = true;
        }
    }

    /**
     * A negative priority disables the caption. Example: with priority 3, the caption appears once
     * playback reaches 3.
     */
    public final void showClickableText(int playback) {
        Placement caption = adConfig.listener;
        if (!clickableTextShown
                && caption != null && caption.priority >= 0 && ColorUtils.isNotEmpty(caption.label)
                && caption.priority <= playback) {
            if (clickableTextView != null) {
                clickableTextView.setVisibility(View.VISIBLE);
            }

            clickableTextShown = true;
        }
    }

    /**
     * Pauses playback and loads the card. On first use it attaches the card as a translucent
     * application window and then hides the system bars. It needs privacyCardView, which exists
     * only alongside the privacy button.
     */
    public void showPrivacyCard() {
        if (!privacyCardShown) {
            privacyCardShown = true;
            pause(true);
            privacyCardView.onResume();
            privacyCardView.load();

            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                // Width and height of -1 are MATCH_PARENT, so the card window fills the screen.
                final WindowManager.LayoutParams layoutParams =
                        new WindowManager.LayoutParams(-1, -1, 0, 0, WindowManager.LayoutParams.TYPE_APPLICATION,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);

                windowManager.addView(privacyCardView, layoutParams);
            }

            privacyCardView.setVisibility(VISIBLE);
            privacyCardView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Only hides the card and leaves its window attached, so the next showPrivacyCard reuses it
     * without another addView.
     */
    public final void resetPrivacyCard() {
        privacyCardShown = false;
        resumePlayback(true);
        privacyCardView.onPause();
        privacyCardView.setVisibility(View.GONE);
    }

    public final void showEndCardOrClose() {
        if (endCardView != null) {
            showEndCard();
        } else {
            close();
        }
    }

    /**
     * Undoes the card branch of handleClickableEvent, and needs both the video view and the
     * clickable card view.
     */
    public void hideClickableCard() {
        clickableCardShown = false;
        resumePlayback(true);
        videoView.setVisibility(VISIBLE);
        clickableCardView.setVisibility(View.INVISIBLE);
        clickableCardView.onPause();
    }

    // stop the video and show the end card when allowed, otherwise close
    public void skip() {
        if (videoView != null) {
            videoView.pause();
        }

        if (listener != null) {
            listener.onSkip();
        }

        state = State.SKIP;
        // The crop config is read without a null check; the skip button that leads here exists
        // only when that config is set. The end card is shown only when the config asks for it and
        // the device is connected.
        if (adConfig.nativeListener.endCardOnSkip && ColorUtils.isConnected(context)) {
            showEndCardOrClose();
        } else {
            close();
        }
    }

    // open the clickable card, or the caption link when there is no card
    public void handleClickableEvent() {
        // Clicks before the caption is revealed are ignored.
        if (clickableTextShown) {
            notifyEvent(EventType.CLICKABLE_EVENT);
            if (clickableCardView != null) {
                if (!clickableCardShown) {
                    clickableCardShown = true;
                    pause(true);
                    videoView.setVisibility(View.INVISIBLE);
                    clickableCardView.setVisibility(View.VISIBLE);
                    clickableCardView.bringToFront();
                    clickableCardView.onResume();
                    clickableCardView.load();
                }
            } else {
                Placement caption = adConfig.listener;
                // Without a card, the caption label is normalised and opened as an external link.
                openUrl(ClickableWebView.CardType.CLICKABLE_CARD, ColorUtils.normalizeUrl(caption.label));
            }
        }
    }

    public final synchronized void openUrl(ClickableWebView.CardType cardType, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e1) {
            if (ColorUtils.isNotEmpty(url) && url.startsWith("market://")) {
                reportError(ErrorType.PLAY_STORE_LOAD_ERROR, url);
            } else {
                if (ClickableWebView.CardType.END_CARD == cardType) {
                    reportError(ErrorType.END_CARD_LOAD_ERROR, url);
                } else {
                    reportError(ErrorType.CLICKABLE_CARD_LOAD_ERROR, url);
                }
            }
        }
    }

    /**
     * Ignored while a card covers the view. After FINISH it shows the end card again, and from
     * PAUSE it hands off to resume. A loaded request goes straight to the end card, with onStart
     * then onFinish(false). Any other request sets PLAY and starts playback.
     */
    public void handleFinish() {
        if (clickableCardShown || privacyCardShown) {
            return;
        }

        if (State.FINISH == state) {
            if (endCardView != null) {
                showEndCard();
            }
            return;
        }

        if (State.PAUSE == state) {
            if (videoView != null) {
                // Clearing userPaused lets a later resumePlayback proceed, since it refuses while
                // the flag is set.
                videoView.userPaused = false;
            }

            resume();
            return;
        }

        if (adConfig.loaded) {
            if (endCardView != null) {
                state = State.FINISH;
                endCardView.load();
                showEndCard();

                if (listener != null) {
                    listener.onStart();
                    listener.onFinish(false);
                }
            }
        } else {
            state = State.PLAY;
            startPlayback();
        }
    }


    // Static accessors by which the listeners, buttons and tasks of the view reach it.

    public static State getState(NativeAdView view) { return view.state; }
    public static PlaybackController.TickListener getProgressListener(NativeAdView view) { return view.progressListener; }
    public static FullScreenOverlay getPresenter(NativeAdView view) { return view.presenter; }
    public static State getStateStatic(NativeAdView view) { return view.state; }
    public static void setStateStatic(NativeAdView view, State state) { view.state = state; }
    public static void finishPlayback(NativeAdView view) { view.finishPlayback(); }
    public static void onClickableClick(NativeAdView view) { view.handleClickableEvent(); }
    public static void skipStatic(NativeAdView view) { view.skip(); }
    public static void showEndCardOrClose(NativeAdView view) { view.showEndCardOrClose(); }
    public static void showPrivacyCard(NativeAdView view) { view.showPrivacyCard(); }
    public static void resetPrivacyCardStatic(NativeAdView view) { view.resetPrivacyCard(); }
    /**
     * Needs a non-null clickableCardView.
     */
    public static void reloadCard(NativeAdView view) { view.clickableCardView.load(); }
    public static void pauseStatic(NativeAdView view, boolean fromAd) { view.pause(fromAd); }
    public static void setCanResume(NativeAdView view, boolean canResume) { view.canResume = canResume; }
    public static AdRequest2 getAdConfig(NativeAdView view) { return view.adConfig; }
    public static AdRequest2 getAdConfigStatic(NativeAdView view) { return view.adConfig; }
    public static AdRequest2 getConfig(NativeAdView view) { return view.adConfig; }
    public static String getEndCardUrl(NativeAdView view) { return view.adConfig.getUrl(); }
    /**
     * The caption label, the same string that decides whether a clickable card is built.
     */
    public static String getCardUrl(NativeAdView view) { return view.adConfig.listener.label; }
    public static void notifyEventStatic(NativeAdView view, EventType eventType) { view.notifyEvent(eventType); }
    public static void notifyEvent(NativeAdView view, EventType eventType) { view.notifyEvent(eventType); }
    public static void reportErrorStatic(NativeAdView view, ErrorType errorType, String url) { view.reportError(errorType, url); }
    /** The view itself, whose reportError tells the listener; null while there is no listener. */
    public static NativeAdView getListener(NativeAdView view) { return view.listener != null ? view : null; }
    public static NativeAdView getAdListenerStatic(NativeAdView view) { return getListener(view); }
    public static ViewCallbacks getErrorListener(NativeAdView view) { return view.listener; }
    public static ViewCallbacks getPlaybackListener(NativeAdView view) { return view.listener; }
    /**
     * isBuffering reports the opposite of this flag.
     */
    public static void setPlaybackFlag(NativeAdView view, boolean prepared) { view.prepared = prepared; }
    /** A seek while the video plays needs nothing more; one before playback starts it. */
    public static boolean isSeekable(NativeAdView view) { return view.videoView != null && view.videoView.isPlaying(); }
    /**
     * True until setPlaybackFlag(true) is called.
     */
    public static boolean isBuffering(NativeAdView view) { return !view.prepared; }
    /**
     * After a seek, play resumes only in PLAYBACK, so a paused view stays paused.
     */
    public static void handleSeekDone(NativeAdView view) {
        if (State.PLAYBACK == view.state && view.videoView != null) {
            view.videoView.play();
        }
    }
    public static AdOverlayView getHtmlViewStatic(NativeAdView view) { return view.htmlView; }
    public static AdOverlayView getOverlay(NativeAdView view) { return view.htmlView; }
    public static CloseButton getCloseButton(NativeAdView view) { return view.closeButton; }
    public static CloseButton getToggleButton(NativeAdView view) { return view.closeButton; }
    /**
     * The toggle's muted flag is inverted into the player's volume setting; returns null when
     * there is no video.
     */
    public static CloseButton.ToggleListener getToggleListener(final NativeAdView view) {
        if (view.videoView == null) {
            return null;
        }
        return muted -> view.videoView.setVolumeEnabled(!muted);
    }
    /**
     * Returns null when there is no listener, otherwise passes each mute change straight to it.
     */
    public static CloseButton.StateListener getStateListener(final NativeAdView view) {
        if (view.listener == null) {
            return null;
        }
        return muted -> view.listener.onMuteChanged(muted);
    }
    public static Context contextOf(NativeAdView view) { return view.context; }
    public static SkipButton skipButtonOf(NativeAdView view) { return view.skipButton; }
    public static boolean isClickableCardShown(NativeAdView view) { return view.clickableCardShown; }
    /**
     * Null for HTML and non-native ads, which get no handler thread.
     */
    public static Handler anchorOf(NativeAdView view) { return view.handler; }
    public static Runnable repeatTaskOf(NativeAdView view) { return view.autoCloseTask; }
}
