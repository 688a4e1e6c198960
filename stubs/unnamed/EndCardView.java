/*
 * A part of the VeltaNex SDK that the first commit names but doesn't hold, written from its
 * callers: the card that NativeAdView shows over the video (the end card, the clickable card and
 * the privacy card). It holds a ClickableWebView that loads the card's page, a replay button
 * (when configured; it reports onClose to the card listener) and a close button (ButtonClickListener:
 * the end card closes the ad, the clickable card goes back to the video, the privacy card
 * resets). Page loads and errors go to the card listener. EndCardCallbackAdapter, which nothing
 * creates, would keep the page's load flags and report each load's result (onLoadFinished) and
 * navigation (onNavigate) to the card listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class EndCardView extends FrameLayout implements ClickableWebView.WebEventListener {
    /** The card events; each card's listener takes the ones it needs. */
    public interface PrivacyCardListener {
        default void onCardLoaded() {
        }

        default void onClose() {
        }

        default void onCardShown(String url) {
        }

        default void onCardError(String url, boolean isLoadFailed) {
        }

        default void onPrivacyCardUrl(String url) {
        }

        default void onPrivacyCardError(String errorMessage, boolean overlaid) {
        }

        default void onPrivacyCardClosed() {
        }

        default void onPrivacyCardReset() {
        }

        default void onPrivacyCardClick() {
        }

        default void onLoadFinished(String url, boolean succeeded) {
        }

        default void onNavigate(String url) {
        }
    }

    /** The clickable card's events. */
    public interface Listener extends PrivacyCardListener {
        void onReload();

        void onDismissed();

        void onLoaded(String content);

        void onError(String message, boolean silent);
    }

    public final ClickableWebView.CardType cardType;
    public final ClickableWebView webView;
    public final Button replayButton;
    public final Button closeButton;
    public PrivacyCardListener cardLoadListener;
    public boolean loading;
    public boolean loadSucceeded;

    public EndCardView(Context context, AdRequest2 adConfig, ClickableWebView.CardType cardType) {
        super(context);
        this.cardType = cardType;
        setBackgroundColor(Color.BLACK);
        webView = new ClickableWebView(context, adConfig, cardType, AdRequest2.ContentSource.URL);
        webView.setListener(this);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        replayButton = cardButton(context, "Replay", Gravity.TOP | Gravity.LEFT);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardLoadListener != null) {
                    cardLoadListener.onClose();
                    cardLoadListener.onPrivacyCardClosed();
                }
            }
        });
        closeButton = cardButton(context, "Close", Gravity.TOP | Gravity.RIGHT);
        closeButton.setOnClickListener(new ButtonClickListener(this));
    }

    private Button cardButton(Context context, String text, int gravity) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.DKGRAY);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /** Which of the replay and close buttons the card shows. */
    public void configure(boolean replayable, boolean closable) {
        replayButton.setVisibility(replayable ? VISIBLE : GONE);
        closeButton.setVisibility(closable ? VISIBLE : GONE);
    }

    public void load() {
        webView.loadContent();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public static EndCardView getCallback(EndCardView view) {
        return view;
    }

    public static PrivacyCardListener getPrivacyCardListener(EndCardView view) {
        return view.cardLoadListener;
    }

    public static PrivacyCardListener getListener(EndCardView view) {
        return view.cardLoadListener;
    }

    public static void setLoading(EndCardView view, boolean loading) {
        view.loading = loading;
    }

    public static void setLoadSucceeded(EndCardView view, boolean loadSucceeded) {
        view.loadSucceeded = loadSucceeded;
    }

    public static boolean isLoadSucceeded(EndCardView view) {
        return view.loadSucceeded;
    }

    /** The close button: the end card closes the ad, the clickable card returns to the video. */
    public void close() {
        if (getParent() instanceof NativeAdView && cardType == ClickableWebView.CardType.END_CARD) {
            ((NativeAdView) getParent()).close();
        } else if (getParent() instanceof NativeAdView && cardType == ClickableWebView.CardType.CLICKABLE_CARD) {
            ((NativeAdView) getParent()).hideClickableCard();
        } else if (cardLoadListener != null) {
            cardLoadListener.onPrivacyCardReset();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        if (cardLoadListener instanceof Listener) {
            ((Listener) cardLoadListener).onLoaded(url);
        } else if (cardLoadListener != null) {
            cardLoadListener.onCardShown(url);
            cardLoadListener.onPrivacyCardUrl(url);
        }
    }

    @Override
    public void onError(String url) {
        if (cardLoadListener instanceof Listener) {
            ((Listener) cardLoadListener).onError(url, false);
        } else if (cardLoadListener != null) {
            cardLoadListener.onCardError(url, false);
            cardLoadListener.onPrivacyCardError(url, false);
        }
    }

    @Override
    public void onUserInteraction(String url) {
    }
}
