/*
 * Runs the quiz play screen. onCreate loads the question model, draws a random set of questions
 * per category, and builds the choice buttons, the typewriter question text, the progress gauge
 * and the ads, then starts the first question. The static helpers take the activity as an argument
 * and expose its fields or show its dialogs. Each dialog helper stores the dialog and its callback
 * in the DialogCollection under the same key it uses as the fragment tag. advanceQuestion moves
 * quizModel.currentIndex forward and slides the gauge, and on the last question it shows the end
 * dialog instead. onDestroy nulls most view and model fields, so the helpers that read them must
 * not run after it.
 */
package net.dalterel.pstemp.activities.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.dalterel.pstemp.activities.base.BaseActivity;
import net.dalterel.pstemp.activities.base.BaseSettingActivity;
import net.dalterel.pstemp.contents.ConstChild;
import net.dalterel.pstemp.contents.CustomResultActivity;

import unnamed.AdDialogHelper;
import unnamed.AdManager2;
import unnamed.AlertDialogFragment;
import unnamed.AppLog;
import unnamed.BannerDialogFragment;
import unnamed.ChoiceClickListener;
import unnamed.ColorUtils;
import unnamed.PlayViewCreator;
import unnamed.ContentsState;
import unnamed.DialogCollection;
import unnamed.DialogUnitFragment;
import unnamed.GameSettings;
import unnamed.ImobileAdsManager;
import unnamed.LaunchResultStore;
import unnamed.MotifDialogFragment2;
import unnamed.MotifViewCreator;
import unnamed.NendNativeAdHolder;
import unnamed.VideoClosedHandler;
import unnamed.PlayActivityDialogCallback;
import unnamed.PlayActivityListener;
import unnamed.PlayButtonClickListener;
import unnamed.PlayHolder;
import unnamed.PlayMotifCallback;
import unnamed.PlayProgressListener;
import unnamed.PlayVideoAdListener;
import unnamed.PlayViewBinder;
import unnamed.PlayerViewCallback;
import unnamed.QuestionButtonsView;
import unnamed.TypewriterHandler2;
import unnamed.ExitDialogListener;
import unnamed.ResultData;
import unnamed.SectionHeaderView;
import unnamed.SiteTopAdLoader;
import unnamed.StringUtil;
import unnamed.ThrottledClickListener;
import unnamed.TurningPointDialogListener;
import unnamed.VideoAdHelper;
import unnamed.VideoSkipHandler;
import unnamed.ViewUtils;

/**
 * <p>クイズプレイ部分の画面。
 */
public class PlayActivity2 extends BaseActivity {

	/**
	 * Plays the middle video and, while useSameAdWrapper stays true, the finish video as well; it
	 * is built in onCreate from the "video_play_middle" map.
	 */
	public VideoAdHelper mainAdWrapper;
    /**
     * Created only when the middle main ad is non-null and differs from the last main ad;
     * otherwise it stays null and showVideoAtFinish uses mainAdWrapper.
     */
    public VideoAdHelper lastAdWrapper;
	/**
	 * Built by createQuizModel in onCreate; its currentIndex selects the current question and
	 * drives the gauge; nulled in onDestroy.
	 */
	public ResultData quizModel;
	public QuestionButtonsView playButtonController;
	public TypewriterHandler2 questionController;
	public TextView questionText;
    public View gaugeView;
	public ProgressDialog progressDialog;
	/**
	 * Released in onDestroy when non-null.
	 */
	public SiteTopAdLoader timerTask;
	public LaunchResultStore bannerAdManager;
	/**
	 * Set only when canReplaceTargetName is true; the same value is also stored in
	 * ContentsState.formatArgument and sent to the result screen.
	 */
	public String replaceName;
	/**
	 * Read from the "PlayMode" extra; isVideoEnabled compares it with "mainMode".
	 */
	public String playMode;
	public NendNativeAdHolder nativeBannerAd;
    public AdDialogHelper quitDialogHelper;
    /**
     * Read with the keys "main" and "sub"; "main" also decides the skip note in
     * showTurningPointVideoDialog and whether a separate finish wrapper is needed.
     */
    public HashMap<String, String> middleAdMap;
    public HashMap<String, String> lastAdMap;

    /**
     * プレイ回数
     */
    public int roundCount = 2;
    /**
     * Exposed only through getDelayMillis here.
     */
    public int delayMillis = 5000;

	/**
	 * テーマカラー
	 */
	public int themeColor = 0xff000000;
	/**
	 * Computed from the default black at construction and recomputed in onCreate once the real
	 * theme color is known.
	 */
	public int shadowColor = ColorUtils.withAlpha(themeColor, 25);
	/**
	 * Cleared in onCreate only when lastAdWrapper is created, so showVideoAtFinish never reaches a
	 * null lastAdWrapper.
	 */
	public boolean useSameAdWrapper = true;
	/**
	 * These listeners are created at field initialisation, and each holds this activity.
	 */
	public View.OnClickListener headerClickListener = new PlayButtonClickListener(this);
	public QuestionButtonsView.Callback playButtonListener = new PlayActivityListener(this);
    public GameSettings.TaskCallback videoAdListener = new PlayVideoAdListener(this);
    public GameSettings.TaskCallback lastVideoAdListener = new PlayProgressListener(this);
    public AdManager2.AdEventListener adEventListener = new VideoClosedHandler(this);
    public AdManager2.AdFrameEventListener adFrameListener = new VideoSkipHandler(this);

    public static TypewriterHandler2 getQuestionController(PlayActivity2 activity) {
        return activity.questionController;
    }

    /**
     * Shows the final-tally dialog when a DialogCollection exists. If isVideoEnabled is true, it
     * uses the end-point video message, and it appends the skip note when lastAdMap's main entry
     * contains either ad keyword. Otherwise it uses the no-internet message. PlayerViewCallback is
     * stored as the callback.
     */
    public static void showEndPointVideoDialog(PlayActivity2 activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            String message;
            if (activity.isVideoEnabled()) {
                message = activity.getString(R.string._play_msg_end_point_video);
                HashMap<String, String> lastAdMap = activity.lastAdMap;
                if (lastAdMap != null && lastAdMap.get("main") != null) {
                    String mainAd = activity.lastAdMap.get("main");
                    // adx / admob の場合はスキップに関する注意書きを追加する
                    if (mainAd != null && (mainAd.contains("adx") || mainAd.contains("admob"))) {
                        message = StringUtil.newBuilderWith(message)
                                .append(activity.getString(R.string._play_msg_notes_skipped)).toString();
                    }
                }
            } else {
                message = activity.getString(R.string._play_msg_end_point_video_no_internet);
            }
            MotifDialogFragment2 alert = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            AlertDialogFragment.setHeaderTitle(alert, "\u6700\u7d42\u96c6\u8a08");
            AlertDialogFragment.setMessage(alert, message);
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._common_btn_ok)});
            // The same key is used for the dialog map, the callback map and the fragment tag, so
            // the three stay paired.
            dialogCollection.dialogs.put("endPointVideoDialog", alert);
            PlayerViewCallback listener = new PlayerViewCallback(activity);
            dialogCollection.callbacks.put("endPointVideoDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "endPointVideoDialog");
        }
    }

    public static boolean checkVideoEnabled(PlayActivity2 activity) {
        return activity.isVideoEnabled();
    }

    public static boolean requestVideoAtMiddle(PlayActivity2 activity) {
        return activity.showVideoAtMiddle();
    }

    public static GameSettings.TaskCallback getVideoAdListener(PlayActivity2 activity) {
        return activity.videoAdListener;
    }

    public static int getDelayMillis(PlayActivity2 activity) {
        return activity.delayMillis;
    }

    /**
     * Chooses the mid-result message from resultType. Types 0, 1, 3 and 5 get the general
     * turning-point result text, 2 gets the slide-graph text, 4 gets the alpha text, and any other
     * value gets an empty message. For example, resultType 3 fails the first test and is not 2, so
     * it takes the inner else branch and gets the general text.
     */
    public static void showPreviewDialog(PlayActivity2 activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            int resultType = activity.resultType;
            String message;
            if (resultType != 0 && resultType != 1) {
                if (resultType == 2) {
                    message = activity.getString(R.string._play_msg_turning_point_result_slide_graph);
                } else if (resultType != 3) {
                    if (resultType == 4) {
                        message = activity.getString(R.string._play_msg_turning_point_result_alpha);
                    } else if (resultType != 5) {
                        message = "";
                    } else {
                        message = activity.getString(R.string._play_msg_turning_point_result);
                    }
                } else {
                    message = activity.getString(R.string._play_msg_turning_point_result);
                }
            } else {
                message = activity.getString(R.string._play_msg_turning_point_result);
            }
            AlertDialogFragment alert = new AlertDialogFragment();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            DialogUnitFragment.setMessageAreaVisible(alert, true);
            AlertDialogFragment.setHeaderTitle(alert, "\u9014\u4e2d\u7d50\u679c");
            AlertDialogFragment.setMessage(alert, message);
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._common_btn_ok)});
            dialogCollection.dialogs.put("PreviewDialog", alert);
            PlayActivityDialogCallback listener = new PlayActivityDialogCallback(activity);
            dialogCollection.callbacks.put("PreviewDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "PreviewDialog");
        }
    }

    public static View newPredictionView(PlayActivity2 activity) {
        return activity.createPredictionView();
    }

    public static ResultData quizModelOf(PlayActivity2 activity) {
        return activity.quizModel;
    }

    public static GameSettings.TaskCallback getLastVideoAdListener(PlayActivity2 activity) {
        return activity.lastVideoAdListener;
    }

    public static LaunchResultStore getBannerAdManager(PlayActivity2 activity) {
        return activity.bannerAdManager;
    }

    public static String getPlayMode(PlayActivity2 activity) {
        return activity.playMode;
    }

    /**
     * Shows the turning-point dialog with a fixed message, with TurningPointDialogListener as its
     * callback.
     */
    public static void showTurningPointDialog(PlayActivity2 activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            MotifDialogFragment2 alert = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            AlertDialogFragment.setHeaderTitle(alert, "\u6298\u308a\u8fd4\u3057\u5730\u70b9");
            AlertDialogFragment.setMessage(alert, activity.getString(R.string._play_msg_turning_point));
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._common_btn_ok)});
            dialogCollection.dialogs.put("turningPointDialog", alert);
            TurningPointDialogListener listener = new TurningPointDialogListener(activity);
            dialogCollection.callbacks.put("turningPointDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "turningPointDialog");
        }
    }

	//　ゲージ処理
	public static void advanceQuestion(PlayActivity2 activity) {
		// Advances to the next question unless the current one is the last. On an advance it
		// slides the gauge, refills the buttons, re-enables and animates them, and types the new
		// question. On the last question currentIndex is left unchanged and the end-point dialog
		// is shown instead.
		ResultData quizModel = activity.quizModel;
		int lastIndex = quizModel.getAnswerCount() - 1;
		int currentIndex = quizModel.currentIndex;
		boolean isSuccess;
		if (lastIndex == currentIndex) {
			isSuccess = false;
		} else {
			quizModel.currentIndex = currentIndex + 1;
			isSuccess = true;
		}
		if (isSuccess) {
			activity.gaugeView.startAnimation(activity.createSlideAnimation(activity.quizModel.getAnswerCount(), activity.quizModel.currentIndex));
			// The choice texts must be set before startAnimations so that the buttons appear with
			// the new question's choices.
			activity.playButtonController.setTexts(activity.quizModel.getCurrentAnswer().getChoices());
			// ボタンを活性化しアニメーションをかけ、ディレイ時間を設定する
			activity.playButtonController.startAnimations();
			// 問題のテキストを設定しアニメーションをかける
			activity.questionController.start(activity.quizModel.getCurrentAnswer().getText());
		} else {
			// Because currentIndex was not advanced, passing currentIndex + 1 moves the bar to
			// full width. With 10 answers and index 9 the end offset is 10/10 - 1 = 0.
			activity.gaugeView.startAnimation(activity.createSlideAnimation(activity.quizModel.getAnswerCount(), activity.quizModel.currentIndex + 1));

            DialogCollection dialogCollection = activity.getDialogCollection();
            if (dialogCollection != null) {
                MotifDialogFragment2 alert = new MotifDialogFragment2();
                DialogUnitFragment.setThemeColor(alert, activity.themeColor);
                AlertDialogFragment.setHeaderTitle(alert, "\u56de\u7b54\u7d42\u4e86");
                AlertDialogFragment.setMessage(alert, activity.getString(R.string._play_msg_end_point));
                AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._common_btn_ok)});
                dialogCollection.dialogs.put("endPointDialog", alert);
                PlayHolder listener = new PlayHolder(activity);
                dialogCollection.callbacks.put("endPointDialog", listener);
                alert.show(activity.getSupportFragmentManager(), "endPointDialog");
            }
		}
	}

    public static ProgressDialog getProgressDialog(PlayActivity2 activity) {
        return activity.progressDialog;
    }

	// スライド表示を生成する
	public final TranslateAnimation createSlideAnimation(int total, int currentIndex) {
		// currentIndex の割合は 1/total になるので
		float slideWidth = 1.0F / total;
		// The bar is full width and is shifted left by a fraction of the parent width. The end
		// offset currentIndex/total - 1 leaves currentIndex/total of it visible. For example,
		// total 10 and index 3 slide from -0.8 to -0.7, showing 30%. Index 0 ends at -1.0, so the
		// bar stays hidden.
		float startForPercentage = (currentIndex - 1) * slideWidth + -1.0F;
		float endForPercentage = startForPercentage + slideWidth;
		TranslateAnimation gaugeAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT,
				startForPercentage,
				Animation.RELATIVE_TO_PARENT,
				endForPercentage,
				Animation.RELATIVE_TO_PARENT,
				0,
				Animation.RELATIVE_TO_PARENT,
				0);
		gaugeAnimation.setDuration(1000);
		gaugeAnimation.setRepeatCount(0);
		// Without fill-after the bar would snap back to its laid-out full-width position when the
		// one-second animation ends.
		gaugeAnimation.setFillAfter(true);

		return gaugeAnimation;
	}

    public ResultData getQuizModel() {
        return quizModel;
    }

    public final View createPredictionView() {
        // Returns a new, empty plain View on the application context each time it is called.
        return new View(getApplicationContext());
    }

	/**
	 * 周回数をリソースから設定する。
	 */
	public void applyRotationSetting() {
		// onCreate calls this before reading roundCount, so the resource value replaces the
		// default of 2 before the questions are drawn.
		setRoundCount(getResources().getInteger(R.integer.rotation));
	}

    public final boolean isVideoEnabled() {
        // This is true only when three things hold: the video_at_middle string is not "none", the
        // network is available, and it is not the case that the isOpenMainContents preference is
        // true while playMode is "mainMode". For example, "mainMode" with that flag set gives
        // false even when online.
        return !getString(R.string.video_at_middle).equals("none")
                && (!getVideoPointInstance().preferences.getBoolean("isOpenMainContents", false)
                || !"mainMode".equals(playMode))
                && GameSettings.isNetworkAvailable(this);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play2);

        // Must run before roundCount is read further down.
        applyRotationSetting();
		// スタイル設定
        themeColor = onSetThemeColor();
		shadowColor = ColorUtils.withAlpha(themeColor, 25);
		ColorUtils.blend(0, shadowColor);

		Intent intent = getIntent();
		// playMode is set here, before any dialog helper can call isVideoEnabled.
		this.playMode = intent.getStringExtra("PlayMode");

		// ヘッダー設定
		SectionHeaderView playHeader = new SectionHeaderView(this, onSetThemeColor());

		//右アイコンは非表示にする
		View rightIcon = (View) playHeader.rightIcon.getParent();
		// The icon's parent is hidden rather than the icon alone, and INVISIBLE keeps its space,
		// so the header layout does not shift.
		rightIcon.setVisibility(View.INVISIBLE);

		//左アイコンは表示とイベントリスナの設定
		String homeFa = getString(R.string.utillib_fa_home);
		playHeader.leftIcon.setIconText(homeFa);
		playHeader.leftIcon.setLabelText("\u30db\u30fc\u30e0");
		View.OnClickListener headerClickListener = this.headerClickListener;
		View leftIconBtn = (View) playHeader.leftIcon.getParent();
		// The header click listener is wrapped in a ThrottledClickListener built with the header
		// view.
		leftIconBtn.setOnClickListener(new ThrottledClickListener(playHeader, headerClickListener));
		//全体の設定
		ViewGroup playHeaderContainer = findViewById(R.id.headerArea);
		playHeader.attachTo(playHeaderContainer);

        // onKeyDown and showQuitDialog both depend on this helper.
        quitDialogHelper = new AdDialogHelper(this, onSetThemeColor());

        //-- 診断名置き換え処理ここから --//
        if (canReplaceTargetName) {
            replaceName = intent.getStringExtra("replaceName");
            // A non-empty extra gets a fixed suffix appended, while a null or empty extra is
            // replaced by fixed fallback text. The result goes into the static
            // ContentsState.formatArgument, which is shared beyond this activity.
            replaceName = (replaceName != null && !replaceName.equals(""))
                    ? StringUtil.appendTwoStrings(new StringBuilder(), replaceName, "\u3055\u3093")
                    : "\u305d\u306e\u4eba";
            ContentsState.formatArgument = replaceName;
        }
		//-- 診断名置き換え処理ここまで --//

		// 問題モデルクラス
		quizModel = createQuizModel();

		// プレイ周回数を設定する
		int requestRoundCount = this.roundCount;
		// Each category can supply at most choicesPerQuestion distinct questions. When roundCount
		// is larger, the code only logs and skips the draw, leaving step and answers2 as
		// ResultData built them; drawing on would call nextInt on an empty pool, which throws.
		if (quizModel.choicesPerQuestion < requestRoundCount) {
		    Log.d(ResultData.class.getSimpleName(),
		            StringUtil.newBuilderWithIntAndString("Error \u5468\u56de\u6570(", requestRoundCount, ")\u304c\u30e9\u30f3\u30c0\u30e0\u6570(")
		            .append(quizModel.choicesPerQuestion).append(")\u3088\u308a\u591a\u3044").toString());
		} else {
		    quizModel.step = requestRoundCount;

		    // グループごとに問題番号を重複なしでランダムに周回数分だけ選ぶ
		    ArrayList<ArrayList<Integer>> pickedIndexes = new ArrayList<>();
		    // Every category gets its own pool of the indexes 0 to choicesPerQuestion - 1.
		    ArrayList<ArrayList<Integer>> indexPools = new ArrayList<>();
		    for (int i = 0; i < quizModel.categoryCount; i++) {
		        ArrayList<Integer> pool = new ArrayList<>();
		        for (int j = 0; j < quizModel.choicesPerQuestion; j++) {
		            pool.add(j);
		        }
		        indexPools.add(pool);
		    }
		    for (int i = 0; i < quizModel.categoryCount; i++) {
		        ArrayList<Integer> picked = new ArrayList<>();
		        for (int j = 0; j < quizModel.step; j++) {
		            int size = indexPools.get(i).size();
		            int position;
		            if (size < 0) {
		                position = 0;
		            } else {
		                Random random = new Random();
		                // Picks a random position in the remaining pool.
		                position = random.nextInt(size);
		            }
		            int index = indexPools.get(i).get(position);
		            picked.add(index);
		            // Removing the picked entry means no index repeats within a category. With 5
		            // choices and step 2, the pool [0,1,2,3,4] with position 3 yields index 3 and
		            // leaves [0,1,2,4], and the next pick draws from 4 entries.
		            indexPools.get(i).remove(position);
		            Log.d(ResultData.class.getSimpleName(), "" + index);
		        }
		        pickedIndexes.add(picked);
		    }
		    ArrayList<ResultData.Answer> questions = new ArrayList<>();
		    // Questions are interleaved round by round. With step 2 and 3 categories, the order is
		    // c0r0, c1r0, c2r0, c0r1, c1r1, c2r1, so answers2 holds step × categoryCount
		    // questions.
		    for (int i = 0; i < quizModel.step; i++) {
		        for (int j = 0; j < quizModel.categoryCount; j++) {
		            questions.add(quizModel.new Answer(quizModel, j, pickedIndexes.get(j).get(i)));
		        }
		    }
		    quizModel.answers2 = questions;

		    Log.d(ResultData.class.getSimpleName(),
		            StringUtil.newBuilderWith("\u8cea\u554f\u6570").append(quizModel.answers2.size())
		            .append("\uff0f\u30e9\u30f3\u30c0\u30e0\u6570").append(quizModel.choicesPerQuestion).toString());
        }

		// 問題表示とユーザボタンの部分を設定
		// 問題のアニメーション処理
        int quesInterval = BaseSettingActivity.QUES_INTERVAL_LIST[BaseSettingActivity.getSettingOfQASpeed(this)];
		questionText = (TextView) findViewById(R.id.tvQues);
        questionController = new TypewriterHandler2(questionText);
        questionController.speed = quesInterval;

		// 選択肢のアニメーション処理
		int btnInterval = BaseSettingActivity.ANS_SPEED_LIST[BaseSettingActivity.getSettingOfQASpeed(this)];
		ViewGroup playButtonArea = (ViewGroup) findViewById(R.id.playBtnArea);
        playButtonController = new QuestionButtonsView(this, playButtonArea);

        QuestionButtonsView partialView = this.playButtonController;
        partialView.delayMillis = btnInterval;
		partialView.highlightColor = themeColor;
		// The button count comes from the size of the first entry in answers, so answers and its
		// first element must be non-empty.
		int buttonCount = quizModel.answers.get(0).get(0).size();
		QuestionButtonsView.Callback callback = this.playButtonListener;
		partialView.choiceCount = buttonCount;
		partialView.callback = callback;
		partialView.container.removeAllViews();

		ArrayList<ViewGroup> containers = new ArrayList<>();
		for (int i = 0; i < partialView.choiceCount; i++) {
			LinearLayout container = new LinearLayout(partialView.activity);
			// A height of 0 with weight 1 splits the button area into equal rows, one per choice.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
			layoutParams.weight = 1;
			container.setLayoutParams(layoutParams);
			container.setBackgroundResource(R.drawable.port_2_underbar_lay);
			containers.add(container);
		}
		partialView.containers = containers;

		ArrayList<ViewGroup> btnList = new ArrayList<>();
		for (int i = 0; i < partialView.choiceCount; i++) {
			//ベースボタン設定
			LayoutInflater inflater = partialView.activity.getLayoutInflater();
			//ボタンを追加する
			ViewGroup allianceChoice = (ViewGroup) inflater.inflate(R.layout._section_btn_default, null);
			ViewUtils.setBackgroundDrawable(allianceChoice,
					ColorUtils.blend(0, ColorUtils.withAlpha(partialView.highlightColor, 25)));
			TextView number = allianceChoice.findViewById(R.id.tvDefaultBtn);
			number.setTextColor(partialView.highlightColor);
			TextView numberIcon = allianceChoice.findViewById(R.id.tvDefaultBtnIc);
			numberIcon.setTextColor(partialView.highlightColor);
			// Each button's listener carries its index i, which is the same position it has in
			// buttons and textViews.
			allianceChoice.setOnClickListener(new ChoiceClickListener(partialView, i));
			btnList.add(allianceChoice);
		}
		partialView.buttons = btnList;

		// テキストフィールドを取得する
		ArrayList<TextView> textViews = new ArrayList<>();
		// The text views are collected in button order, so textViews index i belongs to button i.
		ArrayList<ViewGroup> allianceChoices = partialView.buttons;
		if (allianceChoices != null) {
			for (ViewGroup allianceChoice : allianceChoices) {
				TextView textView = allianceChoice.findViewById(R.id.tvDefaultBtn);
				textViews.add(textView);
			}
		}
		partialView.textViews = textViews;

		for (ViewGroup container : partialView.containers) {
			partialView.container.addView(container);
		}

		// ボタンを非活性化する
		partialView.disableButtons();

        // 各ボタンのテキストを設定する
        playButtonController.setTexts(quizModel.getCurrentAnswer().choices);

		// ゲージ（progress）の処理
        ViewGroup playGaugeArea = findViewById(R.id.playGaugeArea);
        gaugeView = new View(this);
		// The gauge is a 2 dp bar in the theme color, whose visible length comes from
		// createSlideAnimation.
		ViewGroup.LayoutParams lytP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) convertDp2Px(2.0F, this));
		gaugeView.setLayoutParams(lytP);
		gaugeView.setBackgroundColor(themeColor);
		playGaugeArea.addView(gaugeView);
		// This places the bar for the starting index before any answer is given.
		gaugeView.startAnimation(createSlideAnimation(quizModel.getAnswerCount(), quizModel.currentIndex));

		// Compares only the simple class name of ConstChild.RESULT_CLASS to pick the
		// LaunchResultStore constructor.
		boolean isCharaResult = ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity");

		if (isCharaResult) {
			bannerAdManager = new LaunchResultStore(this, 1);
		} else {
			bannerAdManager = new LaunchResultStore(this);
		}
		bannerAdManager.loadResult();

		// ネイティブ広告設定
		ViewGroup adBottomWrap = findViewById(R.id.ad_bottom_wrap);
		nativeBannerAd = new NendNativeAdHolder(this, adBottomWrap, R.layout.vaw_nend_video_native_banner_style,
				getResources().getBoolean(R.bool.video_ads_test_mode));

		nativeBannerAd.progressColor = onSetThemeColor();

		// The spot id and API key both come from resources, and loadAd is called after both are
		// set.
		nativeBannerAd.setAdId(Integer.valueOf(getResources().getInteger(R.integer.nend_video_native_playing_spot_id)));
		nativeBannerAd.setAdKey(getString(R.string.nend_video_native_playing_api_key));
		nativeBannerAd.loadAd();

		// ボタンを活性化しアニメーションをかけ、ディレイ時間を設定する
        playButtonController.startAnimations();
        // 問題のテキストを設定しアニメーションをかける
        questionController.start(quizModel.getCurrentAnswer().text);

        // This static flag is shared and is set here, before the video wrappers below are created.
        AdManager2.testMode = getResources().getBoolean(R.bool.video_ads_test_mode);

		// 中間広告動画の処理
        this.middleAdMap = getVideoAdMap("video_play_middle");
        mainAdWrapper = new VideoAdHelper(this);
        // Initialised with the middle map's main and sub ads. This activity is registered as load
        // listener on both units, and the shared closed and skipped listeners are attached.
        mainAdWrapper.init(middleAdMap.get("main"), middleAdMap.get("sub"), VideoAdHelper.AdMode.DEFAULT);
        mainAdWrapper.mainUnit.addLoadListener(this);
        mainAdWrapper.subUnit.addLoadListener(this);
        mainAdWrapper.setClosedListener(adEventListener);
        mainAdWrapper.setSkippedListener(adFrameListener);

        // 終了広告動画の処理
        this.lastAdMap = getVideoAdMap("video_play_last");

        String middleMainAd = middleAdMap.get("main");
        // A separate finish wrapper is built only when the middle main ad is non-null and differs
        // from the last main ad. A null middle main ad, or equal ones, makes the finish video
        // reuse mainAdWrapper.
        if (middleMainAd != null && !middleMainAd.equals(lastAdMap.get("main"))) {
            lastAdWrapper = new VideoAdHelper(this);
            lastAdWrapper.init(lastAdMap.get("main"), lastAdMap.get("sub"), VideoAdHelper.AdMode.DEFAULT);
            lastAdWrapper.mainUnit.addLoadListener(this);
            lastAdWrapper.subUnit.addLoadListener(this);
            lastAdWrapper.setClosedListener(adEventListener);
            lastAdWrapper.setSkippedListener(adFrameListener);
            useSameAdWrapper = false;
            AppLog.log("[use separate AdsWrappers] last ad is different from middle ad");
        } else {
            AppLog.log("[use common AdsWrapper] last ad is same as middle ad");
        }

        updateThemeColor(themeColor);

        // adxDefタグRec用バナーのプリロード
        if (needAdxRecBannerPreload()) {
            // Preloaded only when needAdxRecBannerPreload returns true.
            BannerDialogFragment.loadBannerAd(this);
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Clearing running is the only stop signal given to the typewriter before the field is
        // nulled.
        questionController.running = false;
        quizModel.answers2 = null;

        ImobileAdsManager.destroy();

		SiteTopAdLoader timerTask = this.timerTask;
		if (timerTask != null) {
			timerTask.release();
		}

		quizModel = null;
		questionText = null;
		playButtonController = null;
        questionController = null;
        gaugeView = null;
		// Dismissing a showing dialog before dropping the reference keeps it from outliving the
		// activity's window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		bannerAdManager = null;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the back key, super.onKeyDown is not called and the exit confirmation is shown
            // instead; other keys keep the default handling.
            quitDialogHelper.showExitConfirmDialog(new ExitDialogListener(this), getBannerAdValue("banner_play_300_200_quit_dialog"));
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public Class onSetResultClass() {
        // The result screen class used by launchResultActivity.
        return CustomResultActivity.class;
    }

    public boolean showVideoAtFinish() {

        // Returns false without playing when there is no network; otherwise it returns the
        // wrapper's play() result.
        if (!GameSettings.isNetworkAvailable(this)) {
            return false;
        }
        if (useSameAdWrapper) {
            // Bonus index 100 marks the finish video and 101 marks the middle one.
            mainAdWrapper.setBonusIndex(100);
            return mainAdWrapper.play();
        }
        lastAdWrapper.setBonusIndex(100);
        return lastAdWrapper.play();
    }

    public final boolean showVideoAtMiddle() {

        if (!GameSettings.isNetworkAvailable(this)) {
            return false;
        }
        mainAdWrapper.setBonusIndex(101);
        return mainAdWrapper.play();
    }

    public static void showConfirmPreviewDialog(PlayActivity2 activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            MotifDialogFragment2 alert = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            AlertDialogFragment.setHeaderTitle(alert, "\u96c6\u8a08\u5b8c\u4e86");
            // Offers two buttons, in the order "not check" then "check", with PlayViewCreator as
            // the callback.
            AlertDialogFragment.setMessage(alert, activity.getString(R.string._play_msg_turning_point_video_finish));
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._play_btn_truning_point_not_check),
                    activity.getString(R.string._play_btn_truning_point_check)});
            dialogCollection.dialogs.put("confirmPreviewDialog", alert);
            PlayViewCreator listener = new PlayViewCreator(activity);
            dialogCollection.callbacks.put("confirmPreviewDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "confirmPreviewDialog");
        }
    }

    public static void showFinishDialog(PlayActivity2 activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            MotifDialogFragment2 alert = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            AlertDialogFragment.setHeaderTitle(alert, "\u96c6\u8a08\u5b8c\u4e86");
            // A single button leads to the result screen, with PlayViewBinder as the callback.
            AlertDialogFragment.setMessage(alert, activity.getString(R.string._play_msg_end_point_video_finish));
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._play_btn_go_result)});
            dialogCollection.dialogs.put("finishDialog", alert);
            PlayViewBinder listener = new PlayViewBinder(activity);
            dialogCollection.callbacks.put("finishDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "finishDialog");
        }
    }

    public ResultData createQuizModel() {
        // The question data is loaded from the JSON file named in resources.
        String jsonFileName = getString(R.string.json_file_name);
        return new ResultData(jsonFileName, getResources());
    }

    public static Boolean showProgressDialog(PlayActivity2 activity, String message) {
        ProgressDialog progressDialog = activity.progressDialog;
        Boolean shown;
        // When a progress dialog is already showing, it returns false and leaves that dialog in
        // place. Otherwise it replaces the field with a new non-cancelable dialog and returns
        // true.
        if (progressDialog != null && progressDialog.isShowing()) {
            shown = false;
        } else {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(message);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            shown = true;
        }
        return shown;
    }

    /**
     * Mirrors showEndPointVideoDialog but uses middleAdMap, the mid-tally title and
     * PlayMotifCallback as the callback.
     */
    public static void showTurningPointVideoDialog(PlayActivity2 activity) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            String message;
            if (activity.isVideoEnabled()) {
                message = activity.getString(R.string._play_msg_turning_point_video);
                HashMap<String, String> middleAdMap = activity.middleAdMap;
                if (middleAdMap != null && middleAdMap.get("main") != null) {
                    String mainAd = activity.middleAdMap.get("main");
                    // adx / admob の場合はスキップに関する注意書きを追加する
                    if (mainAd != null && (mainAd.contains("adx") || mainAd.contains("admob"))) {
                        message = StringUtil.newBuilderWith(message)
                                .append(activity.getString(R.string._play_msg_notes_skipped)).toString();
                    }
                }
            } else {
                message = activity.getString(R.string._play_msg_turning_point_video_no_internet);
            }
            MotifDialogFragment2 alert = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            AlertDialogFragment.setHeaderTitle(alert, "\u4e2d\u9593\u96c6\u8a08");
            AlertDialogFragment.setMessage(alert, message);
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._common_btn_ok)});
            dialogCollection.dialogs.put("turningPointVideoDialog", alert);
            PlayMotifCallback listener = new PlayMotifCallback(activity);
            dialogCollection.callbacks.put("turningPointVideoDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "turningPointVideoDialog");
        }
    }

    public void launchResultActivity() {

    	String titleText;
		// The score percent is used both for the title text and for the "percent" extra.
		int percent = quizModel.calculateScore();

		// Only result types 0, 3 and 4 get a rank message; all other types send an empty "detail"
		// extra.
		switch (resultType) {
			case 0:
			case 3:
			case 4:
				titleText = quizModel.getRankMessage(percent);
				break;
			default:
				titleText = "";
				break;
		}

		Intent intent = new Intent(this, onSetResultClass());
        intent.putExtra("details", quizModel.details);
        intent.putExtra("selectedRates", quizModel.getAnswerNumbers());

        intent.putExtra("mainMode", true);
        intent.putExtra("percent", percent);
        intent.putExtra("detail", titleText);

        // Hook for adding more extras; its return value is ignored here.
        onAppendResultIntentParams(intent);

        if (canReplaceTargetName) {
            intent.putExtra("replaceName", replaceName);
        }
        startActivity(intent);
        // The activity finishes one second after starting the result screen.
        finishActivityWithDelay(this, 1000);
    }

	/**
	 * プレイ回数を設定する<br>
	 * デフォルトはroundCount = 2
	 *
	 * @param roundCount プレイ回数
	 */
	public void setRoundCount(int roundCount) {
		// Only has an effect before onCreate reads roundCount.
		this.roundCount = roundCount;
	}

    public static void showQuitDialog(PlayActivity2 activity) {
        // Shows the same exit confirmation as the back key.
        activity.quitDialogHelper.showExitConfirmDialog(new ExitDialogListener(activity), activity.getBannerAdValue("banner_play_300_200_quit_dialog"));
    }

    public void setTitleMotif(ImageView view) {
        view.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.title_motif, null));
    }

    public static void showPlayIntroDialog(PlayActivity2 activity, int page) {
        DialogCollection dialogCollection = activity.getDialogCollection();
        if (dialogCollection != null) {
            // Pages 0, 1 and 2 map to the three how-to messages, and any other page gets an empty
            // message. The header shows page + 1 of 3, and MotifViewCreator receives the page.
            String message = page != 0
                    ? page != 1 ? page != 2 ? "" : activity.getString(R.string._play_msg_howto3)
                    : activity.getString(R.string._play_msg_howto2) : activity.getString(R.string._play_msg_howto1);
            MotifDialogFragment2 alert = new MotifDialogFragment2();
            DialogUnitFragment.setThemeColor(alert, activity.themeColor);
            AlertDialogFragment.setHeaderTitle(alert, String.format("\u521d\u56de\u30d2\u30f3\u30c8\uff08%s/3\uff09", String.valueOf(page + 1)));
            AlertDialogFragment.setMessage(alert, message);
            AlertDialogFragment.setButtonTexts(alert, new String[]{activity.getString(R.string._common_btn_ok)});
            dialogCollection.dialogs.put("playIntroDialog", alert);
            MotifViewCreator listener = new MotifViewCreator(activity, page);
            dialogCollection.callbacks.put("playIntroDialog", listener);
            alert.show(activity.getSupportFragmentManager(), "playIntroDialog");
        }
    }

    public Intent onAppendResultIntentParams(Intent intent) {
        // Returns the intent unchanged.
        return intent;
    }
}
