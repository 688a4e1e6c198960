/*
 * Builds the result screen shown after a play session. onCreate calls initContent, which reads the
 * AdConfig and mode flags from the launching Intent and stores the result through saveResultData.
 * It then picks a layout by design type, wires the tab, share and back buttons through AdManager,
 * and mounts the rectangle, big-banner and bottom ads chosen by string resources and
 * AdManager.findAdViewBottom. Later callbacks reach the views through the fields:
 * onWindowFocusChanged runs adjustViewSize, guarded by resultConfig.firstSlot, and onPause,
 * onResume and onDestroy pause, refresh and release the AdView2 banners. Back presses go through
 * handleBackCutin, which either shows an interstitial or finishes.
 */
package net.dalterel.pstemp.activities.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdView;
import net.dalterel.pstemp.activities.base.BaseActivity;
import net.dalterel.pstemp.activities.deprecated.PlayActivity;
import net.dalterel.pstemp.contents.ConstChild;

import unnamed.TouchType;
import unnamed.AdManager;
import unnamed.TextFormatter;
import unnamed.ImobileAdsManager;
import unnamed.StringUtil;
import unnamed.ColorUtils;
import unnamed.BonusItem;
import unnamed.AdConfig;
import unnamed.AdSizeType;
import unnamed.AdView2;
import unnamed.ResultWebViewClient;
import unnamed.ImageAdTouchListener;
import unnamed.ImageAdClickListener;
import unnamed.ResultWallClickListener;
import unnamed.RecomButtonListener;
import unnamed.WriteReviewListener;
import unnamed.FinishOnClickListener;
import unnamed.CutinCallback;

/**
 * View fields stay null unless the chosen layout and branch in initContent look them up, so some
 * later code (recomTabButton, dalterelLogoImage, the AdView2 banners) checks for null before use.
 */
public class ResultActivity extends BaseActivity {
	public Intent intent;
	public LinearLayout patternLay, adBottomLayout, tabLayout, valueLayout;
	public FrameLayout patternLayout;//パターンレイアウト
	public TextView introTextView, detailTextView, valueTextView;//テキストビュー
	public ImageView motifImage;
	public Button shareTabButton, reviewTabButton, recomTabButton, othersTabButton, mailTabButton;//タブボタン
	public Button dalterelIntroButton, chatiiIntroButton, backButton, snsButton, recomButton;//一般ボタン
	public ImageView dalterelLogoImage=null, chatiiLogoImage=null;//ロゴ
	/**
	 * Read from the "is_mt" extra; when true, the pattern layout is skipped unless in bonus mode,
	 * the value layout is not resized, and nothing is saved.
	 */
	public boolean isMt;//多人数モード
	public String resultType;
	/**
	 * Stays -1 until saveResultData copies resultConfig.selectedIndex into it; setupPatternLayout
	 * then shows it followed by the unit text.
	 */
	public int percent = -1;
	public int themeColor;
	/**
	 * Filled from resultConfig.extraPrefixFlag by saveResultData, which runs before either the
	 * landscape branch or adjustViewSize formats this text into detailTextView.
	 */
	public String detail = "";
	public WebView webView;
	/**
	 * Records which bottom ad layout was mounted, such as "nend_ic" or "dfp_banner"; it stays null
	 * when findAdViewBottom returns none of the known layouts.
	 */
	public String bottomAdType;
	public NendAdIconView nendIcon1;
	public NendAdIconView nendIcon2;
	public NendAdIconView nendIcon3;
	public NendAdIconView nendIcon4;
	public NendAdIconLoader nendIconLoader;
	/** ゲニー広告ビュー **/
	public AdView2 genieeBannerView;
	public AdView2 genieeBigBannerView;
	/** ボーナス用フラグ **/
	public boolean isBonusMode;
	/**
	 * Taken from the "BonusNo" extra (default 0) and passed to the BonusItem constructor only in
	 * bonus mode.
	 */
	public int bonusNo;
	public BonusItem bonusConfig;
	/** 変換後の呼称**/
	public String replaceName;
	/**
	 * When true, the "isHistory" extra makes saveResultData skip all SharedPreferences writes.
	 */
	public boolean isHistory;
	public AlertDialog reviewDialog;
	public AdConfig resultConfig;
	/**
	 * Computed only in landscape; portrait formatting uses the two-argument TextFormatter.format
	 * instead.
	 */
	public int textAreaWidth;

	public ResultActivity() {
		new Handler();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		/* プレイ画面を閉じる */
		if(PlayActivity.currentActivity!=null){PlayActivity.currentActivity.finish();}
	}

	/**
	 * Order matters here: resultConfig must be read before saveResultData and the designType
	 * switch, saveResultData must fill percent and detail before they are displayed, and
	 * setContentView must run before any findViewById lookup.
	 */
	public void initContent() {
		/* インタースティシャルを読み込む */
		if (getString(R.string.result_cutin).equals("nend")) {
			NendAdInterstitial.loadAd(getApplicationContext(),"xx",0);
		} else if (getString(R.string.result_cutin).equals("imobile")) {
			//インプレッション広告読み込み
			ImobileAdsManager.load(this, getString(R.string.imobile_pid),getString(R.string.imobile_mid),getString(R.string.imobile_sid));
			ImobileAdsManager.wallAd.setSpot(getString(R.string.imobile_sid));
		} else if (getString(R.string.result_cutin).equals("appc")) {
		}
		//インプレッションWall読み込み
		ImobileAdsManager.load(this, getString(R.string.imobile_pid),getString(R.string.imobile_mid),getString(R.string.imobile_sid_wall));
		// This wall load runs for every result_cutin value, so after the imobile branch the spot
		// set last on ImobileAdsManager.wallAd is imobile_sid_wall.
		ImobileAdsManager.wallAd.setSpot(getString(R.string.imobile_sid_wall));


		/* 前Activityからの値を代入 */
		intent = getIntent();
		resultConfig=(AdConfig) intent.getSerializableExtra("config");
		// AdManager keeps the config in a static field, so the AdManager listener helpers and
		// findAdViewBottom work from this same object.
		AdManager.config=resultConfig;
		if(canReplaceTargetName){
			replaceName = intent.getStringExtra("replaceName");
		}
		
		isMt = intent.getBooleanExtra("is_mt",false);
		isBonusMode = intent.getBooleanExtra("BonusMode", false);
		bonusNo = intent.getIntExtra("BonusNo", 0);
		
		if(isBonusMode){
			bonusConfig = new BonusItem(this, bonusNo);
			// themeColor holds a color resource id, not a color value; the bonus branch below
			// resolves it through ColorUtils.getColor.
			themeColor = bonusConfig.getColorResId();
		}else{
			themeColor = R.color.main_color;
		}
		
		isHistory = intent.getBooleanExtra("isHistory",false);

		/* 各パラメータを設定 */

		getString(R.string.design_type);
		Boolean.parseBoolean(getString(R.string.ad_liquid_height));


		/* 保存 */
		saveResultData();

		/* デザインタイプによりレイアウトを設定 */
		switch(resultConfig.designType){
			// Design types 1, 2 and 3 lock portrait and 10 locks landscape; any other value only
			// logs, leaving no content view, so later findViewById lookups return null.
			case 1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_1_activity_result);
				break;
			case 2:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.port_2_activity_result);
				break;
			case 3:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// The bonus variant of design 3 is used only when ConstChild.RESULT_CLASS has the
				// simple name CharaTestResultActivity.
				if(isBonusMode && ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity")){
					setContentView(R.layout.bonus_port_3_activity_result);
				}else{
					setContentView(R.layout.port_3_activity_result);
				}
				break;
			case 10:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.land_1_activity_result);
				break;
			default:
				Log.d(getClass().getName(), "setContent失敗");
				break;
		}

		/* パタンレイアウトのアタッチ */
		patternLay = (LinearLayout)findViewById(R.id.result_pattern_lay);

		//レイアウトに必要な内容の取得
		resultType = getString(R.string.result_type);

		/* 各テキストのID取得 */
		detailTextView = (TextView) findViewById(R.id.result_detail_txt);
		introTextView = (TextView) findViewById(R.id.result_dalterel_intro_txt);
		backButton = (Button) findViewById(R.id.result_back_btn);
		
		//レイアウトを準備する
		if((ConstChild.RESULT_CLASS==ResultActivity.class&&!isMt)||isBonusMode){
			setupPatternLayout();
		}else{
			setupBanners();
			setupTabsHook();
		
			Log.d(getClass().getSimpleName(), StringUtil.newBuilderWith("setViewsInLayout mt=").append(isMt).toString());
		}

		if(resultConfig.isLandscape){
			LinearLayout box=(LinearLayout) findViewById(R.id.result_right_lay_land_1);
			adBottomLayout=(LinearLayout)findViewById(R.id.result_ad_bottom_lay);

			// valueLayout is set only by setupPatternLayout, so it is null when the hooks ran
			// instead.
			if(valueLayout!=null){
				ViewGroup.LayoutParams p = valueLayout.getLayoutParams();
				p.width=resultConfig.finished;
			}

			/* テキスト領域の幅を算出 */
			textAreaWidth=(int)(resultConfig.getAdCount()-resultConfig.finished-getResources().getDimensionPixelSize(R.dimen.port_3_txt_area_padding_h)*2
								-getResources().getDimensionPixelSize(R.dimen.result_tag_area_padding)*2);
			// textAreaWidth is getAdCount() minus finished minus twice each padding; for example
			// 1000 − 400 − 2·16 − 2·8 = 552 px.
			Log.d(getClass().getName(), StringUtil.newBuilderWith("detail_width").append(textAreaWidth).toString());
			// The intro text is formatted with TextFormatter enabled, then the flag is cleared so
			// the detail text is formatted with it off.
			TextFormatter.enabled=true;
			introTextView.setText(TextFormatter.format(getString(R.string.dalterel_intro_txt), introTextView, textAreaWidth));
			TextFormatter.enabled=false;
			detailTextView.setText(TextFormatter.format(detail, detailTextView, textAreaWidth));
		}else{
			/* タブボタンのID取得 */
			tabLayout=(LinearLayout)findViewById(R.id.result_tab_lay);
			adBottomLayout=(LinearLayout)findViewById(R.id.result_ad_bottom_lay);
			shareTabButton = (Button) findViewById(R.id.share_tab);
			reviewTabButton = (Button) findViewById(R.id.review_tab);
			recomTabButton = (Button) findViewById(R.id.recom_tab);
			othersTabButton = (Button) findViewById(R.id.others_tab);
			
			// In bonus mode every tab and the back button get a StateListDrawable from the bonus
			// color, and the colored strips and the back button text get the theme color.
			if(isBonusMode){/* ボーナスモードの場合はテーマカラーを適用 */
				int theme_color = ColorUtils.getColor(this, themeColor);
				StateListDrawable ShareTab = ColorUtils.blend(0, bonusConfig.getParsedColor());
				StateListDrawable reviewTab = ColorUtils.blend(0, bonusConfig.getParsedColor());
				StateListDrawable recomTab = ColorUtils.blend(0, bonusConfig.getParsedColor());
				StateListDrawable othersTab = ColorUtils.blend(0, bonusConfig.getParsedColor());
				ColorUtils.blend(0, bonusConfig.getParsedColor());
				StateListDrawable backBtn = ColorUtils.blend(0, bonusConfig.getParsedColor());
				FrameLayout SNS_area = (FrameLayout)findViewById(R.id.port_3_sns_colord_lay);
				SNS_area.setBackgroundColor(theme_color);
				backButton.setTextColor(theme_color);
				findViewById(R.id.tab_colored_lay1).setBackgroundColor(theme_color);
				findViewById(R.id.tab_colored_lay2).setBackgroundColor(theme_color);
				findViewById(R.id.tab_colored_lay3).setBackgroundColor(theme_color);
				findViewById(R.id.tab_colored_lay4).setBackgroundColor(theme_color);
	
				//各ボタンへ背景色を設定
				if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					// setBackground exists only from API 16 (JELLY_BEAN); on older versions the
					// buttons keep their layout backgrounds while the strips and text are still
					// recolored.
					shareTabButton.setBackground(ShareTab);
					reviewTabButton.setBackground(reviewTab);
					recomTabButton.setBackground(recomTab);
					othersTabButton.setBackground(othersTab);
					backButton.setBackground(backBtn);
				}
			}
		}
		
		/* 以下、特定の条件しか使わないボタン */
		if(resultConfig.designType==1){
			// Only design 1 has these two buttons; they are used later only under the same
			// designType==1 checks.
			recomButton = (Button)findViewById(R.id.result_recom_btn);//おすすめ
			mailTabButton = (Button) findViewById(R.id.mail_tab);//あてはまるのでメール機能を追加
			
			//1縦の縦縞用
			String f = getString(R.string.bg_vertical_line);
			// parseBoolean is true only for "true" in any letter case, so any other resource value
			// leaves the default backgrounds.
			if(Boolean.parseBoolean(f)){
				findViewById(R.id.scroll_view).setBackgroundResource(R.drawable.port_1_btn_9);
				findViewById(R.id.result_btn_lay1).setBackgroundResource(R.drawable.port_1_btn_9);
				findViewById(R.id.result_btn_lay2).setBackgroundResource(R.drawable.port_1_btn_9);
			}		
			
		}else{
			// Every design other than 1 uses a single SNS button, given the bonus background when
			// in bonus mode.
			snsButton = (Button)findViewById(R.id.result_sns_btn);//SNS共有
			if(isBonusMode){
				StateListDrawable snsBtn = ColorUtils.blend(0, bonusConfig.getParsedColor());
				if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					snsButton.setBackground(snsBtn);
				}
			}
		}

		/* 紹介ボタンとロゴ */
		dalterelIntroButton = (Button)findViewById(R.id.dalterel_intro_btn);
		dalterelLogoImage = (ImageView)findViewById(R.id.dalterel_logo_img);
		chatiiIntroButton = (Button)findViewById(R.id.chatii_intro_btn);
		chatiiLogoImage = (ImageView) findViewById(R.id.chatii_logo_img);
		if(resultConfig.isLandscape){
			// logo_inner is the landscape text area less two tag paddings, the logo width is 2/3
			// of it and the height 3/10 of that width; e.g. inner 600 gives width 400 and height
			// 120, and only that height is applied.
			float logo_inner = resultConfig.getAdCount()-resultConfig.finished-getResources().getDimension(R.dimen.result_tag_area_padding)*2;
			Log.d(getClass().getName(), "logo_inner:"+logo_inner);
			float logo_w = logo_inner*2/3;
			Log.d(getClass().getName(), "logo_w:"+logo_w);
			float logo_h = logo_w*3/10;
			Log.d(getClass().getName(), "logo_h:"+logo_h);
			dalterelIntroButton.setHeight((int)logo_h);
		}

		/* レビューを促すダイアログ設定 */
		
		AlertDialog.Builder review_f_builder = new AlertDialog.Builder(this);
		// The dialog is built on every launch and passed to the back button listener; its positive
		// button goes to WriteReviewListener and its negative button to FinishOnClickListener.
		review_f_builder.setTitle(getString(R.string.result_intro_review_title_txt));
		review_f_builder.setMessage(getString(R.string.result_intro_review_txt));
		review_f_builder.setPositiveButton("書き込む",new WriteReviewListener(this));
		review_f_builder.setNegativeButton("タイトルへ", new FinishOnClickListener(this));
		review_f_builder.setCancelable(true);
		reviewDialog = review_f_builder.create();
		
		/* 横向き画面以外のみ */
		if(!resultConfig.isLandscape){
			/* 各ボタンにリスナー登録 */
			AdManager.setOnSendActionBtnClickListener(this, shareTabButton);//Result:共有ボタンのリスナー
			// These listeners are attached only in portrait, because the tab buttons are looked up
			// only in the portrait branch and stay null in landscape.
			AdManager.setOnStoreBtnClickListener(this, reviewTabButton);//Result:レビュー書いて/それ以外の場合は自由表示
			AdManager.setOnOthersBtnClickListener(this, othersTabButton);//Result:その他アプリのボタンのリスナー
			AdManager.setOnBackBtnWithDListener(this, backButton, reviewDialog);//Result:戻るボタン
			AdManager.setOnDalterelBtnClickListener(this, dalterelIntroButton);//Result:紹介ボタン
			AdManager.setOnChatiiBtnClickListener(this, chatiiIntroButton);//Result:紹介ボタン

		}
		
		// This runs in both orientations: design 1 gets the mail action and the others route
		// snsButton to the same send action as the share tab.
		if(resultConfig.designType==1){
			AdManager.setOnSendMailActionBtnClickListener(this, mailTabButton);
		}else{
			AdManager.setOnSendActionBtnClickListener(this, snsButton);
		}
		
		//各種広告をセット

		if(Boolean.parseBoolean(getString(R.string.use_dalterel_ad))){
			// The rectangle ad slot is a WebView, a touchable image, or hidden with GONE,
			// depending on which boolean string resource is true first.
			webView = (WebView)findViewById(R.id.webview_rect);
			webView.loadUrl("https://app-banner.example/banner_ad/switch.html");
			webView.getSettings().setJavaScriptEnabled(true);
			
			webView.setWebViewClient(new ResultWebViewClient(this));
		}else if(Boolean.parseBoolean(getString(R.string.use_img_ad))){
			ImageView adImage	= (ImageView)findViewById(R.id.rect_ad_img);
			adImage.setOnTouchListener(new ImageAdTouchListener(this));
			adImage.setOnClickListener(new ImageAdClickListener(this));
		}else{
			findViewById(R.id.result_dalterel_rect_ad_area).setVisibility(View.GONE);
		}


		/* おすすめタブのリスナー登録 */
		if(recomTabButton!=null){
			// recomTabButton is null in landscape, hence the check.
			recomTabButton.setOnClickListener(new ResultWallClickListener(this));
		}
		

		/* おすすめ（1のみ） */
		if(resultConfig.designType==1){
			recomButton.setOnClickListener(new RecomButtonListener(this));
		}
		/* 一番下ADView */
		int bottom_id = AdManager.findAdViewBottom(this,resultConfig);
		Log.d(getClass().getName(),"bottom_id"+bottom_id);

		/* 大きいバナー */
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.result_big_banner_lay);
		String bigBanner= getString(R.string.result_big_banner_type);
		Log.d(getClass().getName(), "big_banner_typ="+bigBanner);
		// Any big-banner type other than these three leaves result_big_banner_lay empty.
		if(bigBanner.equals("imobile")){
			//インプレッション
			RelativeLayout rl = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_inline, null);
			adLayout.addView(rl);
			ImobileAdsManager.load(this, getString(R.string.imobile_pid), getString(R.string.imobile_mid), imobileBigBannerId);
			addImobileBanner(rl, imobileBigBannerId);
		}else if(bigBanner.equals("geniee")){
			//ジーニー
			genieeBigBannerView = new AdView2(this,AdSizeType.W300H250,TouchType.TAP_AND_FLICK);
			LinearLayout view = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_geniee_big_banner, null);
			genieeBigBannerView.adParams.zoneId = getString(R.string.geniee_big_banner_id);
			LinearLayout adViewLayout = (LinearLayout)view.findViewById(R.id.AdviewLayout);
			// The AdView2 is kept in a field so that onPause, onResume and onDestroy can pause,
			// refresh and release it.
			adViewLayout.addView(genieeBigBannerView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			adLayout.addView(view);
		}else if(bigBanner.equals("dfp")){
			//DFP
			LinearLayout adDFP=null;
			adDFP = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_dfp_big_banner, null);
			PublisherAdView bigBannerView= (PublisherAdView)adDFP.findViewById(R.id.dfpBigBannerView);
			//広告取得
			bigBannerView.loadAd(new PublisherAdRequest.Builder().build());
			Log.d(getClass().getName(), "dfp show!");
			adLayout.addView(adDFP);
		}

		if(bottom_id == R.layout.ad_nend_icon){
			LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_nend_icon, null);
			bottomAdType = "nend_ic";
			Log.d(getClass().getName(), "bottom_id=nend_ic");
			adBottomLayout.addView(layout);
			// A view inflated with a null root has no LayoutParams until addView assigns defaults,
			// so the width can only be set after adding it.
			layout.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
			
			
			// findViewById on the activity finds the icons because the inflated layout is already
			// attached to adBottomLayout.
			nendIcon1 = (NendAdIconView)findViewById(R.id.nend_icon1);
			nendIcon2 = (NendAdIconView)findViewById(R.id.nend_icon2);
			nendIcon3 = (NendAdIconView)findViewById(R.id.nend_icon3);
			nendIcon4 = (NendAdIconView)findViewById(R.id.nend_icon4);
			nendIcon1.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
			nendIcon2.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
			nendIcon3.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
			nendIcon4.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;

			String apiKey = getString(R.string.nend_icon_api_key);
		    // parseInt throws NumberFormatException if nend_icon_sid is not a plain decimal
		    // integer.
		    int spotId = Integer.parseInt(getString(R.string.nend_icon_sid));
			// All four icon views are registered with the loader before loadAd requests the ads.
			nendIconLoader = new NendAdIconLoader(this.getApplicationContext(), spotId, apiKey);
			nendIconLoader.addIconView(nendIcon1);
			nendIconLoader.addIconView(nendIcon2);
			nendIconLoader.addIconView(nendIcon3);
			nendIconLoader.addIconView(nendIcon4);
			nendIconLoader.loadAd();
			
		}
		if(bottom_id==R.layout.ad_imobile_icon){
			//インプレッション
			RelativeLayout rl = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_icon, null);
			bottomAdType = "imobile_ic";
			Log.d(getClass().getName(), "bottom_id=imobile_ic");
			adBottomLayout.addView(rl);
		}


		if(bottom_id == R.layout.ad_nend_banner){
			NendAdView nendBanner = (NendAdView) getLayoutInflater().inflate(R.layout.ad_nend_banner, null);
			bottomAdType = "nend_banner";
			Log.d(getClass().getName(), "bottom_id=nend_banner");
			adBottomLayout.addView(nendBanner);
		}
		if(bottom_id==R.layout.ad_imobile_banner){
			RelativeLayout rl = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_imobile_banner, null);
			bottomAdType = "imobile_banner";
			Log.d(getClass().getName(), "bottom_id=imobile_banner");
			adBottomLayout.addView(rl);
		}
		if(bottom_id == R.layout.ad_wv_banner){
			WebView wv = (WebView) getLayoutInflater().inflate(R.layout.ad_wv_banner, null);
			Log.d(getClass().getName(), "setAdView : WV 通過");
			bottomAdType = "wv_banner";
			adBottomLayout.addView(wv);

			// Only network values 6 and 5 load a URL; any other value leaves the WebView blank,
			// though JavaScript and the client are still set.
			if(resultConfig.resultBottomAdNetwork==6){
				wv.loadUrl(getString(R.string.url_wv_own_banner));
			}else if(resultConfig.resultBottomAdNetwork==5){
				wv.loadUrl(getString(R.string.url_wv_ad));
			}
			wv.getSettings().setJavaScriptEnabled(true);
			wv.setWebViewClient(new ResultWebViewClient(this));

		}
		if(bottom_id == R.layout.ad_geniee_banner){
			LinearLayout view = (LinearLayout)getLayoutInflater().inflate(R.layout.ad_geniee_banner, null);
			LinearLayout adViewLayout = (LinearLayout)view.findViewById(R.id.AdviewLayout);
			genieeBannerView = new AdView2(this,AdSizeType.W320H50,TouchType.TAP_AND_FLICK);
			genieeBannerView.adParams.zoneId = getString(R.string.geniee_banner_id);
			adViewLayout.addView(genieeBannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			if(bottom_id == R.layout.ad_geniee_banner){
				bottomAdType = "geniee_banner";
				Log.d(getClass().getName(), "bottom_id=geniee_banner");
				adBottomLayout.addView(view);
			}
		}
		if(bottom_id==R.layout.ad_dfp_banner){
			//DFP
			RelativeLayout adLayout2=null;
			adLayout2 = (RelativeLayout)getLayoutInflater().inflate(R.layout.ad_dfp_banner, null);
			PublisherAdView bannerView = (PublisherAdView)adLayout2.findViewById(R.id.dfpBannerView);
			//広告取得
			bannerView.loadAd(new PublisherAdRequest.Builder().build());
			bottomAdType = "dfp_banner";
			Log.d(getClass().getName(), StringUtil.newBuilderWith("bottom_id=").append(bottomAdType).toString());
			adBottomLayout.addView(adLayout2);
		}
	}
	
	/**
	 * The interstitial path is taken when ColorUtils.randomInt(1, cutinRatio) yields 1, e.g. ratio
	 * "4" draws from 1 to 4; otherwise, or for any cutin type other than imobile, the activity
	 * finishes at once.
	 */
	public void handleBackCutin(){
		/* バックボタンを押した時の処置 */
		
		//-----------------------------------インタスティシャル広告表示------------------------------------------------------------
		int cutinRatio = Integer.parseInt(getString(R.string.result_cutin_ratio));
		// インタースティシャルの表示判定
		boolean isShow = ColorUtils.randomInt(1, cutinRatio) == 1;
		if (isShow) {
			Log.d(getClass().getName(), "1です");
			if(getString(R.string.result_cutin).equals("imobile")){
				// finish is not called on this path; CutinCallback receives the activity.
				ImobileAdsManager.show(this, getString(R.string.imobile_sid), new CutinCallback(this));
			} else {
				finish();
			}
		} else {
			finish();
		}
		Log.d(getClass().getName(), "finish");
	}
	
	
	
	
	/**
	 * percent and detail are copied in every mode because the screen displays them; only a fresh
	 * single-player, non-bonus result is written to the "ResultData" preferences.
	 */
	public void saveResultData() {
		percent = resultConfig.selectedIndex;
		detail = resultConfig.extraPrefixFlag;
		
		/* 過去履歴、多人数、ボーナスのresultActivityではセーブ処理は行わない */
		if(!isHistory&&!isMt&&!isBonusMode){			
			SharedPreferences.Editor edit = getSharedPreferences("ResultData", MODE_PRIVATE).edit();
			edit.putInt("percent", percent);
			edit.putString("detail", detail);
			edit.putString("date", getDateStr());
			edit.apply();
			Log.d(getLocalClassName(), "[debug] Saved percent, detail and date for result. ("+percent+")<"+detail+">");
			
			// The weights are joined with commas, e.g. [3, 10, 7] gives "3,10,7" and an empty list
			// gives ""; they are stored under "rates" with a separate editor.
			if(ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity")){
				/* 多人数の読み込み用値として保存 */
				ArrayList<Integer> values = resultConfig.weights;
				String value="";
				int len = values.size();
				for(int i = 0;i < len ; i++){
					value = StringUtil.newBuilderWith(value).append(Integer.toString(values.get(i))).toString();
					if(i!=len-1)
						value = StringUtil.concatStrings(value, ",");
				}
				getSharedPreferences("ResultData",MODE_PRIVATE).edit().putString("rates", value).apply();
				Log.d(getClass().getSimpleName(), "[debug] Saved CharaTest result values as 'array'.<"+value+">");
			}
			
			/* 変換後の呼称を保存 */
			if(canReplaceTargetName){
				// A null or empty name is stored as "その人", so the "replaceName" key always
				// receives a non-empty value here.
				replaceName = replaceName==null||replaceName.equals("")?"その人":replaceName;
				saveReplaceName(replaceName);
			}
		}else{
			Log.d(getClass().getSimpleName(), "[debug] ResultActivity is history mode or mt mode so that the results aren't saved.");
		}
	}

	public void saveReplaceName(String data){
		SharedPreferences.Editor edit = getSharedPreferences("ResultData", MODE_PRIVATE).edit();
		edit.putString("replaceName", data);
		edit.apply();
	}
	
	public void logPause(){
		Log.d(getClass().getName(), "onPause");
	}
	public void logBonusInfo(){
		if(isBonusMode){
			StringUtil.newBuilderWith("-bonus").append(String.valueOf(bonusNo)).toString();
		}
	}

	public void refreshOnResume(){}//何もしない
	
	/**
	 *レイアウトの縦横比率変更。
	 */
	public void adjustViewSize(){
		Log.d(getClass().getName(), StringUtil.newBuilderWith("adjustViewSize#value_lay:").append(valueLayout==null).toString());
		Log.d(getClass().getName(), StringUtil.newBuilderWith("adjustViewSize#value_lay:").append(motifImage==null).toString());
		
		// firstSlot makes this body run once: it runs only while firstSlot is 0 and increments it
		// afterwards, so later focus changes skip the resizing until resetConfigCounters sets it
		// back to 0 in onDestroy.
		if(resultConfig.firstSlot==0){
			if(resultConfig.isLandscape){
				Log.d(getClass().getName(), StringUtil.newBuilderWith("detail_width:").append(detailTextView.getWidth()).toString());
			}else{
				// The intro is formatted with whatever TextFormatter.enabled currently holds, the
				// detail with it off, and the flag is left true afterwards.
				CharSequence temp = TextFormatter.format(getString(R.string.dalterel_intro_txt), introTextView);
				TextFormatter.enabled=false;
				CharSequence temp2 = TextFormatter.format(detail, detailTextView);
				TextFormatter.enabled=true;
				introTextView.setText(temp);
				detailTextView.setText(temp2);
				/* アスペクト比を入り組な形に修正 */
				if(getString(R.string.result_type).matches(".*left.*")||
						getString(R.string.result_type).matches(".*right.*")||
						getString(R.string.result_type).matches(".*top.*")){
					// This runs from onWindowFocusChanged, after layout, so getHeight returns real
					// sizes; the value layout height then matches the motif image for left, right
					// and top patterns.
					if(!isMt){
						valueLayout.getLayoutParams().height=motifImage.getHeight();
					}
				}
				
				/* ロゴの大きさをパターンを合わせて変更 */
				if(dalterelLogoImage!=null){
					// The logo images exist only in some layouts, so the intro buttons are sized
					// to them only when found.
					dalterelIntroButton.getLayoutParams().height=dalterelLogoImage.getHeight();
					chatiiIntroButton.getLayoutParams().height=chatiiLogoImage.getHeight();
				}
				// Only when adLiquidHeight is set do the tabs take minLevel as their height and
				// the bottom ad area take maxLevel.
				int height_handling = resultConfig.minLevel;
				if(resultConfig.adLiquidHeight){
					/* ボタンの大きさをパターンを合わせて変更 */
					tabLayout.getLayoutParams().height=height_handling;
					shareTabButton.getLayoutParams().height=height_handling;
					reviewTabButton.getLayoutParams().height=height_handling;
					recomTabButton.getLayoutParams().height=height_handling;
					othersTabButton.getLayoutParams().height=height_handling;
					adBottomLayout.getLayoutParams().height=resultConfig.maxLevel;
					if(resultConfig.designType==1)
						mailTabButton.getLayoutParams().height=height_handling;
				}
				int adType = resultConfig.resultBottomAdNetwork;
			}
			resultConfig.firstSlot++;
			Log.d(getClass().getName(), "first_launch");
		}
	}

	
	/**
	 * The two default types use result_unit_txt as the unit. Other types pick a layout by
	 * substring, checked in the order left, right, top, center, horizontal, vertical, so a value
	 * containing both "top" and "left" gets the left layout, and the unit stays empty.
	 */
	public void setupPatternLayout(){
		String unit = "";
		
		if(resultType.equals("default_result_pattern_patch")){
			patternLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.default_result_pattern_patch, null);
			unit = getString(R.string.result_unit_txt);
		}else if(resultType.equals("default_result_pattern_txt")){
			patternLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.default_result_pattern_txt, null);
			unit = getString(R.string.result_unit_txt);
		}else{
			String pattern;
			if(isBonusMode){
				pattern = bonusConfig.getResultPos();
			}else{
				pattern = getString(R.string.result_type);
			}
			
			if(pattern.matches(".*left.*")){
				patternLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_left, null);
			}
			else if(pattern.matches(".*right.*")){
				patternLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_right, null);
			}
			else if(pattern.matches(".*top.*")){
				patternLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_top, null);
			}
			else if(pattern.matches(".*center.*")){
				patternLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_center, null);
			}
			else if(pattern.matches(".*horizontal.*")){
				patternLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_horizontal, null);
			}
			else if(pattern.matches(".*vertical.*")){
				patternLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.default_result_pattern_vertical, null);
			}
			motifImage = (ImageView)patternLayout.findViewById(R.id.result_motif_img);
			valueLayout = (LinearLayout)patternLayout.findViewById(R.id.result_value_lay);
			if(isBonusMode){
				/* インフレーターで読み込んだ画像をボーナス画像に置き換え、その他の装飾を設定 */
				Log.d(getClass().getSimpleName(), "[debug] this is bonus mode.");
				// The drawable is looked up by a name StringUtil.appendIntAndString builds from
				// "bonus", bonusConfig.position and "_result_motif"; getIdentifier returns 0 when
				// no such drawable exists.
				motifImage.setImageResource(bonusConfig.context.getResources().getIdentifier(
						StringUtil.appendIntAndString(StringUtil.newBuilderWith("bonus"), bonusConfig.position, "_result_motif"),
						"drawable", bonusConfig.context.getPackageName()));
				// Only some pattern layouts contain a first-unit view, so it is checked for null,
				// while the last-unit view is used without a check.
				if(patternLayout.findViewById(R.id.result_value_unit_first)!=null){
					TextView firstUnit = (TextView)patternLayout.findViewById(R.id.result_value_unit_first);
					firstUnit.setTextColor(bonusConfig.getColorValue());
					firstUnit.setText(bonusConfig.getResultFirstUnit());
					firstUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, bonusConfig.getUnitSize());
				}
				TextView lastUnit = (TextView)patternLayout.findViewById(R.id.result_value_unit_last);
				lastUnit.setTextColor(bonusConfig.getColorValue());
				lastUnit.setText(bonusConfig.getResultLastUnit());
				lastUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, bonusConfig.getUnitSize());
			}
		}
		valueTextView = (TextView) patternLayout.findViewById(R.id.result_value_text);
		patternLay.addView(patternLayout);
		// The value text is the number followed by the unit, e.g. percent 72 and unit "%" give
		// "72%".
		valueTextView.setText(StringUtil.newBuilderWith("").append(percent).append(unit).toString());
		
		if(isBonusMode){
			valueTextView.setTextColor(bonusConfig.getColorValue());
			valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bonusConfig.getUnitSize());
		}
	}
	
	
	/**
	 * Both are empty hooks that initContent calls instead of setupPatternLayout in the non-pattern
	 * case.
	 */
	public void setupTabsHook(){
	}
	public void setupBanners(){
	}

	
	@Override
	 public void onBackPressed() {
		// Back presses never go straight to the superclass; handleBackCutin decides between the
		// interstitial and finish.
		handleBackCutin();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Result 用メニューを拡張します。
		getMenuInflater().inflate(R.menu.menu_result, menu);
		return true;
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
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus change; the firstSlot guard in adjustViewSize keeps the sizing
		// to once per activity run.
		adjustViewSize();
	}
	
	
	
	@Override
	public void onStart() {
		super.onStart();
		logBonusInfo();
	}
	@Override
	public void onPause() {
		super.onPause();
		logPause();
		// Both banners are optional, so each is paused only if its big-banner or bottom type
		// created it.
		if(genieeBannerView!=null){genieeBannerView.pause();}
		if(genieeBigBannerView!=null){genieeBigBannerView.pause();}
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshOnResume();
		// Banners created in initContent are refreshed on each resume, including the first one.
		if(genieeBannerView!=null){genieeBannerView.refresh(false);}
		if(genieeBigBannerView!=null){genieeBigBannerView.refresh(false);}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the interstitials, resets the shared config counters and then releases any
		// banners created.
		releaseInterstitial();
		resetConfigCounters();
		if(genieeBannerView!=null){genieeBannerView.releaseViews();}
		if(genieeBigBannerView!=null){genieeBigBannerView.releaseViews();}
	}
	public void releaseInterstitial(){
		// Which interstitial is dismissed is decided by play_cutin, not result_cutin; the imobile
		// manager is dismissed in every case.
		if(getString(R.string.play_cutin).equals("nend")){
		    NendAdInterstitial.dismissAd();
		}
		ImobileAdsManager.dismiss();
	}
	public void resetConfigCounters(){
		// Resetting firstSlot lets the next activity using this config run adjustViewSize's body
		// again.
		resultConfig.thirdSlot=0;
		resultConfig.firstSlot=0;
	}
	public void setPatternLayout(FrameLayout anPatternLayout) {
		patternLayout = anPatternLayout;
	}
	public LinearLayout getPatternLay() {
		return patternLay;
	}
}
