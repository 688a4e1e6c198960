/*
 * Base activity that builds shared per-screen state in onCreate and hands it to subclasses through
 * public fields and getters: a package name composed from string resources, the version name, an
 * ad manager, a video-point manager, an edit-text unit factory and a dialog collection. Lifecycle
 * overrides pause and restart banner ads, grant video-point rewards on every resume, rebuild four
 * bonus items and recolor the system bars on every start, and cancel the tracked dialog on
 * destroy. Dialog and edit-dialog events arrive through the implemented listener interfaces and
 * are routed by tag or sequence number to handlers held in the DialogCollection and
 * EditTextUnitFactory. The remaining helpers build result layouts, input filters, selector
 * drawables, toasts and banner views, and choose ad networks from application-level maps with
 * string-resource fallbacks.
 */
package net.dalterel.pstemp.activities.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lastprojects111.bstest.R;
import com.socdm.d.adgeneration.ADG;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.dalterel.pstemp.contents.ConstChild;
import net.dalterel.pstemp.framework.TrackingApp;
import net.dalterel.pstemp.framework.main.ads.BannerAdContainer;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import unnamed.AdManager2;
import unnamed.AppLog;
import unnamed.BaseDialog;
import unnamed.BonusItem;
import unnamed.BreakPointManager;
import unnamed.ColorToast;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogActionListener;
import unnamed.DialogCollection;
import unnamed.DialogHost;
import unnamed.DialogUnitFragment;
import unnamed.EditTextDialogFragment;
import unnamed.EditTextUnitFactory;
import unnamed.GameSettings;
import unnamed.ImageCache;
import unnamed.ImobileAdsManager;
import unnamed.InformDialog;
import unnamed.InputField;
import unnamed.ViewUtils;
import unnamed.AdgManager;
import unnamed.DialogCreateCallback;
import unnamed.DialogDismissCallback;
import unnamed.DialogLayoutCallback;
import unnamed.DismissListener;

public class BaseActivity
		extends AppCompatActivity
		implements DialogActionListener,
		AdManager2.AdLoadListener,
		DialogCollection.DialogCallback,
		DialogHost {

	/*
	結果パターン定数
	 */
	public final int RESULT_TYPE_DEFAULT = 0;
	/**
	 * Instance constants for the value whatResultType stores in resultType; each matches one
	 * result activity class name.
	 */
	public final int RESULT_TYPE_CHARA = 1;
	public final int RESULT_TYPE_SLIDE_GRAPH = 2;
	public final int RESULT_TYPE_FILL_GRAPH = 3;
	public final int RESULT_TYPE_ALPHA = 4;
	public final int RESULT_TYPE_CUSTOM = 5;

	//PlayModeIntent定数
	public static final String PLAY_MODE_MAIN = "mainMode";
	public static final String PLAY_MODE_MINI_DALTEREL = "miniDalterelMode";
	public static final String PLAY_MODE_MINI_SHINDAN = "miniShindanMode";
	public static final String PLAY_MODE_HISTORY = "historyMode";
	public static final String INTENT_KEY_PLAY_MODE = "PlayMode";

	/**
	 * A format pattern whose %s is filled with getPackageName() by showPlayStore.
	 */
	public final String URI_MARKET_PRE = "market://details?id=%s";
	/**
	 * Serves both as the ImageCache key and the basis for the drawable loaded on a cache miss in
	 * setMotif.
	 */
	public final String TITLE_MOTIF_FILENAME = "title_motif";

	/**
	 * The dialog that isDialogShowing checks and onDestroy cancels; it is null when nothing is
	 * tracked.
	 */
	public BaseDialog currntShowingDialog;
	public AdgManager adgManager;
	public BreakPointManager videoPoint;
	/**
	 * Taken once in onCreate from the application; onSetThemeColor reads the application value
	 * afresh on each call, so the two can differ if the application color changes later.
	 */
	public int themeColor;
	public int resultType;
	public String packageName;
	public String versionName;
	public String imobileBannerId;
	public String imobileBigBannerId;
	/**
	 * Loaded from a boolean resource in onCreate and returned by hasReplaceTargetName.
	 */
	public boolean canReplaceTargetName = false;
	/**
	 * When left empty, getShareMessage builds a default message instead.
	 */
	public String shareMessage = "";
	public DialogCollection dialogCollection;
	/**
	 * Replaced with four new items in every onStart; reword0 marks every item in it as released.
	 */
	public BonusItem[] bonuses;
	public GameSettings sleepTask;
	public EditTextUnitFactory editTextUnitFactory;

	/**
	 * Reads versionName from PackageManager for getPackageName(), which this class overrides, so
	 * onCreate must assign packageName before calling this; a failed lookup leaves the empty
	 * string.
	 */
	private String _getVersionName () {
		String versionName = "";
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Picks the result type by comparing the simple name of the configured result class with known
	 * names; exact names are tested first, then any name containing CustomResult, and anything
	 * else falls back to the default type.
	 */
	private int whatResultType () {
		String classSimpleNameStr = ConstChild.RESULT_CLASS.getSimpleName();
		if (classSimpleNameStr.equals("ResultActivity")) {
			return RESULT_TYPE_DEFAULT;
		} else if (classSimpleNameStr.equals("CharaTestResultActivity")) {
			return RESULT_TYPE_CHARA;
		} else if (classSimpleNameStr.equals("SlideGraphResultActivity")) {
			return RESULT_TYPE_SLIDE_GRAPH;
		} else if (classSimpleNameStr.equals("FillGraphResultActivity")) {
			return RESULT_TYPE_FILL_GRAPH;
		} else if (classSimpleNameStr.equals("AlphaResultActivity")) {
			return RESULT_TYPE_ALPHA;
		} else if (classSimpleNameStr.matches(".*CustomResult.*")) {
			return RESULT_TYPE_CUSTOM;
		} else {
			return RESULT_TYPE_DEFAULT;
		}
	}

	/**
	 * 単一フォームのレイアウトを生成して返します。
	 */
	public ViewGroup createSingleFormLayout () {

		// A vertical, full-width wrapper lets callers add the inflated form as a single child with
		// known layout parameters.
		LinearLayout container = new LinearLayout(this);
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(
				R.layout._dialog_puzzle_username_form, null);
		container.addView(layout);

		return container;
	}

	/**
	 * Multiplies by the display density; for example 10 dp at density 2.0 gives 20 px.
	 */
	public static float convertDp2Px (float valueDp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return valueDp * metrics.density;
	}

	/**
	 * Divides by density, so 30 px at density 1.5 gives 20 dp; the result is not rounded.
	 */
	public static float convertPx2Dp (int value, Context context) {
		Resources r = context.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		// px を dp に変換
		return value / metrics.density;
	}

	public InputFilter getDisableEmojiFilter () {
		return new InputFilter() {
			@Override
			public CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// An empty source comes from deletions, which pass through unchanged.
				if (source.length() == 0) {
					return source;
				}

				// Steps by code point rather than by char so that a surrogate pair is tested as
				// one symbol.
				for (int i = start; i < end; ) {
				int codePointAt0 = Character.codePointAt(source, i);
				i += Character.charCount(codePointAt0);

				// 絵文字の範囲のみを除外する
				if (((codePointAt0 >= 0x1F300) && (codePointAt0 <= 0x1F5FF)) ||
						((codePointAt0 >= 0x1F900) && (codePointAt0 <= 0x1F9FF)) ||
						((codePointAt0 >= 0x1F600) && (codePointAt0 <= 0x1F64F)) ||
						((codePointAt0 >= 0x1F680) && (codePointAt0 <= 0x1F6FF)) ||
						((codePointAt0 >= 0x1F900) && (codePointAt0 <= 0x1F9FF)) ||
						((codePointAt0 >= 0x2600) && (codePointAt0 <= 0x26FF)) ||
						((codePointAt0 >= 0x2700) && (codePointAt0 <= 0x27BF))) {
					// Returning an empty string drops the whole inserted chunk, not just the
					// symbol, so pasting "ab" followed by a listed symbol inserts nothing.
					return "";
				}
				}

				return source;
			}
		};
	}

	public InputFilter getDisableNewLineFilter (EditText editText) {
		return new InputFilter() {
			@Override
			public CharSequence filter (CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Only a source that is exactly one newline is caught; in that case the keyboard
				// is hidden and the newline dropped, while pasted text that contains a newline
				// among other characters passes through.
				if (source.toString().equals("\n")) {
					InputMethodManager imManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					return "";
				}
				return source;
			}
		};
	}

	/**
	 * The limit counts chars, so a surrogate-pair symbol uses two of them.
	 */
	public InputFilter getLengthFilter (int maxLengthSize) {
		InputFilter.LengthFilter inputFilter =
				new InputFilter.LengthFilter(maxLengthSize);
		return inputFilter;
	}

	public void setEditTextMaxLength (EditText editText, int maxLength) {
		InputFilter[] inputFilters = new InputFilter[1];
		inputFilters[0] = new InputFilter.LengthFilter(maxLength);
		// setFilters replaces the whole filter array, so this and disableEditTextEmoji overwrite
		// each other's filter on the same EditText.
		editText.setFilters(inputFilters);
	}

	/**
	 * Looks up resource ids by name at runtime, using the overridden getPackageName(), so these
	 * helpers need packageName set in onCreate; an unknown name yields 0.
	 */
	public int getViewId (String name) {
		Resources r = this.getResources();
		return r.getIdentifier(name, "id", this.getPackageName());
	}

	public int getStringId (String name) {
		Resources r = this.getResources();
		return r.getIdentifier(name, "string", this.getPackageName());
	}

	public int getLayoutId (String name) {
		Resources r = this.getResources();
		return r.getIdentifier(name, "layout", this.getPackageName());
	}

	public int getDrawableId (String name) {
		Resources r = this.getResources();
		return r.getIdentifier(name, "drawable", this.getPackageName());
	}

	public FrameLayout getResultPatternLayout () {
		// Uses the result_type string resource to choose the layout variant.
		return getResultPatternLayout(getString(R.string.result_type));
	}

	public int getRandomInt (int min, int max) {

		int randomInt = 0;
		// Both bounds are inclusive: min 1 and max 6 calls nextInt(6) and adds 1, giving 1 to 6; a
		// reversed range returns 0.
		if (min > max) {
			return randomInt;
		}
		Random rand = new Random();
		randomInt = rand.nextInt((max - min) + 1) + min;

		return randomInt;
	}

	public FrameLayout getResultPatternLayout (String type) {
		FrameLayout resultLayout = null;
		// Keywords are tested in a fixed order and the first hit wins, so a type of "top_left"
		// gets the left layout; when no keyword appears the result is null.
		if (type.matches(".*left.*")) {
			resultLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_left, null);
		} else if (type.matches(".*right.*")) {
			resultLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_right, null);
		} else if (type.matches(".*top.*")) {
			resultLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_top, null);
		} else if (type.matches(".*center.*")) {
			resultLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_center, null);
		} else if (type.matches(".*horizontal.*")) {
			resultLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_horizontal, null);
		} else if (type.matches(".*vertical.*")) {
			resultLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_vertical, null);
		}

		return resultLayout;
	}

	/**
	 * デフォルトの結果レイアウトを生成して返します。
	 */
	public ViewGroup getDefaultResultView (int myResultPoint) {

		FrameLayout resultLayout = getResultPatternLayout();
		TextView resultTextView = (TextView)resultLayout.findViewById(R.id.result_value_text);
		resultTextView.setText(String.valueOf(myResultPoint));
		// Only this overload positions the unit text through setResultUnit; the overload that
		// takes a type sets the number alone.
		setResultUnit(this, resultLayout);

		return resultLayout;
	}

	/**
	 * デフォルトの結果レイアウトを生成して返します。
	 */
	public ViewGroup getDefaultResultView (int myResultPoint, String type) {

		FrameLayout resultLayout = getResultPatternLayout(type);
		TextView resultTextView = (TextView)resultLayout.findViewById(R.id.result_value_text);
		resultTextView.setText(String.valueOf(myResultPoint));

		return resultLayout;
	}

	/**
	 * predictionレイアウトを生成して返します。
	 */
	public View getAlphaResultPredictionView (int myResultPoint) {

		// The layout and its view ids are resolved by name through getLayoutId and getViewId
		// rather than by generated R constants.
		String layoutStr = "custom_result_pattern_alpha_left";
		String motifImgViewStr = "result_motif_img";
		String resultValueTextStr = "result_value_text";
		String resultUnitTextStr = "result_value_unit";

		FrameLayout resultLayout = (FrameLayout)getLayoutInflater().inflate(getLayoutId(layoutStr), null);
		ImageView imageView = (ImageView)resultLayout.findViewById(getViewId(motifImgViewStr));

		TextView resultTextView = (TextView)resultLayout.findViewById(getViewId(resultValueTextStr));
		TextView resultUnitTextView = (TextView)resultLayout.findViewById(getViewId(resultUnitTextStr));
		setMoreOrLestTextForPredictionView(myResultPoint, resultTextView, null, resultUnitTextView);
		// Opacity scales with the score: 30 points gives alpha 0.3 and 100 points gives 1.0.
		imageView.setAlpha(getImageAlphaFloat(myResultPoint));

		return resultLayout;
	}

	private float getImageAlphaFloat (int myPoint) {

		int maxNum = 100;
		float alpha = 1.0f;
		float resultAlpha = 0f;
		resultAlpha = ((float)myPoint / maxNum) * alpha;

		return resultAlpha;
	}

	/**
	 * Shows the fixed threshold 50 in place of the score, and appends 以上 to the unit when the
	 * score is 50 or more, or 未満 when it is lower; a score of 30 reads as 50 plus the unit plus
	 * 未満.
	 */
	public void setMoreOrLestTextForPredictionView (int myPoint,
	                                                TextView resultTextView,
	                                                TextView commentTextView,
	                                                TextView resultUnitTextView) {
		int predictionMaxSize = 50;

		Resources rs = getResources();
		int defaultTextSize = rs.getDimensionPixelSize(R.dimen.result_unit_text_size);
		int textSize = rs.getDimensionPixelSize(R.dimen.preview_result_unit_text_size);

		// The fallback scales the default unit size to 60 percent, so a 40 px default gives 24 px.
		if (textSize == 0) {
			textSize = (int)(defaultTextSize * 0.6f);
		}

		// The suffix is appended to the unit view's current text, so calling this twice on the
		// same view adds it twice.
		String baseStr = resultUnitTextView.getText().toString();
		//比較して文字列つけたす
		if (myPoint >= predictionMaxSize) {
			baseStr = baseStr + "以上";
		} else {
			baseStr = baseStr + "未満";
		}
		// The comment view is optional; getAlphaResultPredictionView passes null for it.
		if (commentTextView != null) {
			commentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}

		resultUnitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		resultUnitTextView.setText(baseStr);
		resultTextView.setText(String.valueOf(predictionMaxSize));
	}

	public void applyNikumaruFontToTextView (TextView[] textViewArray) {

		Typeface typeface = createNikumaruFontTypeFace();
		for (TextView view : textViewArray) {
			view.setTypeface(typeface);
		}
	}

	public Typeface createNikumaruFontTypeFace () {
		return Typeface.createFromAsset(getAssets(), "fonts/subset-nikumaru-font.ttf");
	}

	public void setBitmap (ViewGroup viewGroup, Bitmap bitmap) {

		LayoutInflater inflater = getLayoutInflater();
		ImageView imageView = (ImageView)inflater.inflate(R.layout._dialog_imageview, null);

		// Images count as portrait only when the height exceeds the width by more than 5 px:
		// 100×106 qualifies, while 100×104 is treated as landscape.
		Point orginalImageSize = new Point(bitmap.getWidth(), bitmap.getHeight());

		// 縦長の画像は高さを固定して中央に収める
		if (orginalImageSize.x + 5 < orginalImageSize.y) {
			// The container must already have layout parameters. Its height is fixed at 250 dp,
			// which is 500 px at density 2.0.
			ViewGroup.LayoutParams mainLayoutParams = viewGroup.getLayoutParams();
			mainLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			float density = getResources().getDisplayMetrics().density;
			mainLayoutParams.height = (int)(250 * density);
			viewGroup.setLayoutParams(mainLayoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		imageView.setImageBitmap(bitmap);
		viewGroup.addView(imageView);
	}

	public void setMotif (ViewGroup viewGroup) {
		// The motif bitmap is decoded only once; later calls reuse the cached copy.
		Bitmap bitmap = ImageCache.getBitmap(TITLE_MOTIF_FILENAME);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title_motif);
			ImageCache.cache.put(TITLE_MOTIF_FILENAME, bitmap);
		}
		ImageView imageView = (ImageView)getLayoutInflater().inflate(R.layout._dialog_imageview, null);
		imageView.setImageBitmap(bitmap);
		viewGroup.addView(imageView);
	}

	public Bitmap captureView (View view) {
		Bitmap drawingCache = null;
		if (view == null) {
			return drawingCache;
		}

		// The drawing cache has to be enabled before getDrawingCache returns a bitmap.
		view.setDrawingCacheEnabled(true);
		// Viewのキャッシュを取得
		drawingCache = view.getDrawingCache();
		if (drawingCache == null) {
			return drawingCache;
		}

		// Copies the cache so that the returned bitmap stays usable after the cache is disabled on
		// the next line.
		Bitmap drawingBitmap = Bitmap.createBitmap(drawingCache);
		view.setDrawingCacheEnabled(false);

		return drawingBitmap;
	}

	public EditTextUnitFactory getEditTextUnitFactory () {
		return editTextUnitFactory;
	}

	public ViewGroup createDialogHeader (String title) {
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout container = (LinearLayout)inflater.inflate(R.layout._dialog_puzzle_header, null);

		// Both icon views get their text, and then every child of each icon's parent is removed,
		// so the returned header keeps the title but not the contents of those parents.
		TextView tv = (TextView)container.findViewById(R.id.tvHeaderTitle);
		tv.setText(title);

		TextView leftIc = (TextView)container.findViewById(R.id.headerLeftIc);
		leftIc.setText(R.string.fa_home);
		TextView rightIc = (TextView)container.findViewById(R.id.headerRightIc);
		rightIc.setText(R.string.fa_gear);

		((ViewGroup)leftIc.getParent()).removeAllViews();
		((ViewGroup)rightIc.getParent()).removeAllViews();
		return container;
	}

	public String getShareMessage () {
		String message = shareMessage;
		// A custom shareMessage is used as it is; only an empty one leads to the default, which
		// combines the app name with getGooglePlayURL().
		if ("".equals(message)) {
			message = "「"
					+ getString(com.socdm.d.adgeneration.R.string.app_name)
					+ "」"
					+ getGooglePlayURL()
					+ " （診断アプリ一覧：https://apps.example/app） #DemoAppsの診断";
		}
		return message;
	}

	public String getGooglePlayURL () {
		// Built from the same two string resources as packageName in onCreate, so it names the
		// same package that getPackageName returns.
		return "https://play.google.com/store/apps/details?id="
				+ getString(R.string.package_domain)
				+ "."
				+ getString(R.string.package_app_name);
	}

	public BonusItem[] createBonusInstances (int count) {
		BonusItem[] bonuses = new BonusItem[count];
		for (int i = 0; i < count; i++) {
			// Each item receives its index, from 0 to count - 1.
			bonuses[i] = new BonusItem(this, i);
		}
		return bonuses;
	}

	/**
	 * Has an effect only when result_unit_pos is "begin": the unit text goes into the leading view
	 * and the trailing one is blanked; for any other value the layout is left as inflated.
	 */
	public static void setResultUnit (BaseActivity activity, ViewGroup resultLayout) {
		String pos = activity.getString(R.string.result_unit_pos);
		if ("begin".equals(pos)) {
			TextView firstValue = (TextView)resultLayout.findViewById(activity.getViewId("result_value_unit_first"));
			TextView lastValue = (TextView)resultLayout.findViewById(activity.getViewId("result_value_unit_last"));

			String unit = activity.getString(R.string.result_unit_txt);
			firstValue.setText(unit);
			lastValue.setText("");
		}
	}

	public ConfirmDialog createConfirmDialog (ConfirmDialog.DialogListener dialogListener) {
		ConfirmDialog dialog = new ConfirmDialog(this, dialogListener);
		// Dialogs start with the current application theme color and cannot be dismissed by back
		// or outside taps, so one of their buttons must close them.
		dialog.themeColor = onSetThemeColor();
		dialog.setCancelable(false);
		return dialog;
	}

	public InformDialog createInformDialog (InformDialog.InformDialogListener dialogListener) {
		InformDialog dialog = new InformDialog(this, dialogListener);
		dialog.themeColor = onSetThemeColor();
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Enterキーが押されたらキーボードを閉じ、改行させない
	 *
	 * @param editText
	 */
	public void disableEditTextMultiLine (EditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
				Log.d("onEditorAction", "actionId = " + actionId + " event = " + (event == null ? "null"
						: event));
				// Editor actions without a KeyEvent, and other keys, return false so the default
				// handling runs.
				if (event == null || event.getKeyCode() != 66) {
					return false;
				}

				// The matching key is consumed on both down and up, which keeps a newline out of
				// the text; the keyboard is hidden only on key-up so that it closes once.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					Log.d("onEditorAction", "check");
					InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}

				return true;
			}
		});
	}

	public void disableEditTextEmoji (EditText editText) {
		InputFilter[] inputFilters = new InputFilter[1];
		inputFilters[0] = getDisableEmojiFilter();
		editText.setFilters(inputFilters);
	}

	/**
	 * Display.getSize reports the area available to the app, which is the width used to size
	 * WebView banners.
	 */
	public static Point getWindowSize (Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		display.getSize(size);
		return size;
	}

	/**
	 * Reads the "<base>_main" and "<base>_sub" string resources; if either name has no resource,
	 * getStringId returns 0 and getString throws Resources.NotFoundException.
	 */
	private HashMap<String, String> createDefaultVideoAdsAreaMap (String baseAdAreaName) {
		HashMap videoAdMap = new HashMap();
		videoAdMap.put("main", getString(getStringId(baseAdAreaName + "_main")));
		videoAdMap.put("sub", getString(getStringId(baseAdAreaName + "_sub")));
		return videoAdMap;
	}

	public void showInlineRecBannerWebView (ViewGroup containerFrameLayout, String fullUrl) {
		showInlineBannerWebView(containerFrameLayout, fullUrl, 300f, 250f);
	}

	public void showInlineNormalBannerWebView (ViewGroup containerFrameLayout, String fullUrl) {
		showInlineBannerWebView(containerFrameLayout, fullUrl, 320f, 50f);
	}

	// 画面幅に合わせ、指定の縦横比でWebViewバナーを表示する
	public void showInlineBannerWebView (ViewGroup containerFrameLayout, String fullUrl, float widthPx, float heightPx) {

		// The height follows the width-to-height ratio of the banner at full window width: a
		// 300×250 banner on a 1080 px window is 900 px tall, and a 320×50 one is 168 px tall.
		Point windowSize = getWindowSize(this);
		int webViewWidth = windowSize.x;
		int webviewHeight = (int)(((float)heightPx / widthPx) * (float)webViewWidth);
		WebView webview = new WebView(this);
		webview.setLayoutParams(new ViewGroup.LayoutParams(webViewWidth, webviewHeight));
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webview.loadUrl(fullUrl);
		// Clearing the container first makes a repeated call replace the previous banner instead
		// of stacking another one.
		containerFrameLayout.removeAllViews();
		containerFrameLayout.addView(webview);
	}

	private void showInlineBannerAdx (ViewGroup mainLayout, String adUnitId, AdSize adSize) {

		String actualAdUnitId = adUnitId;
		// A boolean resource switches every Ad Manager banner to a fixed unit id while test mode
		// is on.
		if (getResources().getBoolean(R.bool.video_ads_test_mode)) {
			actualAdUnitId = "/6499/example/banner";
		}
		// The view is built with the application context, so it does not hold a reference to this
		// activity.
		PublisherAdView inlineAdaptiveView = new PublisherAdView(getApplicationContext());
		inlineAdaptiveView.setAdSizes(adSize);
		inlineAdaptiveView.setAdUnitId(actualAdUnitId);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		inlineAdaptiveView.loadAd(adRequest);
		// The ad request is issued first; the view is then adjusted by ViewUtils and attached to
		// the layout.
		ViewUtils.prepareAdView(inlineAdaptiveView);
		mainLayout.addView(inlineAdaptiveView);
	}

	// googlePlayのアプリストアを開く
	public void showPlayStore () {
		String packageName = getPackageName();
		String uri = String.format(URI_MARKET_PRE, packageName);
		startBrowser(uri);
	}

	public void startBrowser (String uri) {
		// startActivity throws ActivityNotFoundException when no app can handle the URI.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		startActivity(intent);
	}

	public int getVersionCode () {
		int versionCode = 0;
		PackageManager packageManager = getPackageManager();

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// Returns 0 when the package lookup fails; like the version name, the lookup uses the
			// overridden getPackageName().
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	public String getImobileBannerId () {
		return imobileBannerId;
	}

	public String getImobileBigBannerId () {
		return imobileBigBannerId;
	}

	public String getVersionName () {
		return versionName;
	}

	public AdgManager getADGManager () {
		return adgManager;
	}

	public boolean hasReplaceTargetName () {
		return canReplaceTargetName;
	}

	public int getThemeColor () {
		return themeColor;
	}

	public BreakPointManager getVideoPointInstance () {
		return videoPoint;
	}

	public void showVideoPointToast () {
		Toast toast;
		// At a break point the toast shows the clear message for the current stage: stage 2 reads
		// clearMessages[1], and stage 0 has no message. Otherwise it reports one new point and the
		// running total.
		if (getVideoPointInstance().isBreakPoint()) {
			int bpid = getVideoPointInstance().getStage();
			String message;
			if (bpid == 0)
				message = null;
			else
				message = getVideoPointInstance().clearMessages[bpid - 1];
			toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		} else {
			String message = "1ポイント獲得（計" + getVideoPointInstance().getTotal() + "ポイント）";
			toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void addBanner (ViewGroup container, String adNetworkIndicateId) {
		// The ad must be created under its id before showAd attaches it; addBigBanner uses
		// createAndTrack for that step instead.
		adgManager.createAd(adNetworkIndicateId);
		adgManager.showAd(container, adNetworkIndicateId);
	}

	public void addBigBanner (ViewGroup container, String adNetworkIndicateId) {
		adgManager.createAndTrack(adNetworkIndicateId);
		adgManager.showAd(container, adNetworkIndicateId);
	}

	public void addImobileBanner (ViewGroup container, String adNetworkIndicateId) {
		ImobileAdsManager.show(this, adNetworkIndicateId, container, true);
	}

	public void addDialogBigBanner (ViewGroup alertDialogBodyView) {
		Log.d(getClass().getSimpleName(), "ダイアログ上のバナー");
		addBigBanner(alertDialogBodyView, getString(R.string.adg_dialog_banner_300_250_1));
	}

	public void updateNavigationBarColor (@ColorInt int color) {
		// These system-bar colors exist only from Lollipop on; older versions keep their defaults.
		// The alpha is set to 240, so the bar stays slightly translucent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.setNavigationBarColor(ColorUtils.withAlpha(color, 240));
		}
	}

	public void updateStatusBarColor (@ColorInt int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(ColorUtils.withAlpha(color, 240));
		}
	}

	public void updateThemeColor (@ColorInt int newColor) {
		updateNavigationBarColor(newColor);
		updateStatusBarColor(newColor);
	}

	public void showInlineBannerAdx300_250 (ViewGroup mainLayout, String adUnitId) {
		showInlineBannerAdx(mainLayout, adUnitId, AdSize.MEDIUM_RECTANGLE);
	}

	@Override
	public void attachBaseContext (Context newBase) {
		// Every context this activity uses passes through ViewPump's wrapper, which lets inflated
		// views be intercepted.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	public Boolean isDialogShowing () {
		// False both when no dialog is tracked and when the tracked one is hidden.
		if(currntShowingDialog != null && currntShowingDialog.isShowing())
			return true;
		else
			return false;
	}

	//Videoバナー用共通処理
	public void showInlineBannerAdx320_50 (final ViewGroup mainLayout, String adUnitId) {
		showInlineBannerAdx(mainLayout, adUnitId, AdSize.BANNER);
	}

	public void forbidDoubleClick (final View button) {
		// The button stays unclickable for one second; the Handler posts to the looper of the
		// calling thread, which must have one.
		button.setClickable(false);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				button.setClickable(true);
			}
		}, 1000);  //1000ミリ秒　＝　1秒
	}

	public void finishActivityWithDelay (final Activity ac, int delay) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ac.finish();
			}
		}, delay);
	}

	public StateListDrawable newDefaultThemeColorStateDrawable (int color) {

		int unpressedColor = Color.TRANSPARENT;
		// An alpha of 25 out of 255 gives roughly a 10 percent tint of the color while the button
		// is pressed.
		int pressedColor = ColorUtils.withAlpha(color, 25);
		//---------------------------------------//
		return createSelectorColorDrawable(unpressedColor, pressedColor);
	}

	public static StateListDrawable createSelectorColorDrawable (int normalColor, int pressedColor) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The negated attribute matches every state that is not pressed, and the second entry
		// matches the pressed state.
		stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, new ColorDrawable(normalColor));
		stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
		return stateListDrawable;
	}

	public StateListDrawable createThemeColorReverseButtonDrawable () {
		// Opposite of the default button: solid theme color at rest and a slightly lighter tint at
		// alpha 0xE1 while pressed.
		return createSelectorColorDrawable(onSetThemeColor(), ColorUtils.withAlpha(onSetThemeColor(), 0xE1));
	}

	public StateListDrawable createThemeColorDefaultButtonDrawable () {
		return createTransparentButtonDrawable(ColorUtils.withAlpha(onSetThemeColor(), 25));
	}

	public StateListDrawable createTransparentButtonDrawable (@ColorInt int pressedColor) {
		return createSelectorColorDrawable(Color.TRANSPARENT, pressedColor);
	}

	public String getSimpleDateStr () {
		return DateFormat.format("yyyy/MM/dd", Calendar.getInstance()).toString();
	}

	public String getDateStr () {
		return DateFormat.format("yyyy/MM/dd kk:mm", Calendar.getInstance()).toString();
	}

	public void showColorToastAtCenter (CharSequence message, int duration) {
		ColorToast toast = new ColorToast(getApplicationContext(), onSetThemeColor());
		toast.messageView.setText(message);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showColorToastAtTop (CharSequence message, int duration) {
		ColorToast toast = new ColorToast(getApplicationContext(), onSetThemeColor());
		toast.messageView.setText(message);
		toast.setDuration(duration);
		// Top and bottom toasts are offset 140 px from their edge; the centered toast has no
		// offset.
		toast.setGravity(Gravity.TOP, 0, 140);
		toast.show();
	}

	public void showColorToastAtBottom (CharSequence message, int duration) {
		ColorToast toast = new ColorToast(getApplicationContext(), onSetThemeColor());
		toast.messageView.setText(message);
		toast.setDuration(duration);
		toast.setGravity(Gravity.BOTTOM, 0, 140);
		toast.show();
	}

	public void showDummyDialog (GameSettings.TaskCallback sleepTaskCallback, int delay) {
		// ダミーダイアログ処理
		sleepTask = new GameSettings(sleepTaskCallback, delay);
		sleepTask.execute();
	}

	public String getBannerAdValue (String keyName) {
		AppLog.log("[" + keyName + "] check");
		// The server-provided map is tried first; a missing or empty entry falls back to the
		// string resource whose name equals the key.
		Map adValueMap = ((TrackingApp)getApplicationContext()).getBannerAdMap();
		String value = (String)adValueMap.get(keyName);

		if (value == null || "".equals(value)) {
			int stringKeyId = getStringId(keyName);
			value = getString(stringKeyId);
		}
		String[] enabledBannerList = ((TrackingApp)getApplicationContext()).getEnabledBannerList();
		List stringList = Arrays.asList(enabledBannerList);

		if (!stringList.contains(value) && !value.contains("https://")) {
			int stringKeyId = getStringId(keyName);
			value = getString(stringKeyId);
		}

		AppLog.log("[Ads] getBannerAdValue: " + value);
		return value;
	}

	public HashMap<String, String> getVideoAdMap (String keyName) {
		AppLog.log("[" + keyName + "] check");
		Map adValueMap = ((TrackingApp)getApplicationContext()).getVideoAdMap();
		HashMap<String, String> videoAdMap = (HashMap<String, String>)adValueMap.get(keyName);
		HashMap<String, String> actualVideoAdsMap = videoAdMap;

		// The map is replaced with the resource defaults when it is missing or lacks either the
		// main or sub entry.
		if ((videoAdMap == null) || videoAdMap.get("main") == null || videoAdMap.get("sub") == null) {
			actualVideoAdsMap = createDefaultVideoAdsAreaMap(keyName);
		} else {
			// API 19未満ではvampを使えないためデフォルト値にする
			if (Build.VERSION.SDK_INT < 19) {
				String main = videoAdMap.get("main");
				String sub = videoAdMap.get("sub");
				if ((main != null && main.equals("vamp")) || (sub != null && sub.equals("vamp"))) {
					actualVideoAdsMap = createDefaultVideoAdsAreaMap(keyName);
					AppLog.log("[" + keyName + "]vamp is not supported:changed:" + actualVideoAdsMap.toString());
				}
			}
		}
		// 設定値もしくはデフォルト値が対応可能値かのチェック
		String[] enabledVideoList = ((TrackingApp)getApplicationContext()).getEnabledVideoList();
		List stringList = Arrays.asList(enabledVideoList);
		// 一つでも対応表に含まれていない場合はデフォルト値にする
		if (!stringList.contains(actualVideoAdsMap.get("main")) || !stringList.contains(actualVideoAdsMap.get("sub"))) {
			String main = actualVideoAdsMap.get("main");
			String sub = actualVideoAdsMap.get("sub");
			actualVideoAdsMap = createDefaultVideoAdsAreaMap(keyName);
			AppLog.log("[" + keyName + "] not supported Adnw included (" + main + " or " + sub + "):default ads applied");
		}
		AppLog.log("[" + keyName + "] applied:" + actualVideoAdsMap.toString());
		return actualVideoAdsMap;
	}

	public boolean needFiveAdInitialization () {
		String[] enabledBannerList = ((TrackingApp)getApplicationContext()).getEnabledBannerList();
		return Arrays.asList(enabledBannerList).contains("five");
	}

	public boolean needAdxRecBannerPreload () {

		// Checks four dialog banner slots in order and stops at the first one that resolves to
		// "adx", so the later slots are neither looked up nor logged.
		String ad0 = getBannerAdValue("banner_home_300_200_start_dialog");
		String firstStr = "adx";
		if (firstStr.equals(ad0)) {
			return true;
		}

		String ad1 = getBannerAdValue("banner_home_300_200_history_dialog");
		if (firstStr.equals(ad1)) {
			return true;
		}

		String ad2 = getBannerAdValue("banner_tab_300_200_recommend_dialog");
		if (firstStr.equals(ad2)) {
			return true;
		}
		String ad3 = getBannerAdValue("banner_play_300_200_quit_dialog");
		if (firstStr.equals(ad3)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the name composed from string resources in onCreate rather than the installed
	 * package, and null before onCreate runs; the resource lookups, the version queries and the
	 * store link all use this value.
	 */
	@Override
	public String getPackageName () {
		return packageName;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// packageName is assigned before _getVersionName and before any resource lookup by name,
		// since those depend on the overridden getPackageName().
		themeColor = onSetThemeColor();
		resultType = whatResultType();
		canReplaceTargetName = getResources().getBoolean(R.bool.canReplaceTargetName);
		packageName = getString(R.string.package_domain) + "." + getString(R.string.package_app_name);
		versionName = _getVersionName();
		imobileBannerId = getString(R.string.ads_imobile_banner_id);
		imobileBigBannerId = getString(R.string.ads_imobile_big_banner_id);
		videoPoint = new BreakPointManager(this);
		// The reward listener must be attached before the first onResume, which calls it.
		videoPoint.listener = videoPointReward;
		// Boolean.parseBoolean is true only for "true" in any case, so any other resource text
		// leaves the static flag false.
		AdgManager.initialized = Boolean.parseBoolean(getString(R.string.maio_test_mode));
		adgManager = new AdgManager(this);

		// The factory's colors, enter text and layout are set before it is stored, so handlers
		// that run later find it complete.
		EditTextUnitFactory units = new EditTextUnitFactory(this);
		units.mainColor = ResourcesCompat.getColor(getResources(), R.color.main_color, null);
		units.fontColor = ResourcesCompat.getColor(getResources(), R.color.q_font_color, null);
		units.enterText = "タップで入力";
		units.enterLayout = R.layout.btn_dialog_enter;
		this.editTextUnitFactory = units;

		dialogCollection = DialogCollection.create(this);
	}

	@Override
	public void onPause () {
		super.onPause();
		AdgManager manager = adgManager;
		// Ads are paused whether they are registered by id or by tag; null entries are skipped.
		for (Map.Entry<String, ADG> entry : manager.adsById.entrySet()) {
			if (entry.getValue() != null) {
				entry.getValue().pause();
			}
		}
		for (Map.Entry<String, ADG> entry : manager.adsByTag.entrySet()) {
			if (entry.getValue() != null) {
				entry.getValue().pause();
			}
		}
	}

	@Override
	public void onResume () {
		super.onResume();
		// Ads restart before the rewards are checked, and each threshold already reached fires its
		// reward on every resume. With a total of 5 and break points of 3, 5 and 10, reword0 and
		// reword1 run.
		adgManager.startAll();
		// 獲得ポイントが各段階に達していれば報酬を適用する
		BreakPointManager manager = videoPoint;
		int total = manager.getTotal();
		if (total >= manager.breakPoints[0]) {
			manager.listener.reword0();
		}
		if (total >= manager.breakPoints[1]) {
			manager.listener.reword1();
		}
		if (total >= manager.breakPoints[2]) {
			manager.listener.reword2();
		}
	}

	// Each dialog registers its handlers in the DialogCollection under its tag; a dialog without
	// a handler for an event has nothing to do for it.
	@Override
	public void onCreateDialog (DialogUnitFragment dialog, DialogUnitFragment.DialogAreas args, String tag) {
		DialogCreateCallback callback = dialogCollection.callbacks.get(tag);
		if (callback != null) {
			callback.onCreateView(dialog, args, tag);
		}
	}

	@Override
	public void onChangeDialogOrientation (DialogUnitFragment.DialogAreas args, String tag) {
		// Each lookup uses its own map in the collection, so a tag may have a create handler but
		// no orientation, show or dismiss handler.
		DialogLayoutCallback callback = dialogCollection.orientationCallbacks.get(tag);
		if (callback != null) {
			callback.forwardEvent(args, tag);
		}
	}

	@Override
	public void onShowDialog (DialogUnitFragment.DialogAreas args, String tag, int number) {
		DialogDismissCallback callback = dialogCollection.showCallbacks.get(tag);
		if (callback != null) {
			callback.dispatch(args, tag, number);
		}
	}

	@Override
	public void onDismissDialog (DialogUnitFragment.DialogAreas args, String tag) {
		DismissListener listener = dialogCollection.dismissListeners.get(tag);
		if (listener != null) {
			listener.onDismissDialog(args, tag);
		}
	}

	/**
	 * Rewards are granted again on each resume, so each handler only sets state and has the same
	 * effect when repeated.
	 */
	public BreakPointManager.Listener videoPointReward = new BreakPointManager.Listener() {
		@Override
		public void reword0() {
			// bonuses is filled in onStart, which runs before onResume, so it is normally set by
			// the time reword0 runs.
			if (bonuses != null) {
				for (BonusItem bonus: bonuses) {
					bonus.markReleased();
				}
			}
		}

		@Override
		public void reword1() {
			// apply() writes the flag to disk in the background, while the in-memory preferences
			// update at once.
			SharedPreferences.Editor editor = getVideoPointInstance().preferences.edit();
			editor.putBoolean("isOpenMainContents", true);
			editor.apply();
		}

		@Override
		public void reword2() {
			SharedPreferences.Editor editor = getVideoPointInstance().preferences.edit();
			editor.putBoolean("isOpenLogoPuzzle", true);
			editor.apply();
		}

	};

	@Override
	public void onCreateEditDialog (EditTextDialogFragment.Views views, int seq) {
		EditTextUnitFactory units = editTextUnitFactory;
		if (units != null) {
			// seq picks the input field registered at that position in the factory, and the event
			// is passed on to that field's text watcher.
			InputField inputField = (InputField)units.getUnits().get(seq);
			inputField.textWatcher.onCreateEditDialog(views, seq);
		}
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Cancelling here and clearing the reference keeps the dialog from outliving the
		// activity's window.
		if (currntShowingDialog != null) {
			currntShowingDialog.cancel();
			currntShowingDialog = null;
		}
	}

	@ColorInt public int onSetThemeColor() {
		// The color is read from the application on each call, so dialogs, buttons and toasts
		// follow the application's current color.
		return ((TrackingApp)getApplication()).getThemeColor();
	}

	@Override
	public void onEnterButtonClicked (EditTextDialogFragment.Views views, int seq) {
		EditTextUnitFactory units = editTextUnitFactory;
		if (units != null) {
			InputField inputField = (InputField)units.getUnits().get(seq);
			inputField.textWatcher.onEnterButtonClicked(views, seq);
		}
	}

	public DialogCollection onApplyDialogFactory () {
		// Creates the collection on demand if something asks for it before onCreate has set it.
		if (dialogCollection == null) {
			dialogCollection = DialogCollection.create(this);
		}
		return dialogCollection;
	}

	public DialogCollection getDialogCollection () {
		return dialogCollection;
	}

	@Override
	public void onStart () {
		super.onStart();
		// A fresh set of four bonuses on every start, which the next onResume may mark as
		// released.
		bonuses = createBonusInstances(4);
		updateNavigationBarColor(onSetThemeColor());
		updateStatusBarColor(onSetThemeColor());
	}

	@Override
	public void onVideoAdsFinished (int adNetwork) {
		// A finished video counts one point whatever the network; onResume later turns the total
		// into rewards.
		videoPoint.incrementTotal();
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// バナー広告を再配置
		AdgManager manager = adgManager;
		for (Map.Entry<String, ADG> entry : manager.adsById.entrySet()) {
			// Only ads that already sit in a container and have not started are laid out again,
			// now that the window has real dimensions.
			BannerAdContainer container = (BannerAdContainer)entry.getValue().getParent();
			if (container != null && !manager.startedIds.contains(entry.getKey())) {
				manager.setLayoutParamsToLayout(container, entry.getValue(), entry.getKey());
			}
		}
	}
}
