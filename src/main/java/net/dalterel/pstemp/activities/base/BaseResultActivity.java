/*
 * Shows a quiz result screen: it reads a score, a detail text and chosen rates from the launching
 * Intent, or from the "ResultData" preferences in history mode, and lays them out as a result view
 * and a detail text. onCreate runs a fixed order: read data, set up tabs and theme colours, bind
 * views, build the result view, wire the save, share and home buttons, load ads, save the result
 * in main mode, then start the count-up animation. The result bitmap is kept in the capture field
 * between the save button and its confirmation dialog, and storage writes or shares it. The detail
 * text appears only on the first window focus. Storage permission requests use code 1000, which
 * onRequestPermissionsResult matches.
 */
package net.dalterel.pstemp.activities.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lastprojects111.bstest.R;
import com.socdm.d.adgeneration.ADG;

import java.util.ArrayList;
import java.util.Random;

import net.dalterel.labeledview.LabeledLayoutButton;
import net.dalterel.labeledview.LabeledTextView;
import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.utillib.ObservableScrollView;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdBannerHelper;
import unnamed.AdLoader;
import unnamed.AlertDialogFragment;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.CountUpAnimator;
import unnamed.CountUpListener;
import unnamed.DialogCollection;
import unnamed.DialogCreateCallback;
import unnamed.DialogUnitFragment;
import unnamed.GameSettings;
import unnamed.ImageShareHelper;
import unnamed.MotifDialogFragment2;
import unnamed.PredictionSource;
import unnamed.QuestionDeck;
import unnamed.ResultData;
import unnamed.RightChevronButtonManager;
import unnamed.SiteTopAdLoader;
import unnamed.ViewUtils;

public class BaseResultActivity extends TabActivity {
    public static final String INTENT_KEY_PERCENT = "percent";
    public static final String INTENT_KEY_DETAIL = "detail";
    public static final String INTENT_KEY_DETAILS = "details";
    public static final String INTENT_KEY_SELECTED_RATES = "selectedRates";
    public static final String INTENT_KEY_REPLACE_NAME = "replaceName";

    public static final String PREF_NAME_RESULT_DATA = "ResultData";
    public static final String PREF_KEY_RESULT_PERCENT = "percent";
    public static final String PREF_KEY_RESULT_DETAIL = "detail";
    public static final String PREF_KEY_RATE = "rates";
    public static final String PREF_KEY_REPLACE_NAME = "replaceName";
    public static final String PREF_KEY_LAST_DATE = "date";

    public ViewGroup resultMotifArea;
    public ViewGroup resultDetailArea;
    public TextView tvDetail;
    public int resultPercent;
    public String resultDetail;
    public ArrayList<Integer> selectedRates;
    public ArrayList<String> resultDetails;
    public ImageShareHelper storage;
    public Boolean isMainMode, isHistoryMode, isMtMode;
    public Bitmap capture;
    public String replaceName;
    // テーマカラー
    public int themeColor = Color.BLACK;
    /**
     * Derived from the default black here and derived again in onCreate once onSetThemeColor has
     * supplied the real theme colour.
     */
    public int subColor = ColorUtils.withAlpha(themeColor, 25);
    /**
     * Cleared on the first focus gain so that showResultDetail fills the detail text only once per
     * activity instance.
     */
    public boolean isFirstOnWindowFocusChanged = true;
    /**
     * Holds the latest share job; each share click replaces it with a new one.
     */
    public GameSettings shareWithImageTask;
    public RightChevronButtonManager rightChevronLabeledButtonManager = new RightChevronButtonManager();

    public ProgressDialog progressDialog;

    /**
     * Picks one of the detail texts by score band, so resultData.details must hold at least five
     * entries or get throws for the lower bands.
     */
    public static String getResultDetail(ResultData resultData, int percent) {
        int index = getDetailIndex(percent);
        String result = resultData.details.get(index);
        return result;
    }

    /**
     * Uses score.percent for the band; the selected choices are passed along but getDetailIndex
     * does not consult them.
     */
    public static String getResultDetail(QuestionDeck.ScoreResult score, ArrayList<String> details) {
        return details.get(getDetailIndex(score.percent, score.selectedChoices));
    }

    public static int getDetailIndex(int percent) {
        return getDetailIndex(percent, null);
    }

    /**
     * Only percent decides the index; choices may be null, as the one-argument overload passes.
     */
    public static int getDetailIndex(int percent, ArrayList<Integer> choices) {
        return getIndexForResultDetailByPercent(percent);
    }

    /**
     * Maps a percent to one of five bands, 0 being the highest: for example 80 gives 1 and 30
     * gives 3. Values above 100 still give 0 and negative values give 4, so the result is always
     * between 0 and 4.
     */
    private static int getIndexForResultDetailByPercent(int percent) {
        int result = 0;
        // 各種状況別の結果をセット
        if (90 <= percent) {
            result = 0;
        } else if (75 <= percent && percent < 90) {
            result = 1;
        } else if (50 <= percent && percent < 75) {
            result = 2;
        } else if (25 <= percent && percent < 50) {
            result = 3;
        } else if (percent < 25) {
            result = 4;
        }
        return result;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad loader that onCreate created.
        ownAdsManager.release();
    }

    /**
     * Writes the score, detail and a caller-supplied date under keys that match
     * PREF_KEY_RESULT_PERCENT, PREF_KEY_RESULT_DETAIL and PREF_KEY_LAST_DATE. Each value goes
     * through its own editor and apply, so each write is committed on its own. This overload
     * stores neither rates nor a replacement name.
     */
    public static void saveResultData(Context context, int percent, String detail, String date) {

        //データの保存場所を設定
        SharedPreferences resultData = context.getSharedPreferences(PREF_NAME_RESULT_DATA,
                Context.MODE_PRIVATE);
        // 得点
        SharedPreferences.Editor editorForResultPct = resultData.edit();
        editorForResultPct.putInt("percent", percent);
        editorForResultPct.apply();
        // ディテール
        SharedPreferences.Editor editorForResultDetail = resultData.edit();
        editorForResultDetail.putString("detail", detail);
        editorForResultDetail.apply();
        // 時間
        SharedPreferences.Editor editorForDate = resultData.edit();
        editorForDate.putString("date", date);
        editorForDate.apply();
    }

    /**
     * Saves this screen's result to the same preference file that setResultDataFromPreference
     * reads back in history mode. The date comes from getDateStr at save time. The replacement
     * name is written only when canReplaceTargetName is set, mirroring the condition used when
     * reading it back.
     */
    public void saveResultData() {

        //データの保存場所を設定
        SharedPreferences resultData = getSharedPreferences(PREF_NAME_RESULT_DATA,
                Context.MODE_PRIVATE);
        // 得点
        int resultPercent = this.resultPercent;
        SharedPreferences.Editor editorForResultPct = resultData.edit();
        editorForResultPct.putInt("percent", resultPercent);
        editorForResultPct.apply();
        // ディテール
        String resultDetail = this.resultDetail;
        SharedPreferences.Editor editorForResultDetail = resultData.edit();
        editorForResultDetail.putString("detail", resultDetail);
        editorForResultDetail.apply();
        // 時間
        String nowDate = getDateStr();
        SharedPreferences.Editor editorForDate = resultData.edit();
        editorForDate.putString("date", nowDate);
        editorForDate.apply();
        // 補正名
        if (canReplaceTargetName) {
            String replaceName = this.replaceName;
            SharedPreferences.Editor editorForPreReplaceName = resultData.edit();
            editorForPreReplaceName.putString("replaceName", replaceName);
            editorForPreReplaceName.apply();
        }
    }

    /**
     * Binds the three views that showResultView, showResultDetail and the save-as-image listeners
     * use, so it must run before any of them.
     */
    public void onSetViews() {
        resultMotifArea = findViewById(R.id.resultMotifArea);
        resultDetailArea = findViewById(R.id.resultDetailArea);
        tvDetail = findViewById(R.id.tvDetail);
    }

    public SiteTopAdLoader ownAdsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result2);

        Intent intent = getIntent();
        // The score defaults to 0 when the Intent carries none, which falls into the lowest detail
        // band.
        resultPercent = intent.getIntExtra(INTENT_KEY_PERCENT, 0);
        resultDetail = intent.getStringExtra(INTENT_KEY_DETAIL);
        isMainMode = intent.getBooleanExtra("mainMode", false);
        isHistoryMode = intent.getBooleanExtra("historyMode", false);
        isMtMode = intent.getBooleanExtra("miniDalterelMode", false);
        resultDetails = intent.getStringArrayListExtra(INTENT_KEY_DETAILS);
        selectedRates = intent.getIntegerArrayListExtra(INTENT_KEY_SELECTED_RATES);

        // 補正名
        if (isMainMode && canReplaceTargetName) {

            replaceName = intent.getStringExtra(INTENT_KEY_REPLACE_NAME);
            replaceName = replaceName == null || "".equals(replaceName) ? "その人" : replaceName;
        }

        // 履歴モードであれば 履歴からデータを再取得
        if (isHistoryMode) {
            setResultDataFromPreference();
        }

        // --------------- タブ動画などの初期化

        // タブの設定
        initTabs();
        // タブ⇒得点パターン設定⇒動画広告リロード
        initTabPointVideoAds();


        // The real theme colour is known only here, so subColor is recomputed at alpha 25 and the
        // save buttons are recoloured with it.
        themeColor = onSetThemeColor();
        subColor = ColorUtils.withAlpha(themeColor, 25);
        updateSaveButtonColors();

        // ---------------  各Viewの定義
        onSetViews();

        // --------------  結果表示
        showResultView();


        initSaveResultAsImage();

        initShareWithImage();

        LabeledTextViewButton othersButton = findViewById(R.id.btnOthers);
        othersButton.setOnClickListener(defaultOthersClickListener);
        othersButton.joinGroup(rightChevronLabeledButtonManager);

        LabeledTextViewButton shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(shareWithImageBtnClickListener);
        shareButton.joinGroup(rightChevronLabeledButtonManager);

        LabeledTextViewButton cancelButton = findViewById(R.id.btnBackHome);
        cancelButton.joinGroup(rightChevronLabeledButtonManager);
        cancelButton.setOnClickListener(backHomeBtnClickListener);

        // Created after the share listeners are attached; they use storage only when clicked, by
        // which time it is set.
        storage = new ImageShareHelper(this);

        // 広告の設定
        ownAdsManager = new SiteTopAdLoader(this, findViewById(R.id.scrollAdArea));
        // The status bar takes the theme colour from a fresh onSetThemeColor call rather than the
        // themeColor field.
        ownAdsManager.fetchAdIds();
        updateStatusBarColor(onSetThemeColor());

        initBigBanner();

        // メインモードなら結果を保存
        if (isMainMode) {
            saveResultData();
        }

        // 初回結果表示時のアニメーション
        startResultAnimation();

        applyObservableScrollListener((ObservableScrollView) findViewById(R.id.mainScrollView));
    }

    public void initBigBanner() {
        ViewGroup bannerArea = findViewById(R.id.bigBannerArea);
        if (Build.VERSION.SDK_INT >= 21) {
            // setTouchscreenBlocksFocus exists only from API 21, hence the version check.
            bannerArea.setTouchscreenBlocksFocus(true);
        }
        String bannerAdType = getBannerAdValue("banner_result_300_200_inline");
        if (bannerAdType.equals("adgene")) {
            getADGManager().createAndTrack(getString(R.string.adg_result_bunner_300_250_1));
            getADGManager().showAd(bannerArea,getString(R.string.adg_result_bunner_300_250_1));
        } else if (bannerAdType.equals("adx")) {
            AdBannerHelper.createMediumRectangleAd(this, getString(R.string.adx_unit_id_result_banner_300_250_1));
            AdBannerHelper.showMediumRectangleAd(this, getString(R.string.adx_unit_id_result_banner_300_250_1), bannerArea);
        } else if (bannerAdType.contains("https://")) {
            showInlineRecBannerWebView(bannerArea, bannerAdType);
        } else if (bannerAdType.equals("five")) {
            // The banner is sized to the area and replaces whatever the area already holds.
            AdLoader.FiveSlotBannerOptions bannerOptions = AdLoader.newOptions();
            bannerOptions.matchSize = true;
            bannerOptions.clearExisting = true;
            AdLoader.loadRectangle(this, getString(R.string.five_slot_id_banner_result_300_250), bannerArea, bannerOptions);
        }
    }

    public void initSaveResultAsImage() {
        initSaveResultViewAsImage();
        initSaveResultDetailAsImage();
    }

    /**
     * Each save area reuses a layout with the same btnSave id, so the lookup is scoped to its own
     * area rather than the whole activity.
     */
    public void initSaveResultViewAsImage() {
        ViewGroup itemArea = findViewById(R.id.saveResultViewArea);
        LabeledLayoutButton labeledView = itemArea.findViewById(R.id.btnSave);

        LabeledTextView labeledTextView = (LabeledTextView) labeledView.findViewById(R.id.labeledView);
        TextView labeledTextViewTextView = labeledTextView.getTextView();
        labeledTextViewTextView.setText("結果を画像として保存♪");

        // Saves the result graphic area; the next method saves the detail area with the same
        // listener factory.
        labeledView.setOnClickListener(getSaveAsImageListener(resultMotifArea));
    }


    public void initSaveResultDetailAsImage() {
        ViewGroup itemArea = findViewById(R.id.saveResultDetailArea);
        LabeledLayoutButton labeledView = itemArea.findViewById(R.id.btnSave);

        LabeledTextView labeledTextView = (LabeledTextView) labeledView.findViewById(R.id.labeledView);
        TextView labeledTextViewTextView = labeledTextView.getTextView();
        labeledTextViewTextView.setText("詳細を画像として保存♪");

        labeledView.setOnClickListener(getSaveAsImageListener(resultDetailArea));
    }

    /**
     * Builds a listener that captures targetView into the shared capture field and asks the user
     * whether to save it.
     */
    public View.OnClickListener getSaveAsImageListener(View targetView) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forbidDoubleClick(view);
                // Invalidating and requesting layout first makes the capture reflect the view's
                // current state.
                targetView.invalidate();
                targetView.forceLayout();
                // Frees the previous bitmap before replacing it, so repeated saves do not keep old
                // bitmaps in memory.
                if (capture != null) {
                    capture.recycle();
                    capture = null;
                }
                // If captureView returns null, showCaptureImageDialog shows a failure toast
                // instead of the dialog.
                capture = captureView(targetView);
                showCaptureImageDialog();
            }
        };
    }

    public void initShareWithImage() {
        ViewGroup itemArea = findViewById(R.id.shareWithImageArea);
        // Here btnSave is treated as a plain ViewGroup and its label is found by tvLabel, unlike
        // the LabeledLayoutButton lookup in the save areas.
        ViewGroup labeledView = itemArea.findViewById(R.id.btnSave);

        TextView labelTextView = labeledView.findViewById(R.id.tvLabel);
        labelTextView.setText("画像付きで結果を共有♪");
        labeledView.setOnClickListener(shareWithImageBtnClickListener);
    }

    /**
     * Shared by the share area and the btnShare button; each click starts a new GameSettings job
     * driven by shareWithImageTaskInterface.
     */
    public View.OnClickListener shareWithImageBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            forbidDoubleClick(view);
            shareWithImageTask = new GameSettings(shareWithImageTaskInterface);
            shareWithImageTask.execute();
        }
    };

    /**
     * Going home does not finish at once: the review dialog decides whether the activity finishes
     * or opens the store.
     */
    public View.OnClickListener backHomeBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            forbidDoubleClick(view);
            showReviewPromotionDialog();
        }
    };

    /**
     * Hooks for the share job: onPreExecute shows a non-cancelable progress dialog, doInBackground
     * builds the share Intent from a capture of the result area, and onPostExecute closes the
     * dialog and opens a chooser.
     */
    public GameSettings.ShareImageTaskListener shareWithImageTaskInterface = new GameSettings.ShareImageTaskListener() {

        @Override
        public Object doInBackground() {
            Bitmap bm = captureView(resultMotifArea);
            String shareMessage = getShareMessage();
            Intent share = storage.createShareIntent(bm, shareMessage);
            // The bitmap is recycled right after the Intent is built, so createShareIntent must
            // finish using it before returning.
            if (bm != null) {
                bm.recycle();
            }
            return share;
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(BaseResultActivity.this);
            progressDialog.setMessage("画像を出力中");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The cast relies on doInBackground returning the share Intent.
            Intent share = (Intent) result;
            Intent c = Intent.createChooser(share, "アプリを選択");
            startActivity(c);
        }

    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (isFirstOnWindowFocusChanged) {
            isFirstOnWindowFocusChanged = false;
            // Filling the detail text on first focus, not in onCreate, puts it on screen only
            // after the window is shown.
            showResultDetail();
        }
    }

    /**
     * Listener for a ConfirmDialog-style review prompt: the left button closes any open dialog and
     * finishes, the right one closes it and opens the store page.
     */
    public ConfirmDialog.DialogListener reviewDialogInterface = new ConfirmDialog.DialogListener() {

        @Override
        public void setMessage(TextView tv) {
            tv.setText("診断でお遊びいただきありがとうございます。少しでも面白いと感じたら、ぜひ★5のほど、よろしくお願いいたしますm(__)m");
        }

        @Override
        public void setEyecatch(LinearLayout layout) {
            setMotif(layout);
        }

        @Override
        public void setButtons(TextView leftText, TextView rightText, TextView rightSubText, TextView leftSubText) {
            leftText.setText(getString(R.string.fa_cancel));
            rightText.setText(getString(R.string.fa_review));
            rightSubText.setText(getString(R.string._common_btn_back_home));
            leftSubText.setText(getString(R.string._nav_review));

        }

        @Override
        public void onLeftClick(View view) {
            if (currntShowingDialog != null) {
                currntShowingDialog.dismiss();
            }
            finish();
        }

        @Override
        public void onRightClick(View view) {
            if (currntShowingDialog != null) {
                currntShowingDialog.dismiss();
            }
            showPlayStore();
        }
    };

    /**
     * Registers the dialog and its view callback under the same tag in the shared
     * DialogCollection, so the callback can wire the buttons when the dialog builds its views.
     * With no collection nothing is shown, and the home button then does nothing.
     */
    private void showReviewPromotionDialog() {
        DialogCollection collection = getDialogCollection();
        if (collection == null) {
            return;
        }

        String dialogTag = "ReviewPromotionDialog";
        MotifDialogFragment2 alert = new MotifDialogFragment2();
        DialogUnitFragment.setThemeColor(alert, themeColor);
        AlertDialogFragment.setHeaderTitle(alert, "レビューのお願い");
        AlertDialogFragment.setMessage(alert, "診断でお遊びいただきありがとうございます(*^^*)少しでも面白いと感じたら、ぜひ★5のほど、宜しくお願いいたします！m(__)m");
        AlertDialogFragment.setButtonTexts(alert, new String[]{
                getString(R.string._common_btn_back_home),
                getString(R.string._nav_review)
        });
        collection.dialogs.put(dialogTag, alert);
        DialogCreateCallback clickCallback = new DialogCreateCallback() {
            @Override
            public void onCreateView(@NonNull final DialogUnitFragment fragment, @NonNull DialogUnitFragment.DialogAreas areas, String dialogTag) {

                View.OnClickListener buttonClickListener0 = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        fragment.dismiss();
                        finish();
                    }

                };
                // Button indices follow the setButtonTexts array: index 0 is back-home, which
                // finishes; index 1 is review, which opens the store.
                areas.buttons.get(0).setOnClickListener(buttonClickListener0);

                View.OnClickListener buttonClickListener1 = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        fragment.dismiss();
                        showPlayStore();
                    }

                };
                areas.buttons.get(1).setOnClickListener(buttonClickListener1);
            }
        };
        collection.callbacks.put(dialogTag, clickCallback);
        alert.show(getSupportFragmentManager(), dialogTag);
    }


    /**
     * Besides the base recolouring, repaints the save buttons and the grouped chevron buttons:
     * theme-coloured label, white normal background and a pressed background of the theme colour
     * at alpha 25.
     */
    @Override
    public void updateThemeColor(int themeColor) {
        super.updateThemeColor(themeColor);
        updateSaveButtonColors();

        applyChevronButtonColors(rightChevronLabeledButtonManager, themeColor, 0xFFFFFFFF, ColorUtils.withAlpha(themeColor, 25));
    }

    /** Chevron (label) colour and normal/pressed background colours of the grouped buttons. */
    public static void applyChevronButtonColors(RightChevronButtonManager manager, int chevronColor, int normalColor, int pressedColor) {
        for (net.dalterel.labeledview.base.LabeledView view : manager.views) {
            if (view instanceof net.dalterel.labeledview.LabeledLayout) {
                ((net.dalterel.labeledview.LabeledLayout) view).getLabelView().setTextColor(chevronColor);
            }
            ViewUtils.setBackgroundDrawable(view, ColorUtils.createSelector(
                    new android.graphics.drawable.ColorDrawable(normalColor),
                    new android.graphics.drawable.ColorDrawable(pressedColor)));
        }
    }

    public void updateSaveButtonColors() {
        updateSaveButtonColor("saveResultViewArea");
        updateSaveButtonColor("saveResultDetailArea");
        updateSaveButtonColor("shareWithImageArea");
    }

    /**
     * Resolves the area by resource name; getViewId returning 0 or a missing view means that area
     * is absent from this layout, and it is skipped.
     */
    public void updateSaveButtonColor(String saveButtonAreaIdentifier) {
        int viewId = getViewId(saveButtonAreaIdentifier);
        if (viewId == 0) {
            return;
        }
        View saveButtonArea = findViewById(viewId);
        if (saveButtonArea == null) {
            return;
        }
        View labeledTextView = saveButtonArea.findViewById(R.id.layoutColored);
        ViewUtils.setBackgroundDrawable(labeledTextView, createThemeColorReverseButtonDrawable());
    }


    /**
     * Restores the last saved result; missing keys give a score of 0, an empty detail and an empty
     * rates list. Rates are stored as a JSON array string, so "[3,5]" becomes the list 3, 5. Only
     * JSONException is caught: if the string is not a valid array, the rates stay empty.
     */
    public void setResultDataFromPreference() {
        //データの取得場所を読み込み
        SharedPreferences resultData = getSharedPreferences(PREF_NAME_RESULT_DATA,
                Context.MODE_PRIVATE);
        // パーセント
        resultPercent = resultData.getInt(PREF_KEY_RESULT_PERCENT, 0);
        // 詳細
        resultDetail = resultData.getString(PREF_KEY_RESULT_DETAIL, "");
        // 選択レート
        String rateStr = resultData.getString(PREF_KEY_RATE, "");
        ArrayList<Integer> rates = new ArrayList<Integer>();
        if (!rateStr.equals("")) {
            try {
                final JSONArray rateArray = new JSONArray(rateStr);
                int length = rateArray.length();
                for (int i = 0; i < length; i++) {
                    // Reading each element as a string and then parsing it accepts both numeric
                    // and quoted-number entries.
                    int rate = Integer.parseInt(rateArray.optString(i));
                    rates.add(rate);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        selectedRates = rates;
        // 補正名
        if (canReplaceTargetName) {
            // Read under the same condition that saveResultData writes it; an absent value becomes
            // an empty string.
            replaceName = resultData.getString(PREF_KEY_REPLACE_NAME, "");
        }

    }

    public void showResultDetail() {
        tvDetail.setText(resultDetail);
    }

    public void showResultView() {
        // デフォルトビュー作成
        View layout = getDefaultResultView(resultPercent);

        // このレイアウトをスクロールビューに追加する
        resultMotifArea.addView(layout);
    }

    /**
     * Finds the value text and the unit text by resource name and animates the value up to the
     * score.
     */
    public void startResultAnimation() {
        int tvUnitTopId = getViewId("result_value_text");
        int tvUnitBeginId = getViewId("result_value_unit_first");
        int tvUnitEndId = getViewId("result_value_unit_last");

        // The check holds when the result_unit_pos string is a suffix of "begin", such as "begin"
        // itself; otherwise the unit after the number is used.
        if (!"begin".endsWith(getString(R.string.result_unit_pos))) {
            tvUnitBeginId = tvUnitEndId;
        }
        // A layout without these ids gets no animation and keeps its static text.
        if (tvUnitTopId == 0 || tvUnitBeginId == 0) {
            return;
        }

        TextView valueText = (TextView) findViewById(tvUnitTopId);
        TextView tvNumBegin = (TextView) findViewById(tvUnitBeginId);
        startDefaultCountUpAnimation(valueText, tvNumBegin);
    }

    public void startDefaultCountUpAnimation(TextView valueText, TextView tvNumBegin) {
        startDefaultCountUpAnimation(valueText, tvNumBegin, null);
    }


    /**
     * Counts the value text up from 0 to the score. While counting, the number and unit use the
     * unit colour at alpha 150 and the first btnSave found is unclickable; on end both return to
     * the full colour and the button is clickable again. optionalListener, if given, receives each
     * callback after this handling.
     */
    public void startDefaultCountUpAnimation(final TextView valueText, final TextView tvNumBegin, @Nullable CountUpListener optionalListener) {
        final View saveBtn = findViewById(R.id.btnSave);

        valueText.setText("0");
        int endnum = getResultPercent();
        CountUpListener listener = new CountUpListener() {
            @Override
            public void onStart() {
                int color = ColorUtils.withAlpha(getResultUnitColor(), 150);
                tvNumBegin.setTextColor(color);
                valueText.setTextColor(color);
                saveBtn.setClickable(false);
                if (optionalListener != null) {
                    optionalListener.onStart();
                }
            }

            @Override
            public void onCountUp(String numString) {
                if (optionalListener != null) {
                    optionalListener.onCountUp(numString);
                }
            }

            @Override
            public void onEnd() {
                tvNumBegin.setTextColor(getResultUnitColor());
                valueText.setTextColor(getResultUnitColor());
                saveBtn.setClickable(true);

                if (optionalListener != null) {
                    optionalListener.onEnd();
                }
            }
        };
        CountUpAnimator animator = new CountUpAnimator(valueText, listener);
        // The start hook runs before the count begins, so the dimmed colours and the disabled
        // button are in place from the first frame.
        animator.onStart();
        // nextInt(3) gives 0 to 2, so s is 3, 4 or 5 and varies between showings.
        int s = new Random().nextInt(3) + 3;
        ColorUtils.startCountUp(endnum, 0, s, animator);
    }

    @ColorInt
    public int getResultUnitColor() {
        return ContextCompat.getColor(getApplicationContext(), R.color.result_unit_txt_color);
    }

    /**
     * Builds a result-pattern view for a prediction, using the percent from computeScore(true) on
     * the source's session and the activity's unit placement.
     */
    public static View getPredictionView(BaseActivity activity, PredictionSource predictionSource) {
        FrameLayout layout = activity.getResultPatternLayout();
        TextView valueTextView = layout.findViewById(R.id.result_value_text);
        TextView unitFirstTextView = layout.findViewById(activity.getViewId("result_value_unit_first"));
        TextView unitLastTextView = layout.findViewById(activity.getViewId("result_value_unit_last"));

        BaseActivity.setResultUnit(activity, layout);
        activity.setMoreOrLestTextForPredictionView(predictionSource.session.computeScore(true).percent, valueTextView, unitFirstTextView, unitLastTextView);
        return layout;
    }

    public int getResultPercent() {
        return resultPercent;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public ArrayList<String> getResultDetails() {
        return resultDetails;
    }

    public ArrayList<Integer> getSelectedRates() {
        return selectedRates;
    }

    public ViewGroup getResultMotifArea() {
        return resultMotifArea;
    }

    public ViewGroup getResultDetailArea() {
        return resultDetailArea;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    /**
     * Needs both a dialog collection and a captured bitmap; without a bitmap the user gets a
     * failure toast and no dialog.
     */
    private void showCaptureImageDialog() {
        DialogCollection collection = getDialogCollection();
        if (collection == null) {
            return;
        }
        if (capture == null) {
            Toast.makeText(this, "キャプチャの取得に失敗しました", Toast.LENGTH_SHORT).show();
            return;
        }

        String dialogTag = "captureDialog";

        AlertDialogFragment alert = new AlertDialogFragment();
        DialogUnitFragment.setThemeColor(alert, themeColor);
        DialogUnitFragment.setMessageAreaVisible(alert, true);
        AlertDialogFragment.setHeaderTitle(alert, "画像キャプチャ");
        AlertDialogFragment.setMessage(alert, "この画像を保存しますか？");
        AlertDialogFragment.setButtonTexts(alert, new String[]{getString(R.string._common_btn_cancel), getString(R.string._common_btn_ok)});
        collection.dialogs.put(dialogTag, alert);

        DialogCreateCallback creatingCallback = new DialogCreateCallback() {
            @Override
            public void onCreateView(@NonNull final DialogUnitFragment fragment, @NonNull DialogUnitFragment.DialogAreas areas, String dialogTag) {
                View.OnClickListener cancelListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        fragment.dismiss();
                    }

                };
                areas.buttons.get(0).setOnClickListener(cancelListener);

                View.OnClickListener okListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Context context = getApplicationContext();

                        boolean isAllowed = true;
                        // Before Android M the permission is granted at install, so saving goes
                        // ahead without a runtime check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                isAllowed = false;
                            }
                        }
                        // Both branches request the permission, and the second also shows a toast
                        // first. The dialog stays open, so after granting the user presses OK
                        // again to save.
                        if (!isAllowed) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(BaseResultActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ActivityCompat.requestPermissions(BaseResultActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                            } else {
                                Toast.makeText(BaseResultActivity.this, "許可してください", Toast.LENGTH_SHORT).show();
                                ActivityCompat.requestPermissions(BaseResultActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                            }
                            return;
                        }

                        fragment.dismiss();

                        String result;
                        // saveImageExternal reports success as a boolean, which picks the toast
                        // text; capture is not recycled here, so it stays available for another
                        // save.
                        boolean isSuccess = storage.saveImageExternal(capture);
                        if (isSuccess) {
                            result = "ギャラリーに保存しました";
                        } else {
                            result = "保存に失敗しました";
                        }
                        Toast.makeText(BaseResultActivity.this, result, Toast.LENGTH_LONG).show();
                    }

                };
                areas.buttons.get(1).setOnClickListener(okListener);

                ViewGroup contentView = areas.contentArea;
                setBitmap(contentView, capture);
            }

        };
        collection.callbacks.put(dialogTag, creatingCallback);
        alert.show(getSupportFragmentManager(), dialogTag);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1000 matches the request made from the capture dialog; other codes are ignored.
        if (requestCode == 1000) {
            // 要求が中断されると結果の配列は空になる
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "保存できませんでした", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
