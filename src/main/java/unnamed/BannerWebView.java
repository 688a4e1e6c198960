/*
 * Wraps a WebView that shows one HTML banner slot, turns touches into click handling, and decides
 * whether a loaded page really holds a visible banner before the BannerSwitcher switches to it.
 * When a page finishes, checkBanner runs at once, or, with config.detectBlank set, the page HTML
 * comes back through a JavaScript alert and parseHtml looks for img tags that are not hidden, then
 * calls checkBanner. A page with no banner becomes the pager's prepared view and gets a delayed
 * bitmap check, whose outcome arrives through onBitmapDetected or onBitmapDetectFailed. A touch
 * caught by onInterceptTouchEvent sets touchActive, which onLoadResource needs before it treats a
 * resource load as a click.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 래퍼 클래스
public class BannerWebView extends FrameLayout implements AdViewContract {

	/**
	 * Matches each img tag from "<img" to its first ">", in any case; parseHtml tests every
	 * matched tag against the patterns below.
	 */
	public static final Pattern imageTagPattern = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
	/**
	 * These five patterns mark a tag as hidden or zero or 1px wide; they are plain substring
	 * matches, so the spacing must be exact, and "width:0px" without the space is not caught by
	 * the first one.
	 */
	public static final Pattern zeroWidthStylePattern = Pattern.compile("width: 0px", Pattern.CASE_INSENSITIVE);
	public static final Pattern zeroWidthAttrPattern = Pattern.compile("width=\"0\"", Pattern.CASE_INSENSITIVE);
	public static final Pattern hiddenVisibilityPattern = Pattern.compile("visibility: hidden", Pattern.CASE_INSENSITIVE);
	public static final Pattern displayNonePattern = Pattern.compile("display: none", Pattern.CASE_INSENSITIVE);
	public static final Pattern width1pxPattern = Pattern.compile("width:1px", Pattern.CASE_INSENSITIVE);
	/**
	 * Both "-width" patterns cancel a hidden verdict, because a property such as "max-width: 0px"
	 * also contains "width: 0px" and would otherwise make the image look like a beacon.
	 */
	public static final Pattern negativeZeroWidthStylePattern = Pattern.compile("-width: 0px", Pattern.CASE_INSENSITIVE);
	public static final Pattern negativeZeroWidthAttrPattern = Pattern.compile("-width=\"0\"", Pattern.CASE_INSENSITIVE);

	// fields
	public boolean bannerFound = false;
	public int slotIndex;
	public WebView webView;
	public final Listener listener;
	/**
	 * While true, onLoadResource ignores loads, so a load raised during stopLoading or openBrowser
	 * is not taken as a second click.
	 */
	public boolean clickPending = false;
	/**
	 * Set by every intercepted touch and cleared by stopLoading and after each click decision, so
	 * one touch gives at most one click.
	 */
	public boolean touchActive = false;
	public boolean shown = false;
	public boolean ready = false;
	public boolean checkEnabled = true;
	/**
	 * Counts failed bitmap detections; the first failure retries and the second gives the slot up
	 * as empty.
	 */
	public int failCount = 0;
	public final GNAdLogger logger;
	public AdSizeType eventSink;
	public BannerAd config;
	public BannerSwitcher pager; // 역참조
	public AdPlayer mediationAd = null;
	public View mediationView = null;
	public boolean pendingDestroy = false;

	/**
	 * Filled by applyConfig from the BannerAd mediation fields; when adWidth is 2, the page client
	 * skips click and banner detection.
	 */
	public String adId = "";
	public String adTitle = "";
	public String adBody = "";
	public int adWidth = 0;
	public int adHeight = 0;
	public String clickUrl = "";

	/**
	 * JavaScript must stay on, because onPageFinished runs a script whose alert carries the page
	 * HTML to ChromeClient.onJsAlert.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public BannerWebView(final Context context, GNAdLogger logger, AdSizeType eventSink, BannerAd config, Listener listener, BannerSwitcher pager) {
		super(context);
		this.logger = logger;
		this.eventSink = eventSink;
		this.config = config;
		this.webView = new WebView(context);
		this.webView.setWebViewClient(new PageClient());
		this.webView.setVerticalScrollBarEnabled(false);
		this.pager = pager;

		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setLoadWithOverviewMode(true);
		webViewSettings.setBuiltInZoomControls(false);
		webViewSettings.setSupportZoom(false);
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setDomStorageEnabled(true);
		addView(webView);

		this.listener = listener;

		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		webView.setWebChromeClient(new ChromeClient());
	}

	/**
	 * WebView 로드 중단
	 */
	public void stopLoading() {
		// Clearing touchActive keeps a load that comes after the stop from being counted as a
		// click.
		if (webView != null) {
			webView.stopLoading();
		}
		touchActive = false;
	}

	/**
	 * 터치 이벤트를 가로채서 WebView/MediationView에 상태 초기화 후 전달
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true takes every gesture away from the children; instead each child gets a
		// synthetic DOWN and then UP at the touch point, a full tap, while touchActive lets
		// onLoadResource treat the load it causes as a click.
		touchActive = true;

		float eventX = event.getX();
		float eventY = event.getY();

		// 이벤트를 WebView/mediationView에 전달하기 전에 이벤트를 reset한다.
		MotionEvent eventCancel = MotionEvent.obtain(
				5, 0, MotionEvent.ACTION_DOWN, eventX, eventY, 0);
		if (webView != null) {
			webView.dispatchTouchEvent(eventCancel);
		}
		if (mediationView != null) {
			mediationView.dispatchTouchEvent(eventCancel);
		}
		// One obtained event is shared by both children and recycled only after both dispatches.
		eventCancel.recycle();

		eventCancel = MotionEvent.obtain(
				5, 0, MotionEvent.ACTION_UP, eventX, eventY, 0);
		if (webView != null) {
			webView.dispatchTouchEvent(eventCancel);
		}
		if (mediationView != null) {
			mediationView.dispatchTouchEvent(eventCancel);
		}
		eventCancel.recycle();
		return true;
	}

	public void setShown(boolean isShow) {
		shown = isShow;
	}

	/**
	 * mediation 광고에 사용했던 뷰를 자원해제한다.
	 */
	public void clearMediationAd() {
		logger.info(
				getTag(), "Mediation clearMediationAdView");

		// With no mediationAd nothing is removed, even if mediationView is set; failures in
		// removeView are ignored so that onDestroy and the reset still run.
		if (mediationAd != null) {
			if (mediationView != null) {
				try {
					removeView(mediationView);
				} catch (Exception e) {
				}
			}

			mediationAd.onDestroy();
			mediationView = null;
			mediationAd = null;
		}
	}

	@Override
	public String getTag() {
		// Overrides View.getTag with a log tag, so slot 1 while shown reports "GNAdWebView1_shown"
		// instead of any tag stored with setTag.
		String title = "GNAdWebView" + slotIndex + "_" + (shown ? "shown" : "hidden");
		return title;
	}

	// BitmapCheck
	public static void onBitmapDetectFailed(BannerWebView view) {
		// failCount starts at 0: the first failure makes it 1 and schedules another bitmap check
		// if the WebView exists; the second makes it 2 and the pager drops the refresh view and
		// handles the slot as empty.
		view.failCount++;
		view.logger.info(
				view.getTag(), "didFailToDetectBitmapBanner Num:" + view.failCount);

		if (view.failCount < 2) {
			// 재시도
			if (view.webView != null) {
				view.startBitmapCheck();
			}
		} else {
			view.pager.removeRefreshView();
			view.pager.handleEmpty(false);
		}
	}

	/**
	 * A banner seen in the bitmap removes the refresh view, switches to this banner and marks the
	 * pager as requesting.
	 */
	public static void onBitmapDetected(BannerWebView view) {
		view.logger.info(
				view.getTag(), "didDetectBitmapBanner");
		view.pager.removeRefreshView();
		view.pager.switchBanner();
		view.pager.setRequesting(true);
	}

	// ui
	private class ChromeClient extends WebChromeClient {

		@Override
		public boolean onConsoleMessage(ConsoleMessage message) {
			logger.println(5, "GNAdWebView", "onConsoleMessage : " + message.message() + "[W007]");
			return super.onConsoleMessage(message);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

			// The "[DUMP_HTML]" prefix has 11 characters, so substring(11) leaves only the HTML;
			// confirming and returning true ends the alert without showing a dialog, and other
			// alerts go to default handling.
			if (message.startsWith("[DUMP_HTML]") == true) {
				// html 값이 올 경우. html parse 하여 리턴.
				String rawHtml = message.substring(11);
				parseHtml(BannerWebView.this, rawHtml);
				result.confirm();
				return true;
			}

			logger.warn(
					getTag(), "onJSAlert : " + message + "[W008]");
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsTimeout() {
			logger.warn(
					getTag(), "onJSTimeout[W009]");
			return false;
		}
	}

	private class PageClient extends WebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {

			logger.info(
					getTag(), "onLoadResource : " + url);
			if (adWidth == 2) {
				return;
			}
			// 클릭 여부 처리
			if (!checkEnabled || clickPending || !touchActive || !ready) {
				return;
			}

			// The hit test describes the element last touched; without a result there is nothing
			// to classify, so the touch is spent.
			WebView.HitTestResult result = view.getHitTestResult();
			if (result == null) {
				touchActive = false;
				return;
			}
			int resultType = result.getType();
			logger.info(
					getTag(), "onLoadResource() HitTestResult Type:" + Integer.toString(resultType));
			// Only hit types 8 and 0 go on to open the browser; any other type spends the touch
			// without a click.
			if (resultType != 8 && resultType != 0) {
				touchActive = false;
				return;
			}
			if (listener != null) {
				// The listener must be an AdView2, because it is cast; the page load is stopped so
				// the URL opens only in the browser.
				clickPending = true;
				view.stopLoading();
				logger.info(
						getTag(), "onLoadResource : onShowWebPage");
				((AdView2)listener).openBrowser(config.network, url);
			}

			clickPending = false;

			touchActive = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			logger.info(
					getTag(), "onPageFinished : " + url);
			if (adWidth == 2) {
				return;
			}
			// Without blank detection the page is accepted at once; otherwise the script sends the
			// whole document through alert, and onJsAlert hands it to parseHtml.
			if (!config.detectBlank) { // 감지 안하면
				checkBanner();
				return;
			}
			view.loadUrl("javascript:alert(\"[DUMP_HTML]\" + document.documentElement.outerHTML.toString());");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			logger.info(
					getTag(), "onPageStarted : " + url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			logger.warn(
					getTag(), "onReceivedError : " + errorCode + " : " + description + " : " + failingUrl + "[W005]");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			logger.info(
					getTag(), "shouldOverrideUrlLoading : " + url);
			// Returning true keeps every navigation out of the WebView; when a listener is present
			// the URL goes to openBrowser instead.
			if (adWidth == 2) {
				return true;
			}
			if (listener != null) {
				clickPending = true;
				((AdView2)listener).openBrowser(config.network, url);
				clickPending = false;
				touchActive = false;
			}
			return true;
		}
	}

	// html 으로 banner 감지 처리
	public static void parseHtml(BannerWebView view, String html) {

		view.logger.info(
				view.getTag(), "get banner html.\n" + html);

		Matcher imageMatcher = imageTagPattern.matcher(html);
		while(imageMatcher.find()) {
			String matched = imageMatcher.group();
			view.logger.info(
					view.getTag(), "matched:" + matched);
			view.getTag();

			// 숨김/크기 0 스타일이 있고 -width 형태가 아니면 무효 이미지(비콘)
			boolean invalidImage = (zeroWidthStylePattern.matcher(matched).find()
					|| zeroWidthAttrPattern.matcher(matched).find()
					|| hiddenVisibilityPattern.matcher(matched).find()
					|| displayNonePattern.matcher(matched).find()
					|| width1pxPattern.matcher(matched).find())
					&& !negativeZeroWidthStylePattern.matcher(matched).find()
					&& !negativeZeroWidthAttrPattern.matcher(matched).find();

			if (invalidImage) {
				view.logger.info(
						view.getTag(), "This Image is a Beacon.");
			} else {
				view.logger.info(
						view.getTag(), "This Image is a Banner.");
				view.bannerFound = true;
			}
		}

		view.checkBanner();
	}

	/**
	 * The blank branch works on the pager's pending slot, pager.banners[pendingIndex], and not
	 * necessarily on this view; the accept branch lets the pager switch now or after a delay.
	 */
	public final void checkBanner() {
		if (this.config.detectBlank && !bannerFound) {
			// 빈 지면이면 준비 뷰를 붙이고 비트맵으로 다시 확인한다.
			BannerSwitcher pager = this.pager;
			pager.logger.println(4, "GNAdPager", "addPrepareView " + pager.pendingIndex);
			Timer timer = pager.refreshTimer;
			// Cancelling the timer stops a SwitchTask that is already pending from showing a slot
			// that proved blank.
			if (timer != null) {
				timer.cancel();
				pager.refreshTimer.purge();
			}
			pager.removeRefreshView();

			// The view counts as attached if it has any parent or appears among the container's
			// children; it is added only when both checks fail, and errors from addView are
			// logged, not thrown.
			boolean attached = pager.banners[pager.pendingIndex].getParent() != null;
			if (!attached) {
				int childCount = pager.loader.backgroundLayer.getChildCount();
				for (int i = 0; i < childCount; i++) {
					BannerWebView prepareView = pager.banners[pager.pendingIndex];
					if (prepareView != null && prepareView.equals(pager.loader.backgroundLayer.getChildAt(i))) {
						attached = true;
					}
				}
			}
			if (!attached) {
				BannerWebView prepareView = pager.banners[pager.pendingIndex];
				if (prepareView != null) {
					try {
						pager.loader.backgroundLayer.addView(prepareView);
					} catch (Exception e) {
						pager.logger.println(5, "GNAdPager", "addPrepareView:" + e.toString());
					}
				}
			}
			pager.refreshView = pager.banners[pager.pendingIndex];

			startBitmapCheck();

		} else {
			logger.info(
					getTag(), "checkBanner OK.Detectable = " + config.detectBlank);
			logger.info(
					getTag(), "didDetectBanner");

			this.pager.setRequesting(true);
			BannerSwitcher pager = this.pager;
			pager.loader.adParams.loading = false;
			// firstLoad is cleared before switching, so it takes effect for only one
			// accepted page.
			if (pager.firstLoad) {
				pager.firstLoad = false;
				pager.switchBanner();
			} else {
				Timer timer = pager.refreshTimer;
				if (timer != null) {
					timer.cancel();
					pager.refreshTimer.purge();
				}
				// A cancelled Timer cannot be reused, so a new one is made; cancelling first
				// leaves at most one ShowNextTask, which posts the switch 2000 ms later.
				pager.refreshTimer = new Timer(false);
				pager.refreshTimer.schedule(pager.new ShowNextTask(), 2000L);
			}
		}
	}

	public final void startBitmapCheck() {
		logger.info(
				getTag(), "BitmapCheck thread.");
		if (webView == null) {
			return;
		}
		// The Handler binds to the calling thread's Looper, so this must run on a thread that has
		// one; the check task runs after 1000 ms and receives this view and the handler.
		Handler handler = new Handler();

		handler.postDelayed(new BitmapCheckTask(this, handler), 1000L);
	}

	protected interface Listener {}

	/**
	 * The fields are copied as they stand: adWidth gets tagType, adHeight gets mediationType, and
	 * clickUrl gets html.
	 */
	public void applyConfig(BannerAd cr) {
		this.adId = cr.mediationClass;
		this.adTitle = cr.mediationParameter;
		this.adBody = cr.mediationLabel;
		this.adWidth = cr.tagType;
		this.adHeight = cr.mediationType;
		this.clickUrl = cr.html;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/**
	 * Draws the WebView at its current size into a new ARGB_8888 bitmap of 4 bytes per pixel, so
	 * 320x50 takes 64,000 bytes; a zero width or height makes createBitmap throw.
	 */
	public static Bitmap captureBitmap(WebView webView) {

		Bitmap capture = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(capture);
		webView.draw(canvas);

		return capture;
	}

}
