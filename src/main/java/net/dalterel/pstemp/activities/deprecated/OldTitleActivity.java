/*
 * Runs the title screen. onCreate reads the BonusMode extra to pick the color resources. If the
 * ps_mode string is not "true", it starts MainActivity by class name and finishes. Otherwise it
 * loads an AdConfig, publishes it as AdManager.config, picks the layout and orientation from
 * designType, wires the buttons, posts a SplashRunnable for portrait designs, and builds the
 * cut-in dialog. Each onResume restores the last saved result from the "ResultData" preferences
 * and rebinds the tab listeners. onWindowFocusChanged sizes the tab and ad rows once, guarded by
 * titleConfig.secondSlot, which onDestroy sets back to 0.
 */
package net.dalterel.pstemp.activities.deprecated;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.dalterel.pstemp.contents.ConstChild;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdView2;
import unnamed.ColorUtils;
import unnamed.ContentsState;
import unnamed.CutinButtonListener;
import unnamed.CutinCloseListener;
import unnamed.CutinWebViewClient;
import unnamed.ImobileAdsManager;
import unnamed.OldTitleClickListener;
import unnamed.OldTitleStartListener;
import unnamed.SplashRunnable;
import unnamed.StringUtil;
import unnamed.TouchEffectListener;
import unnamed.WallClickListener;

public class OldTitleActivity extends Activity {
    /*タイトル画面の処理担当Activity*/
    public Button resultBtn;
    public Button startBtn;
    public Button dalterelBtn;
    /**
     * Read from the launching intent in onCreate; it switches colors, the design 3 images, tab
     * touch effects, the back key and the info button.
     */
    public Boolean bonusMode = false;//ボーナス版かを判定するbool
    public AdConfig titleConfig;
    public Dialog cutinDialog;//カットイン用Dialogオブジェクト
    public Dialog webDialog;
    public AdView2 adLifecycle;
    public String topAdName;
    public String bottomAdName;
    public LinearLayout adTopLayout;
    public LinearLayout adBottomLayout;
    public LinearLayout tabLayout;
    /**
     * Parsed from ad_liquid_height; when true, onWindowFocusChanged sets the ad and tab rows from
     * measured heights.
     */
    public Boolean liquidHeight;
    public NendAdIconLoader nendIconLoader;
    public NendAdIconView nendIconView1;
    public NendAdIconView nendIconView2;
    public NendAdIconView nendIconView3;
    public NendAdIconView nendIconView4;
    public Button shareTab;
    public Button reviewTab;
    public Button recomTab;
    public Button othersTab;
    public Button mailTab;
    /**
     * Stays true until onResume finds a saved result whose percent is not the 10000 default and,
     * where needed, a rates list with more than one entry.
     */
    public Boolean noHistory = true;
    /**
     * Holds a color resource id, not a color value; it is resolved with ColorUtils.getColor
     * wherever it is applied.
     */
    public int mainColorRes;
    public int subColorRes;

    /**
     * Static accessor that returns the activity's current sub color resource id, set in onCreate
     * from bonusMode.
     */
    public static int getSubColorRes(OldTitleActivity activity){
        return activity.subColorRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent, so a plain launch uses the normal colors.
        bonusMode = getIntent().getBooleanExtra("BonusMode", false);
        if(!bonusMode) {
            mainColorRes = R.color.main_color;
            subColorRes = R.color.sub_color_alpha;
        }else{
            mainColorRes = R.color.bonus_main_color;
            subColorRes = R.color.bonus_sub_color_alpha;
        }
        // Boolean.parseBoolean is true only for "true" in any case, so any other ps_mode value
        // takes the patch branch.
        if (!Boolean.parseBoolean(getString(R.string.ps_mode))) {
            /*パッチモードのときの処理*/
            Class<?> MainClass = null;
            try {
                // The target is looked up by name at runtime; if it cannot be found, a warning is
                // logged and onCreate returns without starting anything.
                MainClass = Class.forName("net.dalterel.pstemp.contents.MainActivity");
            } catch (ClassNotFoundException e) {
                Log.w(OldTitleActivity.class.getSimpleName(), "[warn] ClassNotFoundException: Not Found MainActivity for Patch");
                return;
            }
            Intent intent = new Intent(this, MainClass);
            startActivity(intent);
            // Finishing removes the title from the back stack, so back from MainActivity does not
            // return here.
            finish();
        }else {
            titleConfig = new AdConfig();
            titleConfig.loadAdSettings(this);//広告設定の読み込み
            // The same AdConfig object is shared, so slot and level values written by this
            // activity are the ones AdManager reads.
            AdManager.config = titleConfig;//広告読み込み用だけではなく、基本設定読み込みにも使う
            liquidHeight = Boolean.parseBoolean(getString(R.string.ad_liquid_height));
            topAdName = getString(R.string.title_ad_top);
            bottomAdName = getString(R.string.title_ad_bottom);
            // Designs 1 to 3 are portrait and 10 is landscape; any other value only logs, and no
            // layout or orientation is set.
            switch (titleConfig.designType) {
                case 1:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.port_1_activity_title);
                    break;
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.port_2_activity_title);
                    break;
                case 3:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setContentView(R.layout.port_3_activity_title);

                    // In bonus mode, design 3 swaps the motif image and tints both icon
                    // backgrounds with the bonus main color.
                    if (bonusMode) {
                        final ImageView motifIV = (ImageView) findViewById(R.id.title_motif_iv);
                        final LinearLayout startLay = (LinearLayout) findViewById(R.id.port3_start_ic_bg);
                        final LinearLayout dalterelLay = (LinearLayout) findViewById(R.id.port3_dalterel_ic_bg);

                        motifIV.setImageResource(R.drawable.bonus_title_motif);
                        startLay.setBackgroundColor(ColorUtils.getColor(this, mainColorRes));
                        dalterelLay.setBackgroundColor(ColorUtils.getColor(this, mainColorRes));
                    }

                    break;
                case 10://0度横
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setContentView(R.layout.land_1_activity_title);
                    break;
                default:
                    Log.d(OldTitleActivity.class.getName(), "setContent失敗");
            }

            /*レイアウトの取得*/
            startBtn = (Button) findViewById(R.id.title_start_btn);
            // These views are looked up for every design, so each title layout is expected to
            // define these ids.
            dalterelBtn = (Button) findViewById(R.id.title_dalterel_btn);
            LinearLayout motifLayout = (LinearLayout) findViewById(R.id.title_motif_lay);

            setTouchListener(startBtn);
            setTouchListener(dalterelBtn);
            // The start listener gets the motif layout as well as the activity.
            startBtn.setOnClickListener(new OldTitleStartListener(this, motifLayout));

            // Only design 1 has a mail tab; onResume and onWindowFocusChanged also touch mailTab
            // only when designType is 1.
            if (titleConfig.designType == 1) {
                mailTab = (Button) findViewById(R.id.mail_tab);
                final boolean bgVertical = Boolean.parseBoolean(getString(R.string.bg_vertical_line));
                if (bgVertical) {
                    startBtn.setBackgroundResource(R.drawable.port_1_btn_start);
                    dalterelBtn.setBackgroundResource(R.drawable.port_1_btn_dalterel);
                }
            }
            // The ad rows and tab bar are found only in portrait, so in landscape these fields and
            // the tab buttons stay null.
            if (!titleConfig.isLandscape) {
                adTopLayout = (LinearLayout) findViewById(R.id.title_ad_top_lay);
                adBottomLayout = (LinearLayout) findViewById(R.id.title_ad_bottom_lay);
                tabLayout = (LinearLayout) findViewById(R.id.title_tab_lay);

                shareTab = (Button) findViewById(R.id.share_tab);
                reviewTab = (Button) findViewById(R.id.review_tab);
                recomTab = (Button) findViewById(R.id.recom_tab);
                othersTab = (Button) findViewById(R.id.others_tab);

                if (bonusMode) {
                    final View tabLay1 = findViewById(R.id.tab_colored_lay1);
                    final View tabLay2 = findViewById(R.id.tab_colored_lay2);
                    final View tabLay3 = findViewById(R.id.tab_colored_lay3);
                    final View tabLay4 = findViewById(R.id.tab_colored_lay4);

                    tabLay1.setBackgroundColor(ColorUtils.getColor(this, mainColorRes));
                    tabLay2.setBackgroundColor(ColorUtils.getColor(this, mainColorRes));
                    tabLay3.setBackgroundColor(ColorUtils.getColor(this, mainColorRes));
                    tabLay4.setBackgroundColor(ColorUtils.getColor(this, mainColorRes));

                    // Touch effects are added to the four tabs only in bonus mode.
                    setTouchListener(shareTab);
                    setTouchListener(reviewTab);
                    setTouchListener(recomTab);
                    setTouchListener(othersTab);
                }
            }

            if (titleConfig.designType == 1 || titleConfig.designType == 2 || titleConfig.designType == 3) {//縦画面のみアニメーションあり
                final Handler handler = new Handler();

                if (bonusMode) {
                    ResourcesCompat.getDrawable(getResources(), R.drawable.splash_dalterel_bonus, null);
                }
                // The handler is bound to the main thread, so SplashRunnable runs on the UI thread
                // about 3000 ms after onCreate.
                handler.postDelayed(new SplashRunnable(this), 3000);
            }
            /*イベントリスナー*/
            cutinDialog = new Dialog(this);
            // requestWindowFeature must be called before setContentView, or the dialog throws.
            cutinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cutinDialog.setContentView(R.layout.web_view);

            webDialog = new Dialog(this);
            webDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            webDialog.setContentView(R.layout.web_view);

            final WebView webView = (WebView) cutinDialog.findViewById(R.id.webview);
            // The cut-in page is loaded now, while the dialog is hidden, so it is already loaded
            // when the back key shows it.
            webView.loadUrl(getString(R.string.url_webview_cutin));
            webView.setWebViewClient(new CutinWebViewClient(this));

            final Button webBtn1 = (Button) cutinDialog.findViewById(R.id.web_d_btn1);
            final Button webBtn2 = (Button) cutinDialog.findViewById(R.id.web_d_btn2);

            // The first dialog button goes to CutinButtonListener, and the second closes
            // cutinDialog through CutinCloseListener.
            webBtn1.setOnClickListener(new CutinButtonListener(this));
            webBtn2.setOnClickListener(new CutinCloseListener(this, cutinDialog));

            /*iMobileのパラメータの初期化*/
            ImobileAdsManager.init(this,
                    getString(R.string.imobile_pid),
                    getString(R.string.imobile_mid),
                    getString(R.string.imobile_sid_wall));
            final String wall_sid = getString(R.string.imobile_sid_wall);
            // The wall sid is passed to init and also set on wallSidSetter.
            ImobileAdsManager.wallSidSetter.setSid(wall_sid);
            // recomTab is null in landscape, since it is only looked up in the portrait branch.
            if (recomTab != null) {
                recomTab.setOnClickListener(new WallClickListener(this));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_title, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting secondSlot lets the one-time sizing in onWindowFocusChanged run again in the
        // next instance that shares this config.
        if (titleConfig != null) {
            titleConfig.secondSlot = 0;
        }
        if (adLifecycle != null) {
            adLifecycle.releaseViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*バックキーが押されたときの処理*/
        if (keyCode == event.KEYCODE_BACK) {
            // Back shows the cut-in dialog in normal mode and closes the title in bonus mode.
            if (!bonusMode) {
                cutinDialog.show();
            } else {
                finish();
            }
            // super.onKeyDown is not called for back, so the default back handling does not start
            // from this method.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        /*nendのアイコン広告をポーズする*/
        if (topAdName.equals("nend_ic") || bottomAdName.equals("nend_ic")) {
            // Pauses icon ads only when one of the two title ad slots is named "nend_ic"; onResume
            // loads them under the same test.
            nendIconLoader.pause();
        }
        if (adLifecycle != null) {
            adLifecycle.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The history is restored only when one of the ad slots is named "history".
        if (topAdName.equals("history") || bottomAdName.equals("history")) {
            final SharedPreferences sp = getSharedPreferences("ResultData", Context.MODE_PRIVATE);
            // 10000 is the default when nothing is saved, and it is treated below as no history.
            int resultCode = sp.getInt("percent", 10000);
            String resultType = sp.getString("detail", "データの算出に失敗");
            String resultDate = sp.getString("date", "");
            titleConfig.selectedIndex = resultCode;
            titleConfig.extraPrefixFlag = resultType;
            titleConfig.setPrefix(resultDate);
            Boolean ratesFound = true;
            // Rate weights are read only when the result screen's simple class name is
            // CharaTestResultActivity.
            if (ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity")) {
                /*特殊な変数の設定*/
                ContentsState mState = new ContentsState(getString(R.string.json_file_name), getResources());
                ArrayList<String> charaNames = mState.details;//キャラ名の配列
                titleConfig.setLabels(charaNames);
                SharedPreferences sp2 = getSharedPreferences("ResultData", Context.MODE_PRIVATE);
                // With the default "0", the split gives one element, which is the "not found" case
                // below. For example, "30,50,20" gives [30, 50, 20], a size of 3, so the weights
                // are set. Any part that is not an integer makes parseInt throw
                // NumberFormatException.
                String rates = sp2.getString("rates", "0");
                String[] ratesStringParts = rates.split(",");
                ArrayList<Integer> ratesIntegerParts = new ArrayList<>();
                for (int i = 0; i < ratesStringParts.length; ++i) {
                    ratesIntegerParts.add(i, Integer.parseInt(ratesStringParts[i]));
                }
                if (ratesIntegerParts.size() == 1) {
                    ratesFound = false;
                    Log.d(OldTitleActivity.class.getName(),
                            "[debug] SelectedRates data was not found.");
                } else {
                    titleConfig.setWeights(ratesIntegerParts);
                }
            }
            Log.d(OldTitleActivity.class.getName(), "[debug] The latest Result : " + "(" + resultCode + ")<" + resultType + ">" + resultDate);
            // A result counts as restored only if percent is not 10000 and rates were found; for
            // non-chara results ratesFound stays true.
            Boolean restored = resultCode!=10000 && ratesFound;
            noHistory = !restored;
            if (noHistory) {
                resultBtn.setText("履歴はありません");
            }else{
                resultBtn.setText(titleConfig.prefix);
            }
        }
        if (adLifecycle != null) {
            adLifecycle.refresh(false);
        }
        // firstSlot and thirdSlot are set to 0 on every resume, while secondSlot is set to 0 only
        // in onDestroy.
        titleConfig.thirdSlot = 0;
        titleConfig.firstSlot = 0;
        Log.d(OldTitleActivity.class.getName(), StringUtil.newBuilderWith("onResume :top_ad=")
                .append(topAdName)
                .append("bottom_ad=")
                .append(bottomAdName)
                .toString());
        // Design 3 does not bind the dalterel button here.
        if(titleConfig.designType != 3) {
            AdManager.setOnDalterelBtnClickListener(this, dalterelBtn);
        }
        if (!titleConfig.isLandscape) {
            AdManager.setOnSendActionBtnClickListener(this, shareTab);
            AdManager.setOnStoreBtnClickListener(this, reviewTab);
            AdManager.setOnOthersBtnClickListener(this, othersTab);

            // The info button is set up on every resume, and in bonus mode it is hidden after its
            // listener is set.
            final Button infoBtn = (Button) findViewById(R.id.title_info_btn);
            infoBtn.setTextColor(ColorUtils.getColor(this, mainColorRes));
            setTouchListener(infoBtn);
            infoBtn.setOnClickListener(new OldTitleClickListener(this));
            if (bonusMode) {
                infoBtn.setVisibility(View.GONE);
            }
        }
        if (titleConfig.designType == 1) {
            AdManager.setOnSendMailActionBtnClickListener(this, mailTab);
        }
        if (topAdName.equals("nend_ic") || bottomAdName.equals("nend_ic")) {
            nendIconLoader.loadAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // secondSlot works as a run-once flag: it is 0 for the first focus change and is
        // incremented at the end, so later focus changes skip the sizing.
        if (titleConfig.secondSlot == 0) {
            if (liquidHeight) {
                Point display = ColorUtils.getScreenSize(this);
                float rowHeight;
                if (!titleConfig.isLandscape) {
                    tabLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    if (titleConfig.designType==1) {
                        Log.d(OldTitleActivity.class.getName(), StringUtil.newBuilderWith("tab_with_text height").append(findViewById(R.id.tab_with_txt).getHeight()).toString());
                        // Design 1 takes the row height from the tab_with_txt view, and the other
                        // portrait designs use the whole tab bar height.
                        rowHeight = findViewById(R.id.tab_with_txt).getHeight();
                    }else{
                        rowHeight = tabLayout.getHeight();
                    }
                } else {
                    // In landscape the row is a quarter of the screen height, using integer
                    // division: a height of 1080 gives 270.
                    rowHeight = display.y / 4;
                }
                // The measured row height is stored as minLevel, and the ad height is stored as
                // maxLevel below.
                titleConfig.minLevel = (int) rowHeight;
                Log.d(OldTitleActivity.class.getName(), "getRowHeight:" + rowHeight);
                if (titleConfig.isLandscape) {
                    findViewById(R.id.title_bottom_lay_land_1).getLayoutParams().height = (int) rowHeight;
                } else {
                    // The cast applies to rowHeight before the multiply, and the division is
                    // integer. For example, 150.7 becomes 150, and with ad_ratio 2 and tab_ratio 3
                    // that gives 150*2/3 = 100.
                    final int adHeight = (int) rowHeight * Integer.parseInt(getString(R.string.ad_ratio)) / Integer.parseInt(getString(R.string.tab_ratio));
                    titleConfig.maxLevel = adHeight;
                    adTopLayout.getLayoutParams().height = adHeight;
                    adBottomLayout.getLayoutParams().height = adHeight;
                    tabLayout.getLayoutParams().height = (int) rowHeight;
                    Log.d(OldTitleActivity.class.getName(), StringUtil.newBuilderWith("share_tabの高さ:").append(shareTab.getHeight()).toString());
                    // Each tab gets the same row height, so the bar stays level after the tab bar
                    // is set to that height.
                    shareTab.getLayoutParams().height = (int) rowHeight;
                    reviewTab.getLayoutParams().height = (int) rowHeight;
                    recomTab.getLayoutParams().height = (int) rowHeight;
                    othersTab.getLayoutParams().height = (int) rowHeight;
                    if (titleConfig.designType == 1) {
                        mailTab.getLayoutParams().height = (int) rowHeight;
                    }

                    // Converts 12dp to pixels, rounding to nearest: at density 3.0, 36 + 0.5
                    // truncates to 36.
                    final int marginTop = (int) (12 * getResources().getDisplayMetrics().density + 0.5f);

                    // Icon ad heights are set only when the top or bottom slot has type 1 on
                    // network 2; with adHeight 100 and a margin of 36, each icon view gets 64.
                    if((titleConfig.topAdType==1 && titleConfig.topAdNetwork==2)
                            || (titleConfig.bottomAdType==1 && titleConfig.bottomAdNetwork==2)) {
                        nendIconView1.getLayoutParams().height = adHeight - marginTop;
                        nendIconView2.getLayoutParams().height = adHeight - marginTop;
                        nendIconView3.getLayoutParams().height = adHeight - marginTop;
                        nendIconView4.getLayoutParams().height = adHeight - marginTop;
                    }
                }
            }
            titleConfig.secondSlot++;
        }
    }

    /**
     * Used for the start, dalterel, tab and info buttons; each view gets its own
     * TouchEffectListener bound to this activity.
     */
    public final void setTouchListener(final View view){
        view.setOnTouchListener(new TouchEffectListener(this, view));
    }
}
