/*
 * Fills a view holder with a native ad's text and images, then attaches click handling and a
 * one-time impression check to the ad's view. Text and images go only to views that exist, are
 * VISIBLE and have non-empty content. Images come from the ad's bitmap cache or from an HTTP GET
 * whose bytes are decoded under a shared lock. activateAd stores the ad and view in instance
 * fields that the three listeners read when they fire, so a binder only acts for the ad it
 * activated last. The static preDrawListeners map lets a later bind of the same view remove the
 * impression listener a previous bind left on it.
 */
package net.nend.android.internal.ui.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeViewHolder;
import net.nend.android.internal.exceptions.NendException;
import net.nend.android.internal.utilities.HttpRequester;
import net.nend.android.internal.utilities.Logger;
import net.nend.android.internal.utilities.ErrorCode;
import net.nend.android.internal.utilities.UrlLauncher;

public class NativeAdBinder {

    /**
     * Keyed by view and shared by all binders, so activateAd can find and remove a listener that
     * another binder registered on the same view. The listener is held weakly: through its binder
     * it refers to the view, which would otherwise keep its own key alive.
     */
    public static WeakHashMap<View, WeakReference<ViewTreeObserver.OnPreDrawListener>> preDrawListeners
        = new WeakHashMap<View, WeakReference<ViewTreeObserver.OnPreDrawListener>>();

    /**
     * Both fields are set by activateAd and read by the listeners when they fire; they stay null
     * until activateAd gets past its parameter check.
     */
    public NendAdNative nativeAd;
    public View adView;
    /**
     * Serves as the lock object in decodeBitmap.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * A null ad returns at once, but holder is not checked, so a null holder throws. The PR label
     * shows the holder's own prText instead of ad text, and activateAd runs last.
     */
    public void bind(final NendAdNativeViewHolder holder, NendAdNative nativeAd) {
        if (nativeAd == null) {
            return;
        }

        setTextIfVisible(holder.titleTextView, nativeAd.getTitleText());
        setTextIfVisible(holder.contentTextView, nativeAd.getContentText());
        setTextIfVisible(holder.promotionUrlTextView, nativeAd.getPromotionUrl());
        setTextIfVisible(holder.promotionNameTextView, nativeAd.getPromotionName());
        setTextIfVisible(holder.prTextView, holder.prText);
        setTextIfVisible(holder.actionTextView, nativeAd.getActionText());
        loadImageInto(holder.adImageView, nativeAd.getAdImageUrl(), nativeAd);
        loadImageInto(holder.logoImageView, nativeAd.getLogoImageUrl(), nativeAd);
        activateAd(holder.itemView, holder.prTextView, nativeAd);
    }

    private void setTextIfVisible(final TextView view, final String text) {
        if (view != null && view.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    /**
     * A failed load sets the drawable to null instead of leaving whatever bitmap the view showed
     * before.
     */
    private void loadImageInto(final ImageView imageView, final String url, final NendAdNative nativeAd) {
        if (imageView != null && imageView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(url)) {
            loadImage(url, nativeAd, new NendAdNative.Callback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onFailure(final Exception e) {
                    imageView.setImageDrawable(null);
                }
            });
        }
    }

    public void loadImage(final String url, final NendAdNative nativeAd, final NendAdNative.Callback callback) {
        // The cached bitmap is used unless it is missing or recycled. Otherwise the image is
        // fetched over the network, success is reported before the bitmap is cached, and any null
        // result (failed request or bytes that won't decode) becomes ERR_UNEXPECTED, and the
        // original exception is dropped.
        Bitmap did = nativeAd.getCache(url);
        if (did == null || did.isRecycled()) {
            HttpRequester.ResultCallback<Bitmap> rc = new HttpRequester.ResultCallback<Bitmap>() {
                @Override
                public void onResult(Bitmap result, Exception exception) {
                    if (result != null) {
                        callback.onSuccess(result);
                        nativeAd.setCache(url, result);
                    } else {
                        callback.onFailure(new NendException(ErrorCode.ERR_UNEXPECTED));
                    }
                }
            };
            HttpRequester.getInstance().execute(createImageRequest(url), rc);
        } else {
            callback.onSuccess(did);
        }
    }

    private HttpRequester.HttpRequest<Bitmap> createImageRequest(final String url) {
        HttpRequester.Request<Bitmap> req = new HttpRequester.Request<Bitmap>() {
            @Override
            public Bitmap makeResponse(byte[] responseByte) {
                return decodeBitmap(responseByte);
            }

            @Override
            public String getRequestUrl() {
                return url;
            }
        };
        return new HttpRequester.HttpRequest<Bitmap>(req, null, "GET");
    }

    /**
     * Returns null for null bytes, for bytes BitmapFactory cannot decode, or when decoding throws
     * OutOfMemoryError or IllegalStateException. The out-of-memory case also requests a garbage
     * collection before logging.
     */
    private Bitmap decodeBitmap(byte[] responseByte) {
        Bitmap result = null;
        if (responseByte != null) {
            try {
                // Bitmap decoding is serialized on a shared lock.
                synchronized (EMPTY_ARRAY) {
                    result = BitmapFactory.decodeByteArray(responseByte, 0, responseByte.length);
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                Logger.error(ErrorCode.ERR_HTTP_REQUEST, e);
            } catch (IllegalStateException e) {
                Logger.error(ErrorCode.ERR_HTTP_REQUEST, e);
            }
        }
        return result;
    }

    /**
     * activate the ad.
     *
     * @param adView     AdView
     * @param prTextView pr text view
     * @param nativeAd   ad to bind
     */
    public void activateAd(final View adView, final TextView prTextView, final NendAdNative nativeAd) {
        // All three are required; if any is null, nothing is attached and only a log line is
        // written.
        if (adView == null || prTextView == null || nativeAd == null) {
            Logger.log("Parameter is invalid for activateAd.");
            return;
        }

        // Detaching the earlier listener first means a reused view never has two impression checks
        // running at the same time.
        WeakReference<ViewTreeObserver.OnPreDrawListener> listenerRef = preDrawListeners.get(adView);
        ViewTreeObserver.OnPreDrawListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            ViewTreeObserver vo = adView.getViewTreeObserver();
            if (vo.isAlive()) {
                vo.removeOnPreDrawListener(listener);
            }
            preDrawListeners.remove(adView);
        }

        this.nativeAd = nativeAd;
        this.adView = adView;

        adView.setOnClickListener(adClickListener);
        prTextView.setOnClickListener(infoClickListener);
        // The impression listener is added only if the ad has not yet sent an impression and the
        // observer is still alive.
        if (!this.nativeAd.isSentImpression() && this.adView.getViewTreeObserver().isAlive()) {
            this.adView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            preDrawListeners.put(this.adView, new WeakReference<>(preDrawListener));
        }
    }

    /**
     * ad click listener.
     */
    public View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The ad is read at click time, so a click always goes to whichever ad was activated
            // last. The click URL opens before the ad is notified.
            NendAdNative nativeAd = NativeAdBinder.this.nativeAd;
            UrlLauncher.launch(v.getContext(), nativeAd.getClickUrl());
            nativeAd.onClick();
        }
    };

    public View.OnClickListener infoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            NendAdNative nativeAd = NativeAdBinder.this.nativeAd;
            nativeAd.onClickInformation(v.getContext());
        }
    };

    /**
     * Impression logic.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Runs before every draw until at least 50 percent of the ad's area is on screen. It
            // then reports the impression once and removes itself. Returning true never cancels
            // the draw.
            if (isImpressionVisible(adView.getRootView(), adView, 50)) {
                NendAdNative nativeAd = NativeAdBinder.this.nativeAd;
                nativeAd.onImpression();

                if (adView.getViewTreeObserver().isAlive()) {
                    adView.getViewTreeObserver().removeOnPreDrawListener(this);
                    preDrawListeners.remove(adView);
                }
            }
            return true;
        }
    };

    /**
     * Determine whether adView is displayed over minimumVisibleDisplayRate or not.
     *
     * @param statusBarView            root view of adView
     * @param adView                   adView
     * @param minimumVisibleDisplayRate display rate to determine
     */
    public static boolean isImpressionVisible(final View statusBarView, final View adView, final int minimumVisibleDisplayRate) {
        Rect rect = new Rect();
        // False when the ad is missing or not VISIBLE, or when a root view is given but has no
        // parent.
        if (adView == null || adView.getVisibility() != View.VISIBLE || (statusBarView != null && statusBarView.getParent() == null)) {
            return false;
        }

        if (!adView.getGlobalVisibleRect(rect)) {
            return false;
        }
        // The areas are longs so that area times 100 cannot overflow int. Example: a 200×100 view
        // with 200×60 on screen gives 12000×100 = 1,200,000, which is at least 20000×50 =
        // 1,000,000, so it counts at rate 50. With 200×40 on screen the result is 800,000, so it
        // does not.
        long adVisibleArea = (long) rect.height() * rect.width();
        long adTotalArea = (long) adView.getHeight() * adView.getWidth();

        // A zero-size view never counts as visible; without this check, 0 ≥ 0 would pass.
        return adTotalArea > 0 && (adVisibleArea * 100 >= adTotalArea * minimumVisibleDisplayRate);
    }
}
