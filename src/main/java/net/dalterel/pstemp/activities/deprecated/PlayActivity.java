/*
 * Runs one quiz play screen. It reads an AdConfig and mode flags from the launching Intent, picks
 * a layout and orientation from the config's design type, and builds a typewriter animator and a
 * button animator that a QuizController uses to show questions. It also builds a static nextIntent
 * for the result screen and publishes itself through the static currentActivity, which onDestroy
 * clears. Ad views are inflated into the strips above and below the question from layout ids
 * chosen by AdManager. Their heights are set once, on the first window focus change, as tracked by
 * config.finished.
 */
package net.dalterel.pstemp.activities.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lastprojects111.bstest.R;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdInterstitial;
import net.dalterel.pstemp.activities.base.BaseActivity;
import net.dalterel.pstemp.activities.main.MiniDalterelResultActivity;
import net.dalterel.pstemp.activities.main.ResultActivity;
import net.dalterel.pstemp.contents.ConstChild;

import unnamed.TouchType;
import unnamed.AdManager;
import unnamed.AdClosedCallback;
import unnamed.FinishOnBackAction;
import unnamed.ImobileAdsManager;
import unnamed.PlayWebViewClient;
import unnamed.QuizController;
import unnamed.ColorUtils;
import unnamed.ContentsState;
import unnamed.TypewriterHandler;
import unnamed.SharedState;
import unnamed.BonusItem;
import unnamed.ButtonAnimator;
import unnamed.AdConfig;
import unnamed.AdNetworkManager;
import unnamed.AdSizeType;
import unnamed.AdView2;

/**
 * Fields are filled in onCreate. topAdLayout and underQuestionLayout stay null in landscape, and
 * the nendIcon views are only found when the nend icon layout is used in one of the ad strips.
 */
public class PlayActivity extends BaseActivity {

    /**
     * Created in onCreate and set to null in onDestroy, together with buttonAnimator and
     * contentsLoader.
     */
    public TypewriterHandler textAnimator;
    public ButtonAnimator buttonAnimator;
    public QuizController contentsLoader;

    public TextView questionTextView;
    public LinearLayout buttonsLayout;
    public AdConfig config;
    /**
     * Static, so it holds the result-screen Intent from the most recent onCreate, including the
     * bonus and mini-test extras added there.
     */
    public static Intent nextIntent;
    /**
     * Set to this in onCreate and cleared in onDestroy only while it still points to this
     * instance, so a newer PlayActivity keeps its own reference.
     */
    public static Activity currentActivity;
    public static SharedState sharedState;
    public NendAdIconLoader nendIconLoader ;
    public AdNetworkManager videoPlayer;
    public NendAdIconView nendIcon1,nendIcon2,nendIcon3,nendIcon4;
    public TextView questionNoView;
    public BonusItem bonusManager;
    public LinearLayout topAdLayout, bottomAdLayout, underQuestionLayout, questionLayout;
    public AdView2 geniee;
    public Button backButton;
    public Boolean isBonusMode = false, isMiniTest = false;
    public String topAdType, bottomAdType;
    /**
     * Read from the "motif_lay_width" extra only in landscape, defaulting to 0, and applied as the
     * width of the question layout.
     */
    public int motifLayoutWidth;
    public int bonusNo;
    /**
     * In portrait these are copied from the layout weights of the question layout and the
     * under-question layout. In landscape they are fixed at 1 and 0.
     */
    public float topWeight, bottomWeight;

    /**
     * In portrait the area is the screen height times the bottom share: height 1920 with weights 1
     * and 3 gives 1920*3/4=1440. In landscape the area is the shorter screen side. With liquid ad
     * height the area is divided by dim plus offset: in portrait, offset 5 gives 1440/7≈205.7.
     */
    public float computeAvailableHeight(int offset) {
        Point point = ColorUtils.getScreenSize(this);
        int dim ;
        float area;

        if (config.isLandscape) {
            area = ( Math.min( point.x, point.y ) );
            dim = 1;
        }else{
            area = point.y * (this.bottomWeight/(this.topWeight + this.bottomWeight));
            dim = 2;
        }

        if (config.adLiquidHeight) {
            return area/(dim + offset);
        }

        // Without liquid height the divisor is the offset plus the top and bottom ad height
        // dimensions in pixels: offset 5 with 50 and 50 gives 1440/105≈13.7.
        return area/(offset + getResources().getDimension(R.dimen.ad_height_top) + getResources().getDimension(R.dimen.ad_height_bottom));
    }

    @Override
    public void onBackPressed() {

        // The ratio resource is parsed as an int, so a non-numeric value throws
        // NumberFormatException here.
        String cutin_ratio = getString(R.string.play_cutin_ratio);

        int cutin, cutin_ratio2;
        cutin_ratio2 = Integer.parseInt(cutin_ratio);
        String aa = "cutin_rand=" ;
        aa += String.valueOf(ColorUtils.randomInt(1,cutin_ratio2));
        Log.d(PlayActivity.class.getName(), aa);
        // This draw, not the one written to the log, decides whether a cut-in is attempted.
        cutin = ColorUtils.randomInt(1,cutin_ratio2);


        // Only a draw of 1 can lead to a cut-in; any other value finishes the activity at once.
        if (cutin == 1 ) {
            Log.d(PlayActivity.class.getName(), "1です");


            if (getString(R.string.play_cutin).equals("imobile")) {

                // The activity is not finished on this path. Instead, a FinishOnBackAction holding
                // this activity is handed to the ad display.
                ImobileAdsManager.show(PlayActivity.this,getString(R.string.imobile_sid),new FinishOnBackAction(this));

            } else {
                finish();
            }
        } else {
            finish();
        }
        Log.d(PlayActivity.class.getName(),"finish");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentActivity = this;

        // The cut-in ad is loaded here, at creation, so that it has had time to load before
        // onBackPressed shows it. The imobile spot id used here is the same one shown in
        // onBackPressed and dismissed in onDestroy.
        if (getString(R.string.play_cutin).equals("nend")) {
            NendAdInterstitial.loadAd(getApplicationContext(), "xx", 0);
        } else if (getString(R.string.play_cutin).equals("imobile")) {
        ImobileAdsManager.load(PlayActivity.this,getString(R.string.imobile_pid),getString(R.string.imobile_mid),getString(R.string.imobile_sid));
        String zoneId = getString(R.string.imobile_sid);
        ImobileAdsManager.wallAd.setSpot(zoneId);

        }

        Intent intent = getIntent();
        // The config extra is a precondition. Every path below reads config fields, starting with
        // designType.
        config = (AdConfig)intent.getSerializableExtra("config");
        isMiniTest = intent.getBooleanExtra("mt", false);
        isBonusMode = intent.getBooleanExtra("BonusMode", false);
        bonusNo = intent.getIntExtra("BonusNo", 0);
        // Mini-test overrides bonus mode: with both flags true, the result screen is
        // MiniDalterelResultActivity.
        Class nextCls = isBonusMode ? ResultActivity.class : ConstChild.RESULT_CLASS;
        nextCls = isMiniTest ? MiniDalterelResultActivity.class : nextCls;

        // 結果画面の準備
        nextIntent = new Intent(this, nextCls);

        // bonusManager is created here because the back-button colouring and the JSON file choice
        // below both read it.
        if (isBonusMode) {
            bonusManager = new BonusItem(this, bonusNo);
            nextIntent.putExtra("BonusMode", true);
            nextIntent.putExtra("BonusNo", bonusNo);
            ContentsState.formatArgument = "";
        }

        if (isMiniTest) {
            nextIntent.putExtra("is_mt", true);
        }


        // Only design types 1, 2, 3 (portrait) and 10 (landscape) set a content view.
        switch (config.designType) {
            case 1:
                // 縦画面
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.port_1_activity_play);
                break;
            case 2:
                // 縦画面
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.port_2_activity_play);
                break;
            case 3:
                // 縦画面
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.port_3_activity_play);
                break;
            case 10:
                // 横画面
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.land_1_activity_play);
                break;
            default:
                Log.d(PlayActivity.class.getName(), "setContent失敗");
                break;
        }

        // These ids are looked up in whichever play layout was set, so each of those layouts must
        // define them.
        questionTextView = (TextView)findViewById(R.id.text_top);
        buttonsLayout = (LinearLayout)findViewById(R.id.buttons_lay);
        bottomAdLayout = (LinearLayout)findViewById(R.id.ad_bottom_lay);
        questionLayout = (LinearLayout)findViewById(R.id.q_lay);
        questionNoView = (TextView)findViewById(R.id.q_no_txt);

        // The landscape path never looks up the top ad strip or the under-question layout, and its
        // fixed weights make computeAvailableHeight use the shorter screen side instead.
        if (config.isLandscape) {
            this.motifLayoutWidth = getIntent().getIntExtra("motif_lay_width", 0);
            Log.d("PlayActivity", "motif_lay_width" + motifLayoutWidth);
            questionLayout.getLayoutParams().width = this.motifLayoutWidth;
            this.topWeight = 1;
            this.bottomWeight = 0;
        }else{
            topAdLayout = (LinearLayout)findViewById(R.id.ad_top_lay);
            underQuestionLayout = (LinearLayout)findViewById(R.id.under_q_lay);
            // The casts require both layouts to sit in a LinearLayout parent; otherwise a
            // ClassCastException is thrown.
            this.topWeight = ((LinearLayout.LayoutParams)questionLayout.getLayoutParams()).weight;
            this.bottomWeight = ((LinearLayout.LayoutParams)underQuestionLayout.getLayoutParams()).weight;
            this.topWeight = ((LinearLayout.LayoutParams)questionLayout.getLayoutParams()).weight;
            this.bottomWeight = ((LinearLayout.LayoutParams)underQuestionLayout.getLayoutParams()).weight;

            // Only design 3 has a back button, and it is coloured according to the current mode.
            if (config.designType == 3) {
                backButton = (Button) findViewById(R.id.play_back_btn);

                if (isBonusMode) {
                    // Bonus mode sets the text colour from the bonus colour resource and builds a
                    // state drawable from white and the parsed bonus colour. setBackground is only
                    // available from API 16, hence the split.
                    backButton.setTextColor(ColorUtils.getColor(this, bonusManager.getColorResId()));

                    StateListDrawable stateDrawable = ColorUtils.blend(Color.WHITE, bonusManager.getParsedColor());

                    if (Build.VERSION.SDK_INT >= 16) {
                        backButton.setBackground(stateDrawable);
                    } else {
                        backButton.setBackgroundDrawable(stateDrawable);
                    }
                }

                if (isMiniTest) {
                    // Mini-test uses the first entry for the current type as the text colour as
                    // is. For the background, that colour has the mt_clicked_alpha alpha applied
                    // before blending.
                    String color = config.getTypeEntry(config.currentType, 0);
                    backButton.setTextColor(Color.parseColor(color));
                    color = config.getTypeEntry(config.currentType, 0);
                    color = ColorUtils.applyAlpha(color, getString(R.string.mt_clicked_alpha));
                    StateListDrawable stateDrawable = ColorUtils.blend(Color.WHITE, Color.parseColor(color));

                    if (Build.VERSION.SDK_INT >= 16) {
                        backButton.setBackground(stateDrawable);
                    } else {
                        backButton.setBackgroundDrawable(stateDrawable);
                    }
                }

                // The listener is attached in every mode, after any colouring.
                AdManager.setOnBackBtnListener(this, backButton);
            }

        }


        // アニメーション
        textAnimator = new TypewriterHandler(questionTextView, true, this.config);
        // Animator settings come from string resources and are parsed, so non-numeric values throw
        // during creation.
        textAnimator.speedFactor = Integer.parseInt(getString(R.string.txt_interval));

        buttonAnimator = new ButtonAnimator(this, buttonsLayout, this.config, isMiniTest);
        buttonAnimator.animationDuration = Integer.parseInt(getString(R.string.btn_delay));
        buttonAnimator.animationType = getString(R.string.anim_type);
        buttonAnimator.alphaFrom = Float.parseFloat(getString(R.string.from_alpha));


        // Mini-test reuses contents already held in AdManager.contentsObj. Otherwise the questions
        // are loaded from a JSON resource file, with the bonus file replacing the default in bonus
        // mode.
        if (isMiniTest) {
            Log.d(PlayActivity.class.getName(), "onCreate :from mini-dalterel");
            contentsLoader = new QuizController(AdManager.contentsObj, textAnimator, buttonAnimator, questionNoView, this.config);
        } else {
            String jsonFileName = getString(R.string.json_file_name);
            jsonFileName = isBonusMode ? bonusManager.getJsonFileName() : jsonFileName;
            contentsLoader = new QuizController(jsonFileName, getResources(), textAnimator, buttonAnimator, questionNoView, this.config);
        }

        // Called after both animators are configured, so the first question is shown with these
        // settings.
        contentsLoader.showQuestion();

        // --- AdNetworks ---

        videoPlayer = new AdNetworkManager(PlayActivity.this);
        // The main and sub network names from resources are mapped to indices. Both networks are
        // initialised and given bonusIndex as their listener slot.
        videoPlayer.nendIndex = 0;
        String video_main = getString(R.string.video_play_last_main);
        String video_sub = getString(R.string.video_play_last_sub);
        videoPlayer.primaryIndex = videoPlayer.getAdNetworkIndex(video_main);
        videoPlayer.fallbackIndex = videoPlayer.getAdNetworkIndex(video_sub);
        videoPlayer.initializeNetwork(videoPlayer.primaryIndex);
        videoPlayer.initializeNetwork(videoPlayer.fallbackIndex);
        // playerListener is a field initialiser, so it is already set when onCreate runs.
        videoPlayer.host = playerListener;
        videoPlayer.setListener(videoPlayer.primaryIndex, videoPlayer.bonusIndex);
        videoPlayer.setListener(videoPlayer.fallbackIndex, videoPlayer.bonusIndex);
        // Stored statically on ButtonAnimator, so the button animator can reach this manager.
        ButtonAnimator.interstitial = videoPlayer;

        // Each block below tests both ids against one ad layout, checking the top first. Blocks
        // that use else-if attach their single inflated view to one strip only, because a view can
        // have just one parent.
        int top_id =  AdManager.findAdViewTop(this, this.config);
        int bottom_id =  AdManager.findAdViewBottom(this, this.config);

        Log.d(PlayActivity.class.getName(),"top_id"+top_id);
        Log.d(PlayActivity.class.getName(),"bottom_id"+bottom_id);

        //nend_icon
        if ((top_id == (R.layout.ad_nend_icon)) || (bottom_id == R.layout.ad_nend_icon)) {
            LinearLayout adView = (LinearLayout) getLayoutInflater().inflate(R.layout.ad_nend_icon, null);
            if (top_id == (R.layout.ad_nend_icon)) {
                this.topAdType = "nend_ic";
                Log.d(PlayActivity.class.getName(),"top_id=ast_ic");
                topAdLayout.addView(adView);
                // The width is set after addView because a view inflated with a null root has no
                // layout params until it is added to a parent.
                adView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (bottom_id == R.layout.ad_nend_icon) {
                this.bottomAdType = "nend_ic";
                Log.d(PlayActivity.class.getName(),"bottom_id=ast_ic");
                bottomAdLayout.addView(adView);
            }

            // nendIcon
            nendIcon1 = findViewById(R.id.nend_icon1);
            nendIcon2 = findViewById(R.id.nend_icon2);
            nendIcon3 = findViewById(R.id.nend_icon3);
            nendIcon4 = findViewById(R.id.nend_icon4);
            String apiKey = getString(R.string.nend_icon_api_key);
            // The spot id resource is parsed as an int before the loader is built; all four icon
            // views are registered before loadAd.
            int spotId = Integer.parseInt(getString(R.string.nend_icon_sid));
            nendIconLoader = new NendAdIconLoader(getApplicationContext(), spotId, apiKey);
            nendIconLoader.addIconView(nendIcon1);
            nendIconLoader.addIconView(nendIcon2);
            nendIconLoader.addIconView(nendIcon3);
            nendIconLoader.addIconView(nendIcon4);
            nendIconLoader.loadAd();
        }

        //imobile_icon
        if ((top_id == (R.layout.ad_imobile_icon)) || (bottom_id == R.layout.ad_imobile_icon)) {
            RelativeLayout adView = (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_imobile_icon, null);

            if (top_id == (R.layout.ad_imobile_icon)) {
                this.topAdType = "imobile_ic";
                Log.d(PlayActivity.class.getName(),"top_id=imobile_ic");
                topAdLayout.addView(adView);
            } else if (bottom_id == R.layout.ad_imobile_icon) {
                this.bottomAdType = "imobile_ic";
                Log.d(PlayActivity.class.getName(),"bottom_id=imobile_ic");
                bottomAdLayout.addView(adView);
            }
        }
        //imobile_banner
        if ((top_id == (R.layout.ad_imobile_banner)) || (bottom_id == R.layout.ad_imobile_banner)) {
            RelativeLayout adView = (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_imobile_banner, null);

            if (top_id == (R.layout.ad_imobile_banner)) {
            this.topAdType = "imobile_banner";
                Log.d(PlayActivity.class.getName(),"top_id=imobile_banner");
            topAdLayout.addView(adView);
            }
            // When both strips use this banner, the first view already has a parent, so a second
            // view is inflated from the banner2 layout for the bottom strip.
            if (bottom_id == R.layout.ad_imobile_banner) {
                if (top_id == (R.layout.ad_imobile_banner)) {
                    adView = (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_imobile_banner2, null);
                }
            this.bottomAdType = "imobile_banner";
            Log.d(PlayActivity.class.getName(),"bottom_id=imobile_banner");
            bottomAdLayout.addView(adView);
        }
        }

        //WVbanner
        if ((top_id == (R.layout.ad_wv_banner)) || (bottom_id == R.layout.ad_wv_banner)) {
            WebView adView = (WebView) getLayoutInflater().inflate(R.layout.ad_wv_banner, null);
            Log.d(PlayActivity.class.getName(), "setAdView : WV 通過");
            if (top_id == (R.layout.ad_wv_banner)) {
                this.topAdType = "wv_banner";
                topAdLayout.addView(adView);
                // Network code 6 loads the own-banner URL resource and 5 loads the ad URL
                // resource; any other code loads nothing.
                if (config.playTopAdNetwork == 6) {
                    adView.loadUrl(getString(R.string.url_wv_own_banner));
                } else if (config.playTopAdNetwork == 5) {
                    adView.loadUrl(getString(R.string.url_wv_ad));
                }
            } else {
                this.bottomAdType = "wv_banner";
                bottomAdLayout.addView(adView);
                if (config.playBottomAdNetwork == 6) {
                    adView.loadUrl(getString(R.string.url_wv_own_banner));
                } else if (config.playBottomAdNetwork == 5) {
                    adView.loadUrl(getString(R.string.url_wv_ad));
                }
            }

            adView.getSettings().setJavaScriptEnabled(true);
            adView.setWebViewClient(new PlayWebViewClient(this));
            // Web用クライアント
        }

        //geniee_banner
        if ((top_id == (R.layout.ad_geniee_banner)) || (bottom_id == R.layout.ad_geniee_banner)) {
            LinearLayout adView = (LinearLayout) getLayoutInflater().inflate(R.layout.ad_geniee_banner, null);
            LinearLayout adgen = (LinearLayout) adView.findViewById(R.id.AdviewLayout);

            // The geniee view is created in code at 320x50, and its zone id is set before it is
            // added to the inflated container.
            geniee = new AdView2(this, AdSizeType.W320H50, TouchType.TAP_AND_FLICK);
            geniee.adParams.zoneId = getString(R.string.geniee_banner_id);
            adgen.addView(geniee, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            if (top_id == (R.layout.ad_geniee_banner)) {
                this.topAdType = "geniee_banner";
                topAdLayout.addView(adView);
            } else if (bottom_id == R.layout.ad_geniee_banner) {
                this.bottomAdType = "geniee_banner";
                bottomAdLayout.addView(adView);
            }
        }

        //dfp_banner
        if ((top_id == (R.layout.ad_dfp_banner)) || (bottom_id == R.layout.ad_dfp_banner)){
            RelativeLayout adView = (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_dfp_banner, null);

            PublisherAdView mPublisherAdView;
            mPublisherAdView = (PublisherAdView) adView.findViewById(R.id.dfpBannerView);
            // The request is sent as soon as the view is inflated, before the view is attached to
            // either strip.
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mPublisherAdView.loadAd(adRequest);


            if (top_id == (R.layout.ad_dfp_banner)) {
                this.topAdType = "dfp_banner";
                Log.d(PlayActivity.class.getName(),"top_id=" +topAdType);
                topAdLayout.addView(adView);
            } else if (bottom_id == R.layout.ad_dfp_banner) {
                this.bottomAdType = "dfp_banner";
                Log.d(PlayActivity.class.getName(),"bottom_id=" +bottomAdType);
                bottomAdLayout.addView(adView);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getString(R.string.play_cutin).equals("imobile")) {
            // Dismisses the imobile cut-in that may have been shown by onBackPressed.
            ImobileAdsManager.dismiss();
        }

        textAnimator = null;
        buttonAnimator = null;
        contentsLoader = null;
        // Resetting these counters on the config means that the next focus change on this config
        // object runs the one-time sizing again.
        config.finished = 0;
        config.firstSlot = 0;
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    /**
     * Constructed during field initialisation, with this activity passed in before onCreate has
     * run.
     */
    public AdNetworkManager.AdHost playerListener = new AdClosedCallback(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isBonusMode) {
            String name = "-bonus";
            name += String.valueOf(bonusNo);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean flag) {
        super.onWindowFocusChanged(flag);

        // The body runs only while finished is 0, and it increments finished at the end, so strips
        // are sized once per creation, at the first focus change rather than in onCreate.
        if (config.finished == 0) {

            if (config.adLiquidHeight) {

                if (!config.isLandscape) {

                    // Only portrait has a top ad strip.
                    topAdLayout.getLayoutParams().height = (int) buttonAnimator.computeOffset();
                }

                bottomAdLayout.getLayoutParams().height = (int) buttonAnimator.computeOffset();

                // 16dp converted to pixels with rounding: density 3.0 gives 16*3+0.5=48.5,
                // truncated to 48.
                int dp = 16;
                float scale = getResources().getDisplayMetrics().density;
                int tx = (int) (dp * scale + 0.5f);

                // When either strip has type 1 with network 2, the four nend icons are shrunk to
                // the strip height minus 16dp. For example, an offset of 200 with a tx of 48 gives
                // 152.
                if ((config.playTopAdType == 1 && config.playTopAdNetwork == 2) ||
                        (config.playBottomAdType == 1 && config.playBottomAdNetwork == 2)) {

                    nendIcon1.getLayoutParams().height = (int) buttonAnimator.computeOffset() - tx;
                    nendIcon2.getLayoutParams().height = (int) buttonAnimator.computeOffset() - tx;
                    nendIcon3.getLayoutParams().height = (int) buttonAnimator.computeOffset() - tx;

                    nendIcon4.getLayoutParams().height = (int) buttonAnimator.computeOffset() - tx;

                }
            }

            // Marks the one-time sizing as done, so later focus changes skip it.
            config.finished++;
            Log.d(PlayActivity.class.getName(),"first_launch");
        }
    }
}
