/*
 * Runs the title screen of a diagnosis app on top of TabActivity. onCreate sets up the mobile
 * backend and push registration, then builds ads, dialogs and buttons, and starts an app-info
 * request through loadAppinfo. Its listeners, or the no-network branch, end in initVideoAds and
 * initLaunchPref, which show the first-launch or update dialogs. Banner slots are filled from the
 * value getBannerAdValue returns: "adgene", "adx", "five" or an https URL. The history store and
 * the shared AdConfig (also published as AdManager.config) carry the last result into play
 * screens, and onResume refreshes both. Bonus buttons stay locked until a rewarded video unlocks
 * them.
 */
package net.dalterel.pstemp.activities.base;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lastprojects111.bstest.R;
import com.nifcloud.mbaas.core.NCMBApplicationController;
import com.nifcloud.mbaas.core.NCMBPush;
import com.socdm.d.adgeneration.ADG;

import java.util.HashMap;
import java.util.LinkedList;

import net.dalterel.labeledview.LabeledTextView;
import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.pstemp.activities.main.MiniShindanActivity;
import net.dalterel.pstemp.activities.main.PlayActivity2;
import net.dalterel.pstemp.activities.main.PrivacyPolicyActivity;
import net.dalterel.pstemp.activities.main.PuzzleActivity;
import net.dalterel.pstemp.activities.main.V2BonusShindanPlayActivity;
import net.dalterel.pstemp.contents.ConstChild;
import net.dalterel.pstemp.contents.CustomResultActivity;
import net.dalterel.pstemp.contents.activities.CustomPlayActivity;
import net.dalterel.pstemp.framework.TrackingApp;
import net.dalterel.utillib.ObservableScrollView;

import unnamed.AdBannerHelper;
import unnamed.AdConfig;
import unnamed.AdDialogHelper;
import unnamed.NativeAdListener;
import unnamed.AdgManager;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdManager2;
import unnamed.AdgeneDialogFragment;
import unnamed.AlertDialogFragment;
import unnamed.ApiException;
import unnamed.GameSettings;
import unnamed.AppInfoLoader;
import unnamed.AppLog;
import unnamed.BannerDialogFragment;
import unnamed.WebDialogOptions;
import unnamed.ButtonDialog;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.DialogCancelListener;
import unnamed.DialogCollection;
import unnamed.DialogController;
import unnamed.DialogCreateCallback;
import unnamed.DialogUnitFragment;
import unnamed.EditTextFormView;
import unnamed.ImageCache;
import unnamed.InformDialog;
import unnamed.LaunchResultStore;
import unnamed.MotifDialogFragment2;
import unnamed.RequestParams;
import unnamed.NcmbSession;
import unnamed.NotificationContext;
import unnamed.QueueDrainCallback;
import unnamed.AdHost;
import unnamed.AdMobInitListener;
import unnamed.RightChevronButtonManager;
import unnamed.SectionHeaderView;
import unnamed.SingletonQueue;
import unnamed.SiteTopAdLoader;
import unnamed.StringUtil;
import unnamed.VideoAdHelper;
import unnamed.ViewUtils;

public class TitleBaseActivity extends TabActivity {
	
	/**
	 * Places an Adgeneration banner only when the value is exactly "adgene" and the slot has no
	 * children yet. A slot that already holds a view is left alone, so calling this again does not
	 * stack banners. The shared ADG manager is reset before the ad for id is created and shown.
	 */
	private void showAdgeneNormalBanner(ViewGroup layout, String bannerUrl, String id) {

		AdgManager adgManager = getADGManager();
		if(layout.getChildCount() == 0) {
			if (bannerUrl.equals("adgene")) {
				getADGManager().reset();
				adgManager.createAd(id);
				
				adgManager.showAd(layout, id);
				
			}
		}
		
	}
	
	private void showWebViewNormalBanner(ViewGroup layout, String bannerUrl) {


		if (bannerUrl.contains("https://"))
			showInlineNormalBannerWebView(layout, bannerUrl);
	}
	
	/**
	 * Uses the adx network only for the exact value "adx". The ad is created under the unit id and
	 * then shown in the slot, so both calls must use the same id.
	 */
	private void showAdxNormalBanner(ViewGroup layout, String bannerUrl, String id) {

		if (bannerUrl.equals("adx")) {
			AdBannerHelper.createBannerAd(this, id);
			AdBannerHelper.showBannerAd(this, id, layout);
		}
	}
	
	/**
	 * Uses the Five network only for the exact value "five". matchSize and clearExisting are set
	 * before loading, so the banner takes the slot's size and anything already in the slot is
	 * replaced.
	 */
	private void showFiveNormalBanner(ViewGroup layout, String bannerUrl, String slotId) {

		if (bannerUrl.equals("five")) {
			AdLoader.FiveSlotBannerOptions opt = AdLoader.newOptions();
			opt.matchSize = true;
			opt.clearExisting = true;
			AdLoader.loadBanner(this, slotId, layout, opt);
		}
	}
	
	/**
	 * Becomes true once the banner part of the ad settings has been answered, whether banners were
	 * found or not.
	 */
	public boolean bannerAdSettingLoaded = false;
	public boolean adxTest = true;
	
	public AdConfig config;
	public SiteTopAdLoader ownAdsManager;
	/**
	 * If the app-info request is cancelled, the same two steps run as on error and with no
	 * network. The screen then still gets default video ads and its first-launch or update check.
	 */
	public  AppInfoLoader.CancelListener onLoadCanceledListener = new AppInfoLoader.CancelListener() {
		@Override
		public void onCanceled() {
			initVideoAds();
			initLaunchPref();
		}
	};
	public  AppInfoLoader.ErrorListener   onLoadErrorListener    = new AppInfoLoader.ErrorListener() {
		@Override
		public void onError() {
			initVideoAds();
			initLaunchPref();
		}
	};
	/**
	 * These getters hand the three loader callbacks to code that builds its own AppInfoLoader.
	 */
	public AppInfoLoader.AdsListener getAdSettingListener() {
		return this.adSettingListener;
	}
	public AppInfoLoader.CancelListener getOnLoadCanceledListener() {
		return this.onLoadCanceledListener;
	}
	public AppInfoLoader.ErrorListener getOnLoadErrorListener() {
		return this.onLoadErrorListener;
	}
	/**
	 * Receives the ad settings parsed from the app-info response. When banners are found, the map
	 * is stored on the application and web view, adx and Five placement is re-run for the top and
	 * bottom slots. Each helper checks its own value, so at most one of the three acts per slot.
	 * Adgeneration banners are placed only in onAdCreating. Video settings, found or not, lead to
	 * initVideoAds, which reads the stored map or falls back to defaults.
	 */
	public  AppInfoLoader.AdsListener adSettingListener = new AppInfoLoader.AdsListener() {
		@Override
		public void onBannerAdsFound(HashMap<String, String> bannerAdMap) {
			((TrackingApp)getApplicationContext()).setBannerAdMap(bannerAdMap);
			AppLog.log("ads found: custom banner init");
			showWebViewNormalBanner((ViewGroup) findViewById(R.id.viewAdTop), getBannerAdValue("banner_home_320_50_top"));
			showWebViewNormalBanner((ViewGroup) findViewById(R.id.viewAdBottom), getBannerAdValue("banner_home_320_50_bottom"));
			showAdxNormalBanner((ViewGroup) findViewById(R.id.viewAdTop), getBannerAdValue("banner_home_320_50_top"), getString(R.string.adx_unit_id_banner_320_50_1));
			showAdxNormalBanner((ViewGroup) findViewById(R.id.viewAdBottom), getBannerAdValue("banner_home_320_50_bottom"), getString(R.string.adx_unit_id_banner_320_50_2));
			showFiveNormalBanner((ViewGroup) findViewById(R.id.viewAdTop), getBannerAdValue("banner_home_320_50_top"), getString(R.string.five_slot_id_banner_320_50_1));
			showFiveNormalBanner((ViewGroup) findViewById(R.id.viewAdBottom), getBannerAdValue("banner_home_320_50_bottom"), getString(R.string.five_slot_id_banner_320_50_2));
			bannerAdSettingLoaded = true;
			// The rectangle banner for BannerDialogFragment is preloaded only after the banner
			// settings have arrived, and only when needAdxRecBannerPreload agrees.
			if (needAdxRecBannerPreload()) {
				BannerDialogFragment.loadBannerAd(TitleBaseActivity.this);
			}
		}
		@Override
		public void onBannerAdsNotFound() {
			AppLog.log("ads not found: default video init");
			bannerAdSettingLoaded = true;
		}
		@Override
		public void onVideoAdsFound(HashMap<String, HashMap<String, String>> tabVideoAdMap) {
			((TrackingApp)getApplicationContext()).setVideoAdMap(tabVideoAdMap);
			AppLog.log("ads found: custom video init");
			initVideoAds();
		}
		@Override
		public void onVideoAdsNotFound() {
			AppLog.log("ads not found: default video init");
			initVideoAds();
		}
	};
	
	/**
	 * A tagless view starts the main diagnosis; a tagged view is a bonus button. onStart tags each
	 * bonus button with its index 0 to 3, so a released bonus button opens the start dialog for
	 * that bonus. The start buttons wired in onCreate get no tag.
	 */
	public View.OnClickListener btnStartClickListener         = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v.getTag()==null)
				// 無印
				showStartDialog();
			else
				// ボーナス
				showBonusStartDialog(Integer.parseInt(v.getTag().toString()));
		}
	};
	
	public View.OnClickListener btnMiniShindanClickListener   = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Intent loadIntent = new Intent(TitleBaseActivity.this, MiniShindanActivity.class);
			startActivity(loadIntent);
		}
	};
	
	public View.OnClickListener btnPuzzleClickListener        = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getApplicationContext(), PuzzleActivity.class));
		}
	};
	
	public View.OnClickListener btnArrivalClickListener       = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showAppListWebViewDialog();
		}
	};
	
	public View.OnClickListener btnPolicyClickListener        = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
		}
	};
	
	public View.OnClickListener btnHistoryClickListener       = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showHistoryDialog();
		}
	};
	
	public View.OnClickListener btnBonusClickListener       = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The bonus number is the last character of the view's resource name
			String name = getResources().getResourceEntryName(v.getId());
			// For btnBonus3 the entry name ends in '3', so bonusNo is 3. Only the single last
			// character is read, so this works for indices 0 to 9 only.
			int bonusNo = Integer.parseInt(String.valueOf(name.charAt(name.length() - 1)));
			showBonusVideoDialog(bonusNo);
		}
	};
	
	public View.OnClickListener btnDalterelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startBrowser(getString(R.string.url_dalterel_home));
		}
	};
	
	/** Action of an exit button. */
	public interface ExitListener {
		void onClick();
	}

	/**
	 * Removes the rich push URL extra from the launch intent, but only when it is present and not
	 * empty. The activity then finishes in every case.
	 */
	public ExitListener exitBtnClickListener            = new ExitListener() {
		public void onClick() {
			if (getIntent().getStringExtra("com.nifty.RichUrl") != null) {
				if (!getIntent().getStringExtra("com.nifty.RichUrl").equals("")) {
					getIntent().removeExtra("com.nifty.RichUrl");
				}
			}
			finish();
		}
	};
	
	/**
	 * The first-launch and update inform dialogs share this layout: the title_motif image as
	 * eyecatch and a header string from resources. OK dismisses currntShowingDialog, so that field
	 * must point at the dialog being shown.
	 */
	public InformDialog.InformDialogListener firstInformDialogInterface     = new InformDialog.InformDialogListener() {
		@Override
		public void onOKClick(View v) {
			currntShowingDialog.dismiss();
		}
		@Override
		public void setEyecatch(LinearLayout layer) {
			final Bitmap motifImage = BitmapFactory.decodeResource(getResources(), R.drawable.title_motif);
			final ImageView ivTitle = (ImageView) getLayoutInflater().inflate(R.layout._dialog_imageview, null);
			ivTitle.setImageBitmap(motifImage);
			layer.addView(ivTitle);
		}
		@Override
		public void setMessage(TextView header, TextView body) {
			header.setText(getString(R.string._dialog_inform_text_first));
		}
	};
	
	public InformDialog.InformDialogListener updateInformDialogInterface    = new InformDialog.InformDialogListener() {
		@Override
		public void onOKClick(View v) {
			currntShowingDialog.dismiss();
		}
		@Override
		public void setEyecatch(LinearLayout layer) {
			final Bitmap motifImage = BitmapFactory.decodeResource(getResources(), R.drawable.title_motif);
			final ImageView ivTitle = (ImageView) getLayoutInflater().inflate(R.layout._dialog_imageview, null);
			ivTitle.setImageBitmap(motifImage);
			layer.addView(ivTitle);
		}
		@Override
		public void setMessage(TextView header, TextView body) {
			header.setText(getString(R.string._dialog_inform_text_update));
		}
	};
	
	/**
	 * The right button starts play with the typed name only if the form exists and is valid.
	 * Otherwise it returns without dismissing, so the user can correct the input. setEyecatch
	 * builds a fresh form each time the dialog is created and stores it in etUnitReplaceName, so
	 * the click always reads the newest form, which is limited to 12 characters.
	 */
	public ConfirmDialog.DialogListener replaceNameDialogInterface    = new ConfirmDialog.DialogListener() {
		@Override
		public void onRightClick(View v) {
			if(etUnitReplaceName == null || !etUnitReplaceName.valid)
				return;
			_startPlayActivity(etUnitReplaceName.value);
			currntShowingDialog.dismiss();
		}
		@Override
		public void onLeftClick(View v) {
			currntShowingDialog.dismiss();
		}
		@Override
		public void setEyecatch(LinearLayout layer) {
			// Dialog Eyecatch
			layer.addView(createDialogHeader(getString(R.string._dialog_header_replace_name)));
			final ViewGroup inner = (ViewGroup) getLayoutInflater().inflate(R.layout.section_dialog_single_form, null);
			etUnitReplaceName = getEditTextUnitFactory().createView((ViewGroup) inner.findViewById(R.id.etUnit));
			etUnitReplaceName.title = "お名前";
			etUnitReplaceName.maxLength = 12;
			etUnitReplaceName.refresh();
			layer.addView(inner);
		}
		@Override
		public void setMessage(TextView header) {
			header.setText(getString(R.string._dialog_replace_name_text));
		}
		@Override
		public void setButtons(TextView textLeft1, TextView textLeft2, TextView textRight1, TextView textRight2) {
			textLeft1.setText(getString(R.string.fa_cancel));
			textLeft2.setText(getString(R.string.fa_play));
			textRight1.setText(getString(R.string._common_btn_cancel));
			textRight2.setText(getString(R.string._btn_start_sm));
		}
	};

	/**
	 * Runs when the bonus video closes, with id used as the index into bonuses. If notifyReward
	 * returns true, the view counts toward video points: only lock views refresh and a points
	 * toast shows. Otherwise bonus id is marked released, its lock view is removed and a toast
	 * names the unlocked bonus.
	 */
	public AdManager2.AdEventListener bonusVideoAdsClosedListener = new AdManager2.AdEventListener() {
		@Override
		public void onVideoAdsClosed(int id) {
			if(getVideoPointInstance().notifyReward()) {
				updateLockViews();
				showVideoPointToast();
			} else {
				bonuses[id].markReleased();
				updateLockViews();
				Toast.makeText(TitleBaseActivity.this, String.format("『%s』を獲得", bonuses[id].displayName), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * A skipped video unlocks nothing; it only shows a centered toast.
	 */
	public AdManager2.AdFrameEventListener bonusVideoAdsSkippedListener = new AdManager2.AdFrameEventListener() {
		@Override
		public void onSkipped(int id) {
			showColorToastAtCenter("視聴をキャンセルしました", Toast.LENGTH_LONG);
		}
	};
	
	/**
	 * Holds the four bonus buttons found in onCreate. Index i pairs with bonuses[i], the tag i set
	 * in onStart and the lock view named "lock" plus i, so this array must not be longer than
	 * bonuses.
	 */
	public View[] btnBonuses;
	
	public AdDialogHelper shindanDialogController;
	public LaunchResultStore history;
	
	// View Objects
	public ConfirmDialog dHistory;
	public ConfirmDialog dBonus;
	public ConfirmDialog dStart;
	public ConfirmDialog dVideoError;
	public ConfirmDialog dReplaceName;
	public EditTextFormView etUnitReplaceName;
	public VideoAdHelper bonusVideoAdsWrapper;
	public LabeledTextViewButton btnHistory;
	public RightChevronButtonManager labeledViewManager;
	public SectionHeaderView headerView;
	
	//on create
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order here matters. Backend and push setup come first. setContentView must run
        // before any findViewById. history and shindanDialogController must exist before
        // loadAppinfo, because its callbacks can reach initLaunchPref and the dialogs. config is
        // created before onResume reads it.
        super.onCreate(savedInstanceState);
        
        labeledViewManager = new RightChevronButtonManager();
        
        // Mobile Backend 初期設定
        {
	        final Context context = this.getApplicationContext();
	        
	        // 環境設定 : 場合は４個目のパラメタを変更する
	        final String
	        				applicationKey = getString(R.string.key_application),
	        				clientKey      = getString(R.string.key_client);
	        // Meta-data can override the backend domain and API version; missing entries fall back
	        // to the defaults given here. The base URL passes domain, version and "/" to
	        // StringUtil.concatThreeStrings in that order.
	        String apiBaseUrl = ColorUtils.getMetaData(context, "com.nifcloud.mbaas.DOMAIN_URL");
	        if(apiBaseUrl == null)
	        	apiBaseUrl = "https://mbaas.api.nifcloud.com/";
	        String apiVersion = ColorUtils.getMetaData(context, "com.nifcloud.mbaas.API_VERSION");
	        if(apiVersion == null)
	        	apiVersion = "2013-09-01";
	        final String
	        				baseUrl   = StringUtil.concatThreeStrings(apiBaseUrl, apiVersion, "/");
	        
	        // Make new NCMBConfig
	        ColorUtils.ncmbConfig = new RequestParams(context, applicationKey, clientKey, baseUrl);
	        // Make new NCMBSession
	        ColorUtils.ncmbSession = new NcmbSession();
	        
			// The keys and base URL are saved to preferences only when NCMBApplicationController.a
			// is set. apply writes them in the background.
			if(NCMBApplicationController.a != null) {
				// Edit SharedPreferences
				SharedPreferences.Editor editor = ColorUtils.getPrefs().edit();
				editor.putString("applicationKey", applicationKey);
				editor.putString("clientKey", clientKey);
				editor.putString("apiBaseUrl", baseUrl);
				// Save EditData
				editor.apply();
			}
			
	        // Create NotificationChannel on O
	        if (Build.VERSION.SDK_INT >= 26) {
	        	// NotificationChannel exists only from API 26, so older devices skip channel
	        	// creation. The notification manager is looked up only if the helper does not
	        	// already hold one.
	        	NotificationContext ns = new NotificationContext(context);
	            
				// Make new NotificationChannelObject
				NotificationChannel channel = new NotificationChannel(
						"com.nifcloud.mbaas.push.channel",
						"NCMB Push Channel",
						NotificationManager.IMPORTANCE_DEFAULT);
				
				// Setup NotificationChannelObject
				channel.setDescription("NIF Cloud mobile backend push notification channel");
				channel.enableLights(true);
				channel.enableVibration(true);
				channel.setLightColor(Color.GREEN);
				channel.setLockscreenVisibility(
						Notification.VISIBILITY_PRIVATE);
				
				// Register NotificationChannel
				if (ns.manager == null) {
					ns.manager = (NotificationManager) ns.getSystemService(Context.NOTIFICATION_SERVICE);
				}
				ns.manager.createNotificationChannel(channel);
	        }
	        
	        // Init Singleton Queue
	        SingletonQueue sq = SingletonQueue.getInstance();
	        // The pending list is created once and then reused; both failure paths below drain
	        // this same queue.
	        if ( sq.pending == null) {
	        	sq.pending = new LinkedList<>();
	        }
	        
	        // プッシュ処理
	        try {
	        	// Check Google Play Service
				if(GooglePlayServicesUtil
						.isGooglePlayServicesAvailable(ColorUtils.getNcmbConfig().context) != ConnectionResult.SUCCESS) {
					// A missing or outdated Play services install is thrown here and caught by the
					// generic catch below, which drains the queue with the same ApiException.
					throw new IllegalArgumentException("This device is not supported google-play-services-APK.");
				}
				
				// Get Regist Instance
				AdHost instance = AdHost.getInstance();
		    	
				//Regist
				instance.register(new QueueDrainCallback(instance));
				
	        } catch(NoClassDefFoundError e) {
	    		 // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch
	    		 // for builds where the Play services classes are absent at runtime.
	    		 Log.i("INFO", "For Push Notification function, you must be install Google Play Services in SDK Manager and add the FCM dependency. More information: https://mbaas.nifcloud.com/doc/current/push/basic_usage_android.html");

	             SingletonQueue.getInstance().drain(null, new ApiException(new IllegalArgumentException("This device is not supported google-play-services-APK.")));
	             
	        } catch (Exception e) {
	            Log.e("Error",e.toString());
	            SingletonQueue.getInstance()
	            		.drain(null, new ApiException(new IllegalArgumentException("This device is not supported google-play-services-APK.")));
	        }
        }
        
        // When the ps_mode resource is false, quitPsMode may start MainActivity and finish this
        // activity. onCreate still runs to its end after that call.
        boolean isPsMode = Boolean.parseBoolean(getString(R.string.ps_mode));
        if(!isPsMode) {
        	quitPsMode();
        }
        
        setContentView(R.layout.activity_tmp_title);
        NCMBPush.richPushHandler(this, getIntent());
        
        // Five
        if(needFiveAdInitialization())
        	AdLoader.initialize(this);
        
        // Two result classes get a history store built with the extra argument 1. Every other
        // result class uses the default constructor.
        if(ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity")) {
        	history = new LaunchResultStore(this, 1);
        } else if (ConstChild.RESULT_CLASS.getSimpleName().equals("SlideGraphResultActivity")) {
        	history = new LaunchResultStore(this, 1);
        } else {
        	history = new LaunchResultStore(this);
        }

        shindanDialogController = new AdDialogHelper(this, onSetThemeColor());
        
        // Check ownad, native-ad, video-params
        loadAppinfo();
        
        // Own ads are loaded into scrollAdArea. The ids are fetched before onAdCreating fills the
        // banner slots.
        ownAdsManager = new SiteTopAdLoader(this, (ViewGroup) findViewById(R.id.scrollAdArea));
        ownAdsManager.fetchAdIds();
        onAdCreating();
        
        // Set config
        config = new AdConfig();
        // Ad settings are loaded into config, which is also published as the static
        // AdManager.config. The play launchers send it as an extra, addViewSizestoConfig writes
        // sizes into it, and onResume copies the saved history into it.
        config.loadAdSettings(this);
        AdManager.config = config;
        
        // init views
        // Bottom Button Frame
        if(getViewId("btnStart")       != 0) {
	        View btnStart = findViewById(R.id.btnStart);
	        if (btnStart != null)
	            btnStart.setOnClickListener(btnStartClickListener);
        }
        
        if(getViewId("btnPuzzle")      != 0) {
	        View btnPuzzle = findViewById(R.id.btnPuzzle);
	        if (btnPuzzle != null)
	            btnPuzzle.setOnClickListener(btnPuzzleClickListener);
        }
        
        if(getViewId("btnMiniShindan") != 0) {
	        View btnMiniShindan = findViewById(R.id.btnMiniShindan);
	        if (btnMiniShindan != null)
	            btnMiniShindan.setOnClickListener(btnMiniShindanClickListener);
        }
        
        // Fix Material Design Button
        if(getViewId("mainContentsLabeledButtonPuzzle") != 0) {
        	// Buttons that join labeledViewManager are recolored as a group in updateThemeColor.
        	LabeledTextViewButton btnPuzzle = (LabeledTextViewButton) findViewById(R.id.mainContentsLabeledButtonPuzzle);
	        if (btnPuzzle != null) {
	        	btnPuzzle.joinGroup(labeledViewManager);
	            btnPuzzle.setOnClickListener(btnPuzzleClickListener);
	        }
        }
        
        if(getViewId("mainContentsLabeledButtonStart") != 0) {
	        LabeledTextViewButton btnStart = (LabeledTextViewButton) findViewById(R.id.mainContentsLabeledButtonStart);
	        if (btnStart != null) {
	        	btnStart.joinGroup(labeledViewManager);
	            btnStart.setOnClickListener(btnStartClickListener);
	        }
        }
        
        if(getViewId("btnDalterel") != 0) {
	        View btnDalterel = findViewById(R.id.btnDalterel);
	        if (btnDalterel != null)
	        	btnDalterel.setOnClickListener(btnDalterelClickListener);
        }
        
        // Unlike the optional buttons, btnHistory is not guarded, so every layout used here must
        // contain it.
        btnHistory = (LabeledTextViewButton) findViewById(R.id.btnHistory);
		btnHistory.setOnClickListener(btnHistoryClickListener);
		// Register for Labeled Buttons Group
		btnHistory.joinGroup(labeledViewManager);
        initTabs();
        
        // Exactly these four views form the bonus buttons. Their count drives the loops in onStart
        // and updateLockViews.
        btnBonuses = new View[] {
			findViewById(R.id.btnBonus0),
			findViewById(R.id.btnBonus1),
			findViewById(R.id.btnBonus2),
			findViewById(R.id.btnBonus3),
        };
        
        // The Adgeneration view is started here and stored under "adg" in the ad fragment's
        // objects map, so dialogs can reuse it.
        ADG adg = AdgeneDialogFragment.createAdView(this);
        adg.start();
        AdgeneDialogFragment.getAdFragment(getSupportFragmentManager()).objects.put("adg", adg);
        
        initializeHeader();
        applyObservableScrollListener((ObservableScrollView) findViewById(R.id.mainScrollView));
    }
    
    /**
     * Checkers ------------------------------------------------------------------- >
     */
    
    public LaunchResultStore getHistory() {
		return this.history;
	}
    
    /**
     * Returns false without showing anything if another dialog is up. Otherwise the new dialog is
     * stored in currntShowingDialog so replaceNameDialogInterface can dismiss it.
     */
    public boolean showReplaceNameDialog() {
        if (isDialogShowing())
            return false;
    	dReplaceName = createConfirmDialog(replaceNameDialogInterface);
    	dReplaceName.show();
    	currntShowingDialog = dReplaceName;
        return true;
    }
    
    // Check history in storage and Create Dialog
    public void initLaunchPref() {
		LaunchResultStore history = this.history;
		history.launchPrefs = history.context.getSharedPreferences("Launch", 0);
		boolean isFirstLaunch = history.launchPrefs.getString("date", "").equals("");
		if (isFirstLaunch && !getString(R.string._dialog_inform_text_first).equals("")) {
			// Go to first dialog sequence
			showFirstDialogSequence();
		} else {
			LaunchResultStore store = this.history;
			if (store.launchPrefs == null) {
				store.launchPrefs = store.context.getSharedPreferences("Launch", 0);
			}
			if (!store.launchPrefs.getString("version", "").equals(getVersionName())
					&& !getString(R.string._dialog_inform_text_update).equals("")) {
				showUpdatedConfirmDialog();
			}
		}
    }
    
    /**
     * Show Motif Dialogs ---------------------------------------------------- >
     */
    
    // show dialog for normal quiz start
	private void showStartDialog() {
		// Left dismisses. Right dismisses, then starts the main play, going through the name
		// dialog when names can be replaced.
		final ButtonDialog.ConfirmDialogListener listener = new ButtonDialog.ConfirmDialogListener() {
			@Override
			public void onClickLeft(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
			}
			@Override
			public void onClickRight(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				startMainShindanPlay();
			}
		};
		
		// The dialog banner comes from the start-dialog key and the title from the app name;
		// showAdByType picks the ad kind from the value.
		String bannerUrl = getBannerAdValue("banner_home_300_200_start_dialog");
		shindanDialogController.showAdByType(listener, getString(com.socdm.d.adgeneration.R.string.app_name), bannerUrl);
	}
	
	/**
	 * Same flow as the main start dialog, but titled and colored from bonuses[bonusNo]. Right
	 * starts the bonus play screen for that index.
	 */
	private void showBonusStartDialog(final int bonusNo) {
		final ButtonDialog.ConfirmDialogListener listener = new ButtonDialog.ConfirmDialogListener() {
			@Override
			public void onClickLeft(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
			}
			@Override
			public void onClickRight(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				startBonusPlayActivity(bonusNo);
			}
		};
		
		String bannerUrl = getBannerAdValue("banner_home_300_200_start_dialog");
		shindanDialogController.showAdByTypeWithColor(listener, bonuses[bonusNo].displayName, bannerUrl, bonuses[bonusNo].getColorValue());
	}
	
	private void showHistoryDialog() {
		final ButtonDialog.ConfirmDialogListener listener = new ButtonDialog.ConfirmDialogListener() {
			@Override
			public void onClickLeft(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
			}
			@Override
			public void onClickRight(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				// hasResult is checked again on click, so the history result screen never opens
				// without a saved result.
				if(history.hasResult())
					startHistoryResultActivity();
			}
		};
		
		String text = getString(R.string._dialog_history_text_nonactive);
		boolean hasResult = history.hasResult();
		// With a saved result, the active text is formatted with the saved date; otherwise the
		// inactive text is shown.
		if (hasResult) text = String.format(getString(R.string._dialog_history_text_active), history.date);
		
		String bannerUrl = getBannerAdValue("banner_home_300_200_history_dialog");
		shindanDialogController.showDiagnosisHistoryDialog(listener, text, hasResult, bannerUrl);
	}
	
	private void showBonusVideoDialog(final int bonusNo) {
		// Without a dialog collection nothing is shown. The dialog and its view callback are
		// stored under the same tag, "bonusVideoDialog", that show uses.
		final DialogCollection dialogCollection = getDialogCollection();
		if (dialogCollection == null) return;
		
		final MotifDialogFragment2 dialog = new MotifDialogFragment2();
		DialogUnitFragment.setThemeColor(dialog, bonuses[bonusNo].getColorValue());
		AlertDialogFragment.setHeaderTitle(dialog, "付録診断");
		AlertDialogFragment.setButtonTexts(dialog, new String[] {"キャンセル", "動画を観る"});
		dialogCollection.dialogs.put("bonusVideoDialog", dialog);
		
		DialogCreateCallback create = new DialogCreateCallback() {
			@Override
			public void onCreateView(final DialogUnitFragment fragment, DialogUnitFragment.DialogAreas areas, String tag) {
				areas.buttons.get(0).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fragment.dismiss();
					}
				});
				areas.buttons.get(1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The video plays only if an ad is available, and the bonus index is set
						// first so the closed listener can unlock the right bonus. The dialog is
						// dismissed either way.
						if(bonusVideoAdsWrapper.isAvailable()) {
							bonusVideoAdsWrapper.setBonusIndex(bonusNo);
							bonusVideoAdsWrapper.play();
						}
						fragment.dismiss();
					}
				});
				
				// When no ad can be loaded, the text switches to the video error message and the
				// play button stops taking clicks.
				if(bonusVideoAdsWrapper.isAvailable()) {
					// 広告取れる状態
					areas.titleView.setText(getString(R.string._dialog_bonus_text));
					areas.buttons.get(1).setClickable(true);
				} else {
					// 広告取れない状態
					areas.titleView.setText(getString(R.string._dialog_video_error_text));
					areas.buttons.get(1).setClickable(false);
				}
				
				// Copies the picture from the matching title image view, for example ivBonus2 for
				// bonus 2. The cast means those image views must hold bitmap drawables.
				int resId = getResources().getIdentifier(StringUtil.newBuilderWith("ivBonus").append(bonusNo).toString(), "id", getPackageName());
				ImageView ivBonus = (ImageView) findViewById(resId);
				((ImageView) areas.contentArea.findViewById(R.id.ivMotif)).setImageBitmap(((BitmapDrawable) ivBonus.getDrawable()).getBitmap());
			}
		};
		dialogCollection.callbacks.put("bonusVideoDialog", create);
		dialog.show(getSupportFragmentManager(), "bonusVideoDialog");
	}
	
	/**
	 * Video Ads Handlers ------------------------------------------------------ >
	 */
	
	public void initVideoAds() {
		
		// Initializes mobile ads and the tab point videos, then builds a new bonus video helper
		// from the "video_title_bonus" params' main and sub units. The cast to
		// AdManager2.AdLoadListener requires this activity to implement that interface. This is
		// the only place the helper is created, so lifecycle methods check it for null.
		MobileAds.initialize(this, new AdMobInitListener());
		
		AppLog.log("initVideoAds");
		
		initTabPointVideoAds();
		
        final Resources res = this.getResources();
		HashMap<String, String> videoAdParams = getVideoAdMap("video_title_bonus");
		AdManager2.testMode = res.getBoolean(R.bool.video_ads_test_mode);
		
		bonusVideoAdsWrapper = new VideoAdHelper(this);
		bonusVideoAdsWrapper.init(videoAdParams.get("main"), videoAdParams.get("sub"), VideoAdHelper.AdMode.BONUS);
		bonusVideoAdsWrapper.mainUnit.addLoadListener((AdManager2.AdLoadListener) this);
		bonusVideoAdsWrapper.subUnit.addLoadListener((AdManager2.AdLoadListener) this);
		bonusVideoAdsWrapper.setClosedListener(bonusVideoAdsClosedListener);
		bonusVideoAdsWrapper.setSkippedListener(bonusVideoAdsSkippedListener);
	}
	
	public void loadAppinfo() {
		// Hides the splash view when the layout has one, then requests app info for this package
		// with 10000 ms connect and read timeouts.
		if(getViewId("splash") != 0)
			findViewById(getViewId("splash")).setVisibility(View.GONE);
		AppInfoLoader appInfo = new AppInfoLoader(this);
		boolean requested = true;
		appInfo.showProgress = true;
		appInfo.versionListener = new AppInfoLoader.VersionListener(){
			// A newer version found also shows the update info bar; found or not, the launch check
			// runs.
			@Override
			public void onFound() {
				initLaunchPref();
				// update app
				showUpdateInfoBar();
			}
			@Override
			public void onNotFound() {
				initLaunchPref();
			}
		};
		appInfo.adsListener = adSettingListener;
		appInfo.errorListener = onLoadErrorListener;
		appInfo.cancelListener = onLoadCanceledListener;
		HashMap<String, String> params = new HashMap<>();
		params.put("packageName", appInfo.activity.getPackageName());
		appInfo.appInfoRequest = new GameSettings(appInfo.requestCallback, "https://diagnosis.example/external/appinfo", 1);
		appInfo.appInfoRequest.buildQuery(params);
		GameSettings task = appInfo.appInfoRequest;
		task.connectTimeOut = 10000;
		task.readTimeOut = 10000;
		// The request is sent only when a network is available. Otherwise no loader callback will
		// ever fire, so the fallback below runs the same two steps as the error and cancel
		// listeners.
		if (GameSettings.isNetworkAvailable(appInfo.activity)) {
			appInfo.appInfoRequest.execute();
		} else {
			requested = false;
		}
		// Without a network request no listener will fire, so continue directly
		if (!requested) {
			initVideoAds();
			initLaunchPref();
		}
	}
	
	public void onAdCreating() {
		// Native Ads Area
		ViewGroup viewAdTop    = (ViewGroup) findViewById(R.id.viewAdTop);
		ViewGroup viewAdBottom = (ViewGroup) findViewById(R.id.viewAdBottom);
		// touchscreenBlocksFocus exists only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			viewAdTop.setTouchscreenBlocksFocus(true);
			viewAdBottom.setTouchscreenBlocksFocus(true);
		}
		final String
						top    = getBannerAdValue("banner_home_320_50_top"),
						bottom = getBannerAdValue("banner_home_320_50_bottom");
		
		// Fills the top and bottom slots with web view or Adgeneration banners, depending on each
		// slot's value.
		showWebViewNormalBanner((ViewGroup) findViewById(R.id.viewAdTop), top);
		showWebViewNormalBanner((ViewGroup) findViewById(R.id.viewAdBottom), bottom);
		
		showAdgeneNormalBanner(viewAdTop, top, getString(R.string.adg_banner_320_50_1));
		showAdgeneNormalBanner(viewAdBottom, bottom, getString(R.string.adg_banner_320_50_2));
		
		// After a reset, the 300x250 dialog banner is created and tracked for later dialogs.
		AdgManager adgManager = getADGManager();
		adgManager.reset();
		adgManager.createAndTrack(getString(R.string.adg_dialog_banner_300_250_1));
		
		String nativeLocationId = getString(R.string.adg_native_1);
		ViewGroup nativeAdArea = (ViewGroup) findViewById(R.id.nativeAdArea);
		adgManager.titleColor = onSetThemeColor();
		// When AdgManager.initialized is true, the native ad uses a fixed location id and test
		// mode instead of the resource id. It is stored in adsByTag under whichever id was used.
		if (AdgManager.initialized) {
			nativeLocationId = "48636";
		}
		ADG nativeAd = new ADG(adgManager.activity);
		nativeAd.setLocationId(nativeLocationId);
		nativeAd.setUsePartsResponse(true);
		nativeAd.setAdListener(new NativeAdListener(adgManager, nativeAd, nativeAdArea));
		nativeAd.setEnableTestMode(AdgManager.initialized);
		nativeAd.setInformationIconViewDefault(false);
		adgManager.adsByTag.put(nativeLocationId, nativeAd);
	}
	
	// Please Override This you need.
	public void splash(int duration) {
		// Loading Splash :: Please Override this method.
	}
	
	/**
	 * Dynamic Button Handlers ------------------------------------------------- >
	 */
	
	private void showAppListWebViewDialog() {
		// Works only when the dialog controller is idle; it is marked busy before showing. A tap
		// while busy does nothing. DialogCancelListener receives the controller when the dialog is
		// cancelled.
		final DialogController dialogController = shindanDialogController;
    	final ButtonDialog.DialogClickListener listener = new ButtonDialog.DialogClickListener() {
			@Override
			public void onClick(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
			}
		};
		if (!dialogController.busy) {
			dialogController.busy = true;
			ButtonDialog dialog = new ButtonDialog(dialogController.activity);
			WebDialogOptions dialogConfig = new WebDialogOptions();
			dialogConfig.url = "https://diagnosis.example/banner_ad/android_cutin/index.html";
			dialogConfig.textColor = dialogController.themeColor;
			dialogConfig.title = "新着アプリ一覧";
			dialogConfig.subtitle = "SampleLab×DemoWorksの診断シリーズです(*^^*)";
			dialogConfig.labels = new String[] {"OK"};
			dialog.showSingleWebViewDialog(listener, dialogConfig, new DialogCancelListener(dialogController));
		}
	}
	
	/**
	 * The exit variant of the app list dialog. Cancel only closes it, while the right button runs
	 * exitBtnClickListener, which clears the rich push extra and finishes.
	 */
	private void showAppListWebViewAtFinishDialog() {
		final DialogController dialogController = shindanDialogController;
    	final ButtonDialog.ConfirmDialogListener listener = new ButtonDialog.ConfirmDialogListener() {
			@Override
			public void onClickLeft(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
			}
			@Override
			public void onClickRight(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				exitBtnClickListener.onClick();
			}
		};
		if (!dialogController.busy) {
			dialogController.busy = true;
			ButtonDialog dialog = new ButtonDialog(dialogController.activity);
			WebDialogOptions dialogConfig = new WebDialogOptions();
			dialogConfig.url = "https://diagnosis.example/banner_ad/android_cutin/index.html";
			dialogConfig.textColor = dialogController.themeColor;
			dialogConfig.title = "新着アプリ一覧";
			dialogConfig.subtitle = "アプリを終了しますか？";
			dialogConfig.labels = new String[] {"キャンセル", "アプリを終了"};
			dialog.showDoubleWebViewDialog(listener, dialogConfig, new DialogCancelListener(dialogController));
		}
	}
	
	/**
	 * The back key opens the exit dialog and is not passed to super.onKeyDown. Leaving is done
	 * through the dialog's right button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				showAppListWebViewAtFinishDialog();
				return false;				
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Diagnosis Start Handlers ------------------------------------------------ >
	 */

	public void _startPlayActivity() {
		startActivity(new Intent(this, CustomPlayActivity.class));
	}
	
	/**
	 * Both inform dialogs are built non-cancelable, so they close only through their listener.
	 */
	public InformDialog createFirstLaunchDialog() {
		InformDialog dialog = new InformDialog(TitleBaseActivity.this, firstInformDialogInterface);
		dialog.setCancelable(false);
		return dialog;
	}
	
	public InformDialog createUpdateLaunchDialog() {
		InformDialog dialog = new InformDialog(TitleBaseActivity.this, updateInformDialogInterface);
		dialog.setCancelable(false);
		return dialog;
	}

	// it is a procedure for first dialogue.
	public void showFirstDialogSequence() {
		// Execute dialog chain: welcome, ad notice, privacy policy, start message
		final DialogController d = shindanDialogController;
		// The chain is declared in reverse so each step can refer to the next: welcome, then ad
		// notice, then privacy policy, then closing message, whose OK saves the launch info. Each
		// step shows only if the controller is not busy. If one is skipped, the chain stops before
		// saving, and initLaunchPref treats the next start as a first launch again.
		final ButtonDialog.DialogClickListener fourth = new ButtonDialog.DialogClickListener() {
			@Override
			public void onClick(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				history.saveLaunchInfo();
			}
		};
		final ButtonDialog.DialogClickListener third   = new ButtonDialog.DialogClickListener() {
			@Override
			public void onClick(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				DialogController d = shindanDialogController;
				if (!d.busy) {
					String message =
							String.format("それでは本編『%s』を、どうぞお楽しみください(*^^*)",
									d.activity.getString(com.socdm.d.adgeneration.R.string.app_name));
					String button  = "OK";
					d.showDialog(fourth, String.format("『%s』", d.activity.getString(com.socdm.d.adgeneration.R.string.app_name)),
							message, button,
							ResourcesCompat.getDrawable(d.activity.getResources(), R.drawable.title_motif, null));
				}
			}
		};
		final ButtonDialog.DialogClickListener second  = new ButtonDialog.DialogClickListener() {
			@Override
			public void onClick(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				shindanDialogController.showPrivacyPolicy(third);
			}
		};
		final ButtonDialog.DialogClickListener first   = new ButtonDialog.DialogClickListener() {
			@Override
			public void onClick(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				DialogController d = shindanDialogController;
				if (!d.busy) {
					String title   = "広告について";
					String message = "コンテンツを無料でご提供するために、アプリ内には広告が表示されます。何卒、ご理解ご了承のほど、よろしくお願い申し上げますm(__)m";
					String button  = "OK";
					d.showDialog(second, title, message, button,
							ResourcesCompat.getDrawable(d.activity.getResources(), R.drawable.site_top, null));
				}
			}
		};
		
		String title   = "ようこそ！";
		String message = getString(R.string._dialog_inform_text_first);
		String button  = "OK";
		if (!d.busy) {
			d.showDialog(first, title, message, button,
					ResourcesCompat.getDrawable(d.activity.getResources(), R.drawable.title_motif, null));
		}
	}

	/**
	 * The OK button saves the launch info so the same version is not announced twice, then calls
	 * splash(3000), which does nothing unless a subclass overrides it.
	 */
	public void showUpdatedConfirmDialog() {
		final DialogController dialogController = shindanDialogController;
		final ButtonDialog.DialogClickListener listener = new ButtonDialog.DialogClickListener() {
			@Override
			public void onClick(DialogUnitFragment dialog, View v) {
				dialog.dismiss();
				history.saveLaunchInfo();
				splash(3000);
			}
		};
		
		String title   = "更新しました";
		String message = getString(R.string._dialog_inform_text_update);
		String button  = "OK";
		if (!dialogController.busy) {
			dialogController.showDialog(listener, title, message, button,
					ResourcesCompat.getDrawable(dialogController.activity.getResources(), R.drawable.title_motif, null));
		}
	}

	/**
	 * Shows the update bar. Close only hides it, while the action hides it and opens the store
	 * page.
	 */
	public void showUpdateInfoBar() {
		final View bar = findViewById(R.id.infoBar);
		View close = findViewById(R.id.infoBarCloseBtn);
		View link  = findViewById(R.id.infoBarActionBtn);
		bar.setVisibility(View.VISIBLE);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bar.setVisibility(View.GONE);
			}
		});
		link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bar.setVisibility(View.GONE);
				showPlayStore();
			}
		});
	}

	/**
	 * canReplaceTargetName decides between asking for a name first and starting play directly.
	 */
	public void startMainShindanPlay() {
		if (canReplaceTargetName) {
			showReplaceNameDialog();
		} else {
			_startPlayActivity();
		}
	}
	
	/**
	 * Writes the current view sizes into the shared config before sending it as an extra, along
	 * with BonusMode false and PlayMode "mainMode".
	 */
	public void startPlayActivity2() {
		addViewSizestoConfig();
		// start activity
		final Intent loadIntent = new Intent(TitleBaseActivity.this, PlayActivity2.class);
		loadIntent.putExtra("config", AdManager.config);
		loadIntent.putExtra("BonusMode", false);
		loadIntent.putExtra("PlayMode", "mainMode");
		
		startActivity(loadIntent);
	}
	
	/**
	 * Same as startPlayActivity2, but the target class is chosen by the caller and the chosen name
	 * goes in as replaceName.
	 */
	public void startPlayActivity2WithReplaceName(String newTargetName, Class replace) {
		addViewSizestoConfig();
		
		// start activity
		final Intent loadIntent = new Intent(TitleBaseActivity.this, replace);
		loadIntent.putExtra("config", AdManager.config);
		loadIntent.putExtra("BonusMode", false);
		
		loadIntent.putExtra("replaceName", newTargetName);
		loadIntent.putExtra("PlayMode", "mainMode");
		
		startActivity(loadIntent);
	}
	
	public void startPlayActivity2WithReplaceName(String newTargetName) {
		startPlayActivity2WithReplaceName(newTargetName, PlayActivity2.class);
	}
	
	public void _startPlayActivity(String nameText) {
		Intent i = new Intent(this, CustomPlayActivity.class);
		i.putExtra("replaceName", nameText);
		startActivity(i);
	}
	
	private void startBonusPlayActivity(int bonusNo) {
		final Intent loadIntent = new Intent(this, V2BonusShindanPlayActivity.class);
		loadIntent.putExtra(V2BonusShindanPlayActivity.BONUS_NO_EXTRA, bonusNo);
		startActivity(loadIntent);
	}
	
	private void startHistoryResultActivity() {
		final Intent loadIntent = new Intent(this, CustomResultActivity.class);
		loadIntent.putExtra("historyMode", true);
		startActivity(loadIntent);
	}
    
	/**
	 * Finds MainActivity by name at runtime. If it is absent, a warning is logged and this screen
	 * stays open; if found, it is started and this activity finishes.
	 */
	private void quitPsMode() {
		// 即座に終了処理を行う
		Class clazz = null;
		try {
			clazz = Class.forName("net.dalterel.pstemp.contents.MainActivity");
		} catch (ClassNotFoundException e) {
			Log.w(getClass().getSimpleName(), "[warn] ClassNotFoundException: Not Found MainActivity for Patch");
			return;
		}
		Intent loadIntent = new Intent(this, clazz);
		startActivity(loadIntent);
		finish();
	}
	
	public void testSetting() {
		testSetting(getResources().getBoolean(R.bool.video_ads_test_mode));
	}
	
	/**
	 * In test mode, a sample result with value 100 and today's date is saved, so the history
	 * dialog has something to show.
	 */
	public void testSetting(boolean enabled) {
		if (enabled) {
			BaseResultActivity.saveResultData(getApplicationContext(), 100, "test result", getDateStr());
		}
	}
	
	/**
	 * Passes the new color to the Adgeneration manager, restarting its ads, and to the dialog
	 * controller. The bonus area background uses onSetThemeColor with alpha 25, while each bonus
	 * button's locked label and pressed selector use the color passed in.
	 */
	@Override
	public void updateThemeColor(int color) {
		super.updateThemeColor(color);
		
		//setting adgene dialog banner bgcolor
		getADGManager().titleColor = color;
		getADGManager().startAll();
		
		shindanDialogController.themeColor = color;
		
		ViewUtils.setBackgroundColorCompat(findViewById(R.id.bonusContentArea), ColorUtils.withAlpha(onSetThemeColor(), 25));
		for(View button : btnBonuses) {
			View parent = (View) button.getParent();
			int labelViewId = getViewId("bonusLockedLabeledTextView");
			LabeledTextView labeledText = null;
			if(labelViewId != 0)
				labeledText = (LabeledTextView) parent.findViewById(labelViewId);
			
			if(labeledText != null) {
				labeledText.getTextView().setTextColor(color);
				labeledText.getLabelView().setTextColor(color);
			}
			
			ViewUtils.setBackgroundDrawable(button, createSelectorColorDrawable(Color.TRANSPARENT, ColorUtils.withAlpha(color, 25)));
		}
		applyGroupColors(labeledViewManager, color, color);
		applyGroupStyle(labeledViewManager, Color.TRANSPARENT, ColorUtils.withAlpha(color, 25));
	}
	
	/**
	 * Checks every bonus button. Released ones lose their lock view and switch to the start
	 * listener, whose tag opens that bonus's start dialog.
	 */
	private void updateLockViews() {
		for(int i = 0; i < btnBonuses.length; ++i)
			updateLockView(i);
	}
	
	private void updateLockView(int index) {
		if(bonuses[index].isReleased) {
			removeLockView(index);
			btnBonuses[index].setOnClickListener(btnStartClickListener);
		}
	}
	
	/**
	 * The lock view is found by name, for example "lock2" for index 2. A missing id or an already
	 * removed view is skipped, so repeated calls from onResume and the reward listener do no harm.
	 */
	private void removeLockView(int index) {
		int lockResId = getResources().getIdentifier(
				StringUtil.concatWithInt("lock", index), "id", getPackageName()
			);
		
		if(lockResId != 0 && findViewById(lockResId) != null) {
			View lock = findViewById(lockResId);
			ViewGroup parent = (ViewGroup) lock.getParent();
			parent.removeView(lock);
		}
	}
	
	private void addViewSizestoConfig() {
		// The usable text width is the window width minus both sides of the area padding and the
		// text padding. For example, a 1080 px window with 16 px and 8 px paddings gives 1080 -
		// (32 + 16) = 1032, which is stored in adCount.
		int deviceDisplayWidth = getWindowSize(this).x - (
			getResources().getDimensionPixelSize(R.dimen.port_3_txt_area_padding_h) * 2
			+ getResources().getDimensionPixelSize(R.dimen.port_3_txt_padding) * 2);
		
		AdManager.config.adCount = deviceDisplayWidth;
		
		// Stores the tab section's height as both minLevel and maxLevel. getHeight is 0 before
		// layout, and this runs only from click paths, after layout.
		int height = findViewById(R.id.section_tab).getHeight();
		AdConfig config = AdManager.config;
		config.minLevel = height;
		config.maxLevel = height;
	}
	
	@Override 
	public void onStart() {
		super.onStart();
		
		// Each bonus button is tagged with its index, then gets the start listener if released or
		// the video listener if locked.
		for(int i = 0; i < btnBonuses.length; ++i) {
			btnBonuses[i].setTag(i);
			if(bonuses[i].isReleased) {
				btnBonuses[i].setOnClickListener(btnStartClickListener);
			} else {
				btnBonuses[i].setOnClickListener(btnBonusClickListener);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Forwards pause to both video units; the helper or either unit may not exist yet.
		if(bonusVideoAdsWrapper != null) {
			AdManager2.VideoAdUnit mainUnit = bonusVideoAdsWrapper.mainUnit;
			if (mainUnit != null)
				mainUnit.pause(this);
			AdManager2.VideoAdUnit subUnit = bonusVideoAdsWrapper.subUnit;
			if (subUnit != null)
				subUnit.pause(this);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		if(bonusVideoAdsWrapper != null) {
			AdManager2.VideoAdUnit mainUnit = bonusVideoAdsWrapper.mainUnit;
			if (mainUnit != null)
				mainUnit.resume(this);
			AdManager2.VideoAdUnit subUnit = bonusVideoAdsWrapper.subUnit;
			if (subUnit != null)
				subUnit.resume(this);
		}
		
		// The result is reloaded on every resume so a result saved by a play screen shows up. When
		// one exists, its percent, detail and date go into config, and its labels only when mode
		// is not 0.
		history.loadResult();

		updateLockViews();
		
		if (history.hasResult()){
			// Apply load data
			config.selectedIndex = history.percent;
			config.extraPrefixFlag = history.detail;	
			config.prefix = history.date;
			if (history.mode != 0){
				config.setLabels(history.history);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Destroys both video units, clears the second slot and the dialog references, and
		// releases own ads. The image cache is then replaced with a new empty map.
		if(bonusVideoAdsWrapper != null) {
			AdManager2.VideoAdUnit mainUnit = bonusVideoAdsWrapper.mainUnit;
			if (mainUnit != null)
				mainUnit.destroy(this);
			AdManager2.VideoAdUnit subUnit = bonusVideoAdsWrapper.subUnit;
			if (subUnit != null)
				subUnit.destroy(this);
		}
		
		if(config != null) {
			config.secondSlot = 0;
		}
		
		if(dStart != null) {
			dStart = null;
		}
		
		if(dHistory != null) {
			dHistory = null;
		}
		
		if(dBonus != null) {
			dBonus = null;
		}
		
		ownAdsManager.release();
		ImageCache.cache = null;
		ImageCache.cache = new HashMap<>();
	}
	
	@Override
	@Nullable
	public View onCreateHeader() {
		// Wires the new-app and policy header buttons. The scroll content gets padding equal to
		// the header height so it starts below the header, and llHeader is returned as the header
		// view.
		RelativeLayout btn1 = (LabeledTextViewButton) findViewById(R.id.labeledButtonHeaderNewApp);
		RelativeLayout btn2 = (LabeledTextViewButton) findViewById(R.id.labeledButtonHeaderPolicy);
		btn1.setOnClickListener(btnArrivalClickListener);
		btn2.setOnClickListener(btnPolicyClickListener);
		addHeaderHeightScrollAreaPadding(findViewById(R.id.headerArea), 
				((ViewGroup) findViewById(R.id.mainScrollView)).getChildAt(0));
		return findViewById(R.id.llHeader);
	}
}
