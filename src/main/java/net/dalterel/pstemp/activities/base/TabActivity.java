/*
 * Adds a footer tab bar of six labeled buttons and a scroll indicator to a header activity, plus a
 * video-ad dialog that awards points. onCreate reads the main colour and builds the ad dialog
 * helper and the button group. initTabs then binds the tab views, gives them default click
 * listeners and schedules a one-time padding fix for the scroll content. updateThemeColor
 * recolours the indicator, footer message, tabs and badges, and then notifies the optional
 * FooterTabCallback. onResume dereferences tabVideo, and the video dialog uses
 * pointVideoAdsWrapper, so initTabs and initTabPointVideoAds must run before the first resume or
 * the first tap on the video tab.
 */
package net.dalterel.pstemp.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import com.lastprojects111.bstest.R;

import java.util.HashMap;

import net.dalterel.labeledview.LabeledTextView;
import net.dalterel.labeledview.base.CircleTextView;
import net.dalterel.labeledview.base.LabeledView;
import net.dalterel.pstemp.contents.SettingActivity;
import net.dalterel.utillib.ObservableScrollView;

import unnamed.AdDialogHelper;
import unnamed.AdManager2;
import unnamed.AlertDialogFragment;
import unnamed.BreakPointManager;
import unnamed.ButtonDialog;
import unnamed.ColorUtils;
import unnamed.DialogCollection;
import unnamed.DialogCreateCallback;
import unnamed.DialogUnitFragment;
import unnamed.MotifDialogFragment2;
import unnamed.RightChevronButtonManager;
import unnamed.VideoAdHelper;
import unnamed.ViewUtils;

/**
 * タブつきアクティビティ
 */

public class TabActivity extends BaseHeaderActivity {

    /**
     * Group of the six tab buttons. Each tab calls joinGroup on it in initTabs, and
     * updateThemeColor and applyGroupStyle iterate its views list.
     */
    public RightChevronButtonManager tabLabeledViewManager;

    public LabeledView tabShare;
    public LabeledView tabReview;
    public LabeledView tabRecom;
    public LabeledView tabOthers;
    public LabeledView tabVideo;
    public LabeledView tabSetting;
    /**
     * Optional hook, null until setFooterTabCallback is called. Every use is null-checked.
     */
    public FooterTabCallback footerTabCallback;

    /**
     * Starts as R.color.main_color and is replaced by updateThemeColor. It is copied into the
     * recommendation helper and the video dialog each time one is shown.
     */
    public int themeColor;

    /**
     * Built once in onCreate with the colour from onSetThemeColor. showRecommendedAdsDialog
     * refreshes its themeColor before each use.
     */
    public AdDialogHelper shindanDialogController;

    /**
     * Stays null until initTabPointVideoAds runs.
     */
    public VideoAdHelper pointVideoAdsWrapper;

    public final String[] viewNameArr = {
            "tvVideoPoint"
    };

    /**
     * Holds the same view name that onResume passes to getViewId.
     */
    public final String tvMessageName = "tvTabMessage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first, before any resources or helpers are read here.
        super.onCreate(savedInstanceState);

        Resources res = getResources();
        themeColor = ResourcesCompat.getColor(res, R.color.main_color, null);
        // Takes its colour from onSetThemeColor rather than from the themeColor read just above.
        shindanDialogController = new AdDialogHelper(this, onSetThemeColor());
        tabLabeledViewManager = new RightChevronButtonManager();
    }

    public void setFooterTabCallback(FooterTabCallback cb) {
        footerTabCallback = cb;
    }

    /**
     * Maps scroll positions to indicator and footer states. At or near the top, both are visible.
     * At the bottom, the message area is GONE, so it takes no layout space, while the indicator
     * stays visible. On onButton the indicator is INVISIBLE, which keeps its space, and the
     * message stays visible.
     */
    public void applyObservableScrollListener(ObservableScrollView ov) {
        ov.setScrollListener(new ObservableScrollView.ScrollListener() {

            @Override
            public void onTop() {
                setScrollIndicateViewVisibility(View.VISIBLE);
                setFooterMessageAreaVisibility(View.VISIBLE);
            }

            @Override
            public void onScrollToBottom() {
                setScrollIndicateViewVisibility(View.VISIBLE);
                setFooterMessageAreaVisibility(View.GONE);
            }

            @Override
            public void onScrollToTop() {
                setScrollIndicateViewVisibility(View.VISIBLE);
                setFooterMessageAreaVisibility(View.VISIBLE);
            }

            @Override
            public void onButton() {
                setScrollIndicateViewVisibility(View.INVISIBLE);
                setFooterMessageAreaVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void updateThemeColor(@ColorInt int themeColor) {
        // The superclass update runs first. The field is stored before the tabs are recoloured so
        // later dialogs use the new colour.
        super.updateThemeColor(themeColor);
        this.themeColor = themeColor;
        // スクロールインディケーター
        setScrollIndicateViewColor(themeColor);

        // フッターメッセージ
        ((TextView) findViewById(R.id.tvTabMessage)).setTextColor(themeColor);
        // タブ (共通プロパティのみ)
        for (LabeledView labeledView : tabLabeledViewManager.views) {
            // Only LabeledTextView tabs get text and label colours. Other LabeledView types get
            // just the group background below.
            if (labeledView instanceof LabeledTextView) {
                ((LabeledTextView) labeledView).getTextView().setTextColor(themeColor);
                ((LabeledTextView) labeledView).getLabelView().setTextColor(themeColor);
                // Recolours the badge only when there is one. The cast assumes it is a
                // CircleTextView, and its stroke width and fill are kept while only the border
                // colour changes.
                if (((LabeledTextView) labeledView).getNotificationView() != null) {

                    CircleTextView notificationView = (CircleTextView) ((LabeledTextView) labeledView).getNotificationView();
                    notificationView.setTextColor(themeColor);
                    notificationView.applyBorder(notificationView.strokeWidth, notificationView.fillColor, themeColor);
                }

            }
        }
        // Each tab's normal background is transparent. The pressed state uses the theme colour
        // passed through withAlpha at 25.
        applyGroupStyle(tabLabeledViewManager, Color.TRANSPARENT, ColorUtils.withAlpha(themeColor, 25));
        if (footerTabCallback != null) {
            // Runs last, so the callback sees tabs that are already recoloured.
            footerTabCallback.onChangeColor(themeColor);
        }
    }

    // --------------------------
    //      ステータスタブ
    // --------------------------

    public void initTabs() {

        // Uses onSetThemeColor, not the themeColor field, for the initial indicator gradient.
        setScrollIndicateViewColor(onSetThemeColor());

        // Both the footer message bar and the tab bar get the same bordered background over white
        // passed through withAlpha at 240.
        applyOverBarBackground(findViewById(R.id.footerMessageArea), ColorUtils.withAlpha(Color.WHITE, 240));
        applyOverBarBackground(findViewById(R.id.tabArea), ColorUtils.withAlpha(Color.WHITE, 240));
        // The adjustment is deferred to a global layout pass because getHeight returns 0 before a
        // view is laid out.
        final View v = findViewById(R.id.section_tab);
        v.getViewTreeObserver().addOnGlobalLayoutListener(
                createTabGlobalLayoutListener(v));

        // テキストサイズ
        ViewUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.tvTabMessage), 10);

        // The layout must contain these ids as LabeledView instances, or the casts and later calls
        // fail.
        tabShare = (LabeledView) findViewById(R.id.tabLabeledButtonShare);
        tabReview = (LabeledView) findViewById(R.id.tabLabeledButtonReview);
        tabRecom = (LabeledView) findViewById(R.id.tabLabeledButtonRecommend);
        tabOthers = (LabeledView) findViewById(R.id.tabLabeledButtonOtherApp);
        tabVideo = (LabeledView) findViewById(R.id.tabLabeledButtonVideo);
        tabSetting = (LabeledView) findViewById(R.id.tabLabeledButtonSetting);

        // Group membership must be set up before updateThemeColor or applyGroupStyle can reach
        // these tabs.
        tabShare.joinGroup(tabLabeledViewManager);
        tabReview.joinGroup(tabLabeledViewManager);
        tabRecom.joinGroup(tabLabeledViewManager);
        tabOthers.joinGroup(tabLabeledViewManager);
        tabVideo.joinGroup(tabLabeledViewManager);
        tabSetting.joinGroup(tabLabeledViewManager);

        // タブ機能をセット
        tabShare.setOnClickListener(defaultShareClickListener);
        tabReview.setOnClickListener(defaultReviewClickListener);
        tabRecom.setOnClickListener(defaultRecomClickListener);
        tabOthers.setOnClickListener(defaultOthersClickListener);
        tabVideo.setOnClickListener(defaultVideoClickListener);
        tabSetting.setOnClickListener(defaultSettingClickListener);

        // Runs after the tabs are bound and their default listeners are set, so the callback can
        // replace any of them.
        if (footerTabCallback != null) {
            footerTabCallback.onInitialize();
        }
    }

    /**
     * The listener removes itself after its first call. Without that, the padding would be
     * recomputed on every layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener createTabGlobalLayoutListener(final View view) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                adjustScrollViewTabMargin(view);

                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
    }

    /**
     * Pads the bottom of the scroll view's first child, which must be a LinearLayout, by the tab
     * height minus the gradient height minus 1dp. For example, with a 150px tab area, a 30px
     * gradient and 1dp = 3px, the padding is 150 - 30 - 3 = 117px. The left, top and right padding
     * are kept.
     */
    final void adjustScrollViewTabMargin(View tabArea) {
        LinearLayout linearLayout = (LinearLayout) ((ScrollView) findViewById(R.id.mainScrollView)).getChildAt(0);
        View scrollGradientView = findViewById(R.id.scrollGradientView);

        int paddingBottom = tabArea.getHeight() - scrollGradientView.getHeight();
        linearLayout.setPadding(linearLayout.getPaddingLeft(), linearLayout.getPaddingTop(), linearLayout.getPaddingRight(), paddingBottom - (int) ViewUtils.dpToPx(getApplicationContext(), 1f));
    }


    /**
     * Paints a top-to-bottom gradient from transparent to the given colour passed through
     * withAlpha at 50.
     */
    private void setScrollIndicateViewColor(@ColorInt int colorInt) {
        View scrollGradientView = findViewById(R.id.scrollGradientView);
        getApplicationContext();
        ViewUtils.setBackgroundDrawable(scrollGradientView, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, ColorUtils.withAlpha(colorInt, 50)}));
    }

    /**
     * Variant that uses opaque white as the fill.
     */
    private void applyOverBarBackground(View view) {
        applyOverBarBackground(view, Color.WHITE);
    }

    /**
     * The border colour always comes from R.color.border_color, and only the fill varies.
     */
    private void applyOverBarBackground(View view, @ColorInt int colorInt) {
        GradientDrawable shape = ColorUtils.createRoundedBorderDrawable(getApplicationContext(), 0, 1, ResourcesCompat.getColor(getResources(), R.color.border_color, null), colorInt);
        ViewUtils.setBackgroundDrawable(view, shape);
    }

    /**
     * The flag is a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setScrollIndicateViewVisibility(int flag) {
        findViewById(R.id.scrollGradientView).setVisibility(flag);
    }

    public void setFooterMessageAreaVisibility(int flag) {
        findViewById(R.id.footerMessageArea).setVisibility(flag);
    }

    // ----------------------------------
    //      デフォルトリスナー
    // ----------------------------------

    public View.OnClickListener defaultShareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field initialisers run with the instance, so TabActivity.this is the activity
            // that owns the tabs.
            TabActivity activity = TabActivity.this;
            // シェアするメッセージを取得
            String shareMessage = activity.getShareMessage();
            // シェアするためのIntentを生成
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The text/plain MIME type lets any app that accepts plain-text sends match the
            // intent.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // アプリ選択ダイアログを開く
            activity.startActivity(intent);
        }

    };

    /**
     * Hands off to showPlayStore from the superclass.
     */
    public View.OnClickListener defaultReviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // PlayStoreを起動
            showPlayStore();
        }
    };

    public View.OnClickListener defaultRecomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRecommendedAdsDialog();
        }
    };

    public View.OnClickListener defaultOthersClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The address comes from the string resource R.string.url_dalterel_tests.
            startBrowser(getString(R.string.url_dalterel_tests));
        }
    };

    public View.OnClickListener defaultVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            showVideoPointDialog();
        }
    };

    public View.OnClickListener defaultSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = TabActivity.this;
            // Builds an explicit intent for SettingActivity using the application context.
            activity.startActivity(new Intent(activity.getApplicationContext(), SettingActivity.class));
        }
    };

    private void showRecommendedAdsDialog() {
        // Copies the current theme colour because the helper was built in onCreate with an earlier
        // one. The dialog's button only dismisses it, and the banner is looked up under the given
        // key.
        shindanDialogController.themeColor = themeColor;
        shindanDialogController.showAdInfoDialog(new ButtonDialog.DialogClickListener() {
            @Override
            public void onClick(DialogUnitFragment dialogFragment, View clickview) {
                dialogFragment.dismiss();
            }
        }, getBannerAdValue("banner_tab_300_200_recommend_dialog"));
    }

    /**
     * Reads the "main" and "sub" unit values stored under "video_tab_point". The static test mode
     * flag is set before the helper is built. Both units register this activity as their load
     * listener by cast, so a subclass must implement AdManager2.AdLoadListener or a
     * ClassCastException is thrown.
     */
    public void initTabPointVideoAds() {
        HashMap<String, String> videoAdMap = getVideoAdMap("video_tab_point");

        AdManager2.testMode = getResources().getBoolean(R.bool.video_ads_test_mode);
        pointVideoAdsWrapper = new VideoAdHelper(TabActivity.this);
        pointVideoAdsWrapper.init(
                videoAdMap.get("main"),
                videoAdMap.get("sub"),
                VideoAdHelper.AdMode.BONUS
        );
        pointVideoAdsWrapper.mainUnit.addLoadListener((AdManager2.AdLoadListener) this);
        pointVideoAdsWrapper.subUnit.addLoadListener((AdManager2.AdLoadListener) this);
        pointVideoAdsWrapper.setClosedListener(pointVideoAdsClosedListener);

        pointVideoAdsWrapper.setSkippedListener(pointVideoAdsSkippedListener);
    }

    public AdManager2.AdEventListener pointVideoAdsClosedListener = new AdManager2.AdEventListener() {
        @Override
        public void onVideoAdsClosed(int videoState) {
            showVideoPointToast();
            // onResume is called directly after the ad closes to refresh the point badge and
            // footer message with the new total.
            onResume();
        }
    };

    public AdManager2.AdFrameEventListener pointVideoAdsSkippedListener = new AdManager2.AdFrameEventListener() {
        @Override
        public void onSkipped(int index) {
            // Shows a long toast saying the viewing was cancelled.
            showColorToastAtCenter("視聴をキャンセルしました", Toast.LENGTH_LONG);
        }
    };

    private void showVideoPointDialog() {
        // Without a DialogCollection the method returns and no dialog appears.
        final DialogCollection collection = getDialogCollection();
        if (collection == null)
            return;

        MotifDialogFragment2 dialog = new MotifDialogFragment2();
        DialogUnitFragment.setThemeColor(dialog, themeColor);
        // The header shows the current point total. Button 0 cancels and button 1 plays the video.
        AlertDialogFragment.setHeaderTitle(dialog, String.format("所有ポイント：%s点", String.valueOf(getVideoPointInstance().getTotal())));
        AlertDialogFragment.setButtonTexts(dialog, new String[]{"キャンセル", "動画を観る"});

        // The dialog and its callback are stored under the same tag used by show below. Showing it
        // again replaces the previous entries.
        collection.dialogs.put("videoPointDialog", dialog);

        // Runs when the dialog builds its view. Availability is checked at that moment to pick the
        // title and decide whether button 1 is clickable.
        final DialogCreateCallback dialogCallbacks = new DialogCreateCallback() {

            @Override
            public void onCreateView(DialogUnitFragment context, DialogUnitFragment.DialogAreas assigned, String tag) {
                // 動画広告のボタンリスナーは動的に登録
                assigned.buttons.get(0).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        context.dismiss();
                    }
                });
                assigned.buttons.get(1).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // 動画広告の表示

                        if (pointVideoAdsWrapper.isAvailable()) {
                            pointVideoAdsWrapper.play();
                        }

                        context.dismiss();
                    }
                });

                if (pointVideoAdsWrapper.isAvailable()) {
                    // The fixed value 1 is the number of points stated per play.
                    String message = String.format("%s動画を視聴しますか？（%s点／1再生）", getVideoPointInstance().getCurrentMessage(), String.valueOf(1));
                    assigned.titleView.setText(message);
                    assigned.buttons.get(1).setClickable(true);
                } else {
                    assigned.titleView.setText(getString(R.string._dialog_video_error_text));
                    assigned.buttons.get(1).setClickable(false);
                }
            }

        };
        collection.callbacks.put("videoPointDialog", dialogCallbacks);

        dialog.show(getSupportFragmentManager(), "videoPointDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        BreakPointManager manager = getVideoPointInstance();
        // The video tab's badge shows the total points. This requires initTabs to have set
        // tabVideo and the tab to have a notification view.
        tabVideo.getNotificationView().setText(String.valueOf(manager.getTotal()));

        // フッターメッセージを更新
        BreakPointManager messageManager = getVideoPointInstance();
        // The message view is found by name through the manager's activity, not through this one.
        // When no such view exists, the update is skipped.
        int viewId = messageManager.activity.getViewId("tvTabMessage");
        TextView tvTabMessage = (TextView) messageManager.activity.findViewById(viewId);
        if (tvTabMessage != null) {
            tvTabMessage.setText(messageManager.getCurrentMessage());
        }
    }

    /** Gives every button of the group a background of normalColor that shows pressedColor while pressed. */
    public void applyGroupStyle(RightChevronButtonManager group, @ColorInt int normalColor, @ColorInt int pressedColor) {
        for (LabeledView view : group.views) {
            // A new drawable is created inside the loop, so each view gets its own instance
            // instead of sharing state.
            ViewUtils.setBackgroundDrawable(view, createSelectorColorDrawable(normalColor, pressedColor));
        }
    }

    /** Sets the text and label colours of the group's text buttons. */
    public void applyGroupColors(RightChevronButtonManager group, @ColorInt int textColor, @ColorInt int labelColor) {
        for (LabeledView view : group.views) {
            // Tabs that are not LabeledTextView are left unchanged.
            if (view instanceof LabeledTextView) {
                ((LabeledTextView) view).getTextView().setTextColor(textColor);
                ((LabeledTextView) view).getLabelView().setTextColor(labelColor);
            }
        }
    }

    /**
     * onInitialize is called at the end of initTabs, and onChangeColor at the end of
     * updateThemeColor with the new colour.
     */
    public interface FooterTabCallback {
        void onChangeColor(@ColorInt int themeColor);

        void onInitialize();
    }

}
