/*
 * Runs a timed image puzzle screen and its local or online best-time records. onCreate wires the
 * header, the buttons, the cached share layout, preferences, video and banner ads, and the
 * PuzzleDialogs helper. The board is built only on the first window focus, which then shows the
 * how-to dialog. Listener classes drive the game through the static methods, which take the
 * activity as their first argument: most stop the game and open a dialog, and the rest read or
 * write shared fields such as mode, record, timeParts, isNewBest, userName, passCode and the
 * fetched rank arrays. A finished game either stores its time in preferences or posts it to the
 * ranking server, and fetched rankings are rendered into scrolling views.
 */
package net.dalterel.pstemp.activities.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import net.dalterel.labeledview.LabeledTextViewButton;
import net.dalterel.pstemp.activities.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdFrameListenerImpl;
import unnamed.AdManager2;
import unnamed.AppPreferences;
import unnamed.BaseDialog;
import unnamed.ButtonDialog;
import unnamed.ColorUtils;
import unnamed.ConfirmDialog;
import unnamed.ConfirmDismissListener;
import unnamed.CourseClickListener;
import unnamed.DialogCancelListener;
import unnamed.DialogController;
import unnamed.DialogParams;
import unnamed.DialogUnitFragment;
import unnamed.ExitListener;
import unnamed.GameSettings;
import unnamed.HeaderHomeClickListener;
import unnamed.HeaderRankClickListener;
import unnamed.ImobileBannerFactory;
import unnamed.LoginCallback;
import unnamed.MonthlyRankCallback;
import unnamed.NameChangeDialogListener;
import unnamed.NendNativeAdHolder;
import unnamed.ProgressTaskListener;
import unnamed.PuzzleClickListener;
import unnamed.PuzzleClickListener2;
import unnamed.PuzzleDialogCallback;
import unnamed.PuzzleDialogClickListener;
import unnamed.PuzzleDialogClickListener2;
import unnamed.PuzzleDialogHandler;
import unnamed.PuzzleDialogListener;
import unnamed.PuzzleDialogListener2;
import unnamed.PuzzleDialogs;
import unnamed.PuzzleGame;
import unnamed.PuzzleLoginClickListener;
import unnamed.PuzzleTickListener;
import unnamed.QuitListener;
import unnamed.RankAllCallback;
import unnamed.RecordCallback;
import unnamed.RestartClickListener;
import unnamed.RestartListener;
import unnamed.SaveRecordListener;
import unnamed.SingleFormDialog;
import unnamed.StartListener;
import unnamed.StopListener;
import unnamed.StringUtil;
import unnamed.UpUserCallback;
import unnamed.VideoAdHelper;
import unnamed.VideoAdsCloseHandler;
import unnamed.ViewUtils;

public class PuzzleActivity extends BaseActivity {
    /**
     * Preference keys: the two best-time keys hold milliseconds, where 0 means no best yet, and an
     * empty user name makes buildHeader drop the ranking icon.
     */
    private static final String PREF_KEY_BEST_TIME_LOCAL = "BestTimeLocal";
    private static final String PREF_KEY_BEST_TIME_GLOBAL = "BestTimeGlobal";
    private static final String PREF_KEY_USER_NAME = "userName";

    /**
     * Select where a finished time is stored and which dialog follows it; any other value falls
     * into the default branches below.
     */
    private static final int MODE_LOCAL = 0;
    private static final int MODE_GLOBAL = 1;

    /**
     * Set once the board has been built in onWindowFocusChanged, so later focus changes do not
     * build a second board.
     */
    public boolean attached = false;
    public PuzzleDialogs dialogs;

    public int mode = MODE_LOCAL;
    /**
     * Finished time in milliseconds; isNewRecord compares it with the stored best, and saveRecord
     * writes or posts it.
     */
    public long record;
    /**
     * Minutes, seconds and hundredths of the last finish, read by showClearDialog through
     * formatTimeParts.
     */
    public long[] timeParts = {0L, 0L, 0L};
    /**
     * Boxed flag read by showClearDialog to decide whether the clear message gets the best-time
     * prefix.
     */
    public Boolean isNewBest = false;

    public PuzzleGame game;
    public View restartButton;
    public View stopButton;
    public TextView timerText;
    public TextView bestTimeText;
    public LinearLayout tableParent;
    public LinearLayout holdingParent;
    public ProgressDialog progressDialog;

    public LinearLayout shareLayout;
    public LinearLayout bannerArea;
    public TextView timeText;

    // web
    public GameSettings rankRequest;
    public GameSettings myRankRequest;
    public GameSettings recordRequest;
    public GameSettings newUserRequest;
    public GameSettings upUserRequest;
    /**
     * Each format takes the host as its first %s; the rank formats then take the app name, and the
     * myrank format also takes the URI-encoded user name.
     */
    public String rankAllUrlFormat = "%s/logopuzzle/rank/all/%s";
    public String rankMonthlyUrlFormat = "%s/logopuzzle/rank/monthly/%s";
    public String rankMyUrlFormat = "%s/logopuzzle/rank/myrank/%s/%s";
    public String newUserUrlFormat = "%s/logopuzzle/new-user";
    public String upUserUrlFormat = "%s/logopuzzle/up-user";
    public String upRecordUrlFormat = "%s/logopuzzle/up-record";
    /**
     * Filled through setMonthlyRanks and setAllRanks and read back through their getters.
     */
    public JSONArray monthlyRanks;
    public JSONArray allRanks;
    public AppPreferences prefs;
    public String userName;
    /**
     * Sent with userName when posting a record; buildPassCode produces it as a six-digit string.
     */
    public String passCode;
    /**
     * 0 for the all-time ranking and 1 for the monthly one, set before the request so that
     * getRankType tells which list the shared response handler received.
     */
    public int rankType = 0;

    // video ad
    public VideoAdHelper videoAd;

    /**
     * Handlers built at field initialisation, each holding this activity; both ranking requests
     * share rankAllCallback.
     */
    public ConfirmDialog.DialogListener confirmDialogListener = new PuzzleDialogHandler(this);
    public GameSettings.TaskCallback rankAllHandler = new ProgressTaskListener(this);
    public GameSettings.StringListener rankAllCallback = new RankAllCallback(this);
    public GameSettings.StringListener myRankCallback = new MonthlyRankCallback(this);
    public GameSettings.StringListener recordCallback = new RecordCallback(this);

    // video adManager
    public AdManager2.AdEventListener adListener = new VideoAdsCloseHandler(this);

    // ad frame
    public AdManager2.AdFrameEventListener adFrameListener = new AdFrameListenerImpl(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        // The course and home header buttons get separate listener objects, both bound to this
        // activity.
        PuzzleClickListener headerListener = new PuzzleClickListener(this);
        ((LabeledTextViewButton) findViewById(R.id.labeledButtonHeaderCourse)).setOnClickListener(headerListener);
        ((LabeledTextViewButton) findViewById(R.id.labeledButtonHeaderHome)).setOnClickListener(new CourseClickListener(this));

        ViewUtils.setBackgroundColorCompat(findViewById(R.id.llHeader), onSetThemeColor());

        restartButton = findViewById(R.id.btnRestart);
        stopButton = findViewById(R.id.btnStop);
        // Each button gets its own drawable from a separate call to
        // createThemeColorReverseButtonDrawable.
        ViewUtils.setBackgroundDrawable(restartButton, createThemeColorReverseButtonDrawable());
        ViewUtils.setBackgroundDrawable(stopButton, createThemeColorReverseButtonDrawable());


        tableParent = (LinearLayout) findViewById(R.id.tableParent);
        holdingParent = (LinearLayout) findViewById(R.id.holdingParent);
        timerText = (TextView) findViewById(R.id.tvTimer);
        bestTimeText = (TextView) findViewById(R.id.tvBestTime);

        // タイマーを初期化
        timerText.setText("00:00.00");

        // Both bitmaps are decoded once here and handed to the game, which keeps the colour and
        // grey versions of the motif.
        Bitmap motif = BitmapFactory.decodeResource(this.getResources(), R.drawable.title_motif);
        Bitmap motifGray = BitmapFactory.decodeResource(this.getResources(), R.drawable.title_motif_gray);
        game = new PuzzleGame(this, motif, motifGray);


        // Inflated once with no parent and kept, so the share dialog can reuse its time text and
        // banner area through getShareLayout, getTimeText and getBannerArea.
        shareLayout = (LinearLayout) getLayoutInflater().inflate(R.layout._dialog_puzzle_share, null);
        timeText = (TextView) shareLayout.findViewById(R.id._time);
        bannerArea = (LinearLayout) shareLayout.findViewById(R.id._bannerArea);
        timeText.setTextColor(onSetThemeColor());
        TextView label = (TextView) shareLayout.findViewById(R.id.tvLabel);
        label.setTextColor(onSetThemeColor());

        prefs = new AppPreferences(this, "LogoPuzzle");

        // The local key is read because mode starts as MODE_LOCAL; a missing value gives 0, which
        // the label shows as zeros.
        long bestTime = prefs.preferences.getLong(PREF_KEY_BEST_TIME_LOCAL, 0);
        updateBestTimeLabel(bestTime);

        HashMap<String, String> map = getVideoAdMap("video_puzzle");
        // The static test flag is set before the helper is built, so the units created by init can
        // see it.
        AdManager2.testMode = getResources().getBoolean(R.bool.video_ads_test_mode);
        videoAd = new VideoAdHelper(this);
        videoAd.init(
                map.get("main"),
                map.get("sub"),
                VideoAdHelper.AdMode.DEFAULT
        );

        // This activity listens for loads on both the main and the sub unit.
        videoAd.mainUnit.addLoadListener(this);
        videoAd.subUnit.addLoadListener(this);

        videoAd.setClosedListener(adListener);
        videoAd.setSkippedListener(adFrameListener);

        // bottom banner
        ViewGroup adBottomArea = (ViewGroup) findViewById(R.id.adBottomArea);
        // The same test-mode resource flag drives the bottom native ad, whose progress colour
        // follows the theme.
        NendNativeAdHolder nend = new NendNativeAdHolder(this, adBottomArea, R.layout.vaw_nend_video_native_banner_style, getResources().getBoolean(R.bool.video_ads_test_mode));
        nend.progressColor = this.onSetThemeColor();
        nend.setAdId(Integer.valueOf(getResources().getInteger(R.integer.nend_video_native_puzzle_spot_id)));
        nend.setAdKey(getString(R.string.nend_video_native_puzzle_api_key));
        nend.loadAd();

        // init ADG banner
        getADGManager().createAndTrack(getString(R.string.adg_dialog_banner_300_250_1));

        // Built last, so every dialog callback depends on onCreate having finished.
        dialogs = new PuzzleDialogs(this, onSetThemeColor());
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy, the game's timer and references are released so the bitmaps and
        // views can be freed.
        super.onDestroy();

        // stop the tick timer and release the game's references
        PuzzleGame game = this.game;
        ScheduledFuture future = game.scheduledFutureTimer;
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts a tick that is running at this moment.
            game.scheduledFutureTimer.cancel(true);
        }
        ScheduledExecutorService executor = game.scheduler;
        if (executor != null) {
            // shutdown accepts no new tasks, while ticks already queued may still run.
            executor.shutdown();
        }
        game.activity = null;
        game.scheduler = null;
        game.previewBitmap = null;
        game.imageFrame = null;
        game.puzzleGrid = null;
        game.tiles = null;
        game.sourceBitmap = null;
        game.scheduledFutureTimer = null;
        game.timer = null;
        game.touchListener = null;
        // game is null from here on: onPause and onRestart check for this, but the static
        // callbacks dereference activity.game directly and must not run after destruction.
        this.game = null;

        tableParent = null;
        holdingParent = null;
        timerText = null;
        bestTimeText = null;
        restartButton = null;
        stopButton = null;
        progressDialog = null;

        shareLayout = null;
        bannerArea = null;
        timeText = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the clock and asks through the abort dialog; returning false without calling
        // super skips the default back handling, so leaving depends on that dialog's listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            game.stop();
            dialogs.showAbort(new ExitListener(this));
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against a call after onDestroy has cleared game.
        if (game != null) {
            game.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes the clock only when the game's flags show it running and not paused.
        if (game != null && game.running && !game.paused) {
            game.start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // set board parent
        if (hasFocus && !attached) {
            // 3 columns by 6 rows; 18 remaining tiles matches 3 × 6.
            game.cols = 3;
            game.rows = 6;
            game.remainingTiles = 18;
            // The image frame goes into tableParent and the puzzle grid into holdingParent, each
            // built by the game with its parent passed in.
            FrameLayout gameBoard = game.createImageFrame(tableParent);
            tableParent.addView(gameBoard);

            LinearLayout holding = game.createPuzzleGrid(holdingParent);
            holdingParent.addView(holding);

            // tick
            PuzzleTickListener tickListener = new PuzzleTickListener(this);
            // The game is reset before its Stopwatch, an inner class of PuzzleGame, is created
            // with the tick listener that updates this activity.
            game.reset();
            game.timer = game.new Stopwatch(tickListener);

            // restart
            restartButton.setOnClickListener(new RestartClickListener(this));

            // stop
            stopButton.setOnClickListener(new PuzzleClickListener2(this));

            // Set before the how-to dialog opens, because closing that dialog hands focus back to
            // the window and would otherwise build the board again.
            attached = true;

            // how to
            dialogs.showHowTo(new StartListener(this));
        }
    }


    //----------------------
    // dialog callback
    //----------------------

    // ゲーム中断
    public static void showAbort(PuzzleActivity activity) {
        // Same stop-then-ask sequence as the back key in onKeyDown.
        activity.game.stop();
        activity.dialogs.showAbort(new ExitListener(activity));
    }

    // タイムアウト
    public static void showTimeoutDialog(PuzzleActivity activity) {
        DialogController controller = activity.dialogs;
        ConfirmDismissListener listener = new ConfirmDismissListener(activity);
        // When the controller is already busy with a dialog, nothing is shown; otherwise the flag
        // is set before the one-button timeout dialog opens.
        if (!controller.busy) {
            controller.busy = true;
            ButtonDialog dialog = new ButtonDialog(controller.activity);
            DialogParams config = new DialogParams();
            config.title = "時間切れ";
            config.subtitle = controller.activity.getString(R.string._puzzle_timeout_text);
            config.labels = new String[]{"OK"};
            config.textColor = controller.themeColor;
            dialog.showSingleMotifDialog(listener, config, new DialogCancelListener(controller));
        }
    }

    // 一時停止
    public static void stopGame(PuzzleActivity activity) {
        // The clock stops before the pause dialog opens, so paused time is not counted.
        activity.game.stop();
        activity.dialogs.showPause(new StopListener(activity));
    }

    public static void restartGame(PuzzleActivity activity) {
        // Restart and quit follow the same order as pause: stop the clock first, then show the
        // dialog.
        activity.game.stop();
        activity.dialogs.showRestart(new RestartListener(activity));
    }

    public static void showQuitConfirm(PuzzleActivity activity) {
        activity.game.stop();
        activity.dialogs.showQuit(new QuitListener(activity));
    }

    // ゲーム終了
    public static void onGameFinished(PuzzleActivity activity) {
        // MODE_LOCAL leads to the training dialog and MODE_GLOBAL to the national challenge
        // dialog; any other mode shows nothing.
        switch (activity.mode) {
            case MODE_LOCAL:
                // ローカル再生
                activity.dialogs.showStartTraining(new PuzzleDialogClickListener2(activity));
                break;
            case MODE_GLOBAL:
                // 公式再生
                activity.dialogs.showNationalChallenge(new PuzzleDialogListener2(activity), new PuzzleDialogCallback(activity));
                break;
        }
    }

    // 全国ランキングリクエスト
    public static boolean requestAllRanks(PuzzleActivity activity) {
        // rankType is updated even when requestRanking returns false because the device is
        // offline.
        activity.rankType = 0;
        return activity.requestRanking(activity.rankAllUrlFormat);
    }

    // 月間ランキングリクエスト
    public static boolean requestMonthlyRanks(PuzzleActivity activity) {
        activity.rankType = 1;
        return activity.requestRanking(activity.rankMonthlyUrlFormat);
    }

    public static boolean isNewRecord(PuzzleActivity activity) {
        // A prevBest of 0 means nothing has been stored yet, so any time counts as new. For
        // example, a stored 65230 ms and a record of 64980 ms give true, and equal times give
        // false. An unknown mode reads 0 and so always gives true.
        long prevBest;
        switch (activity.mode) {
            case MODE_LOCAL:
                prevBest = activity.prefs.preferences.getLong(PREF_KEY_BEST_TIME_LOCAL, 0);
                break;
            case MODE_GLOBAL:
                prevBest = activity.prefs.preferences.getLong(PREF_KEY_BEST_TIME_GLOBAL, 0);
                break;
            default:
                prevBest = 0L;
        }
        return 0 == prevBest || activity.record < prevBest;
    }

    // 記録を保存して、ベスト記録を書き換え
    public static void saveRecord(PuzzleActivity activity) {
        boolean isSaved = false;

        switch (activity.mode) {
            case MODE_LOCAL:
                // The local branch writes the preference unconditionally, without comparing
                // against the old best.
                activity.prefs.saveLong(PREF_KEY_BEST_TIME_LOCAL, activity.record);
                isSaved = true;
                break;
            case MODE_GLOBAL:
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("appname", activity.getString(R.string.package_app_name));
                map.put("name", activity.userName);
                map.put("pass", activity.passCode);
                // The record is sent as a decimal string of milliseconds, together with the app
                // name, the user name and the pass code.
                map.put("record", "" + activity.record);
                activity.recordRequest = new GameSettings(activity.recordCallback, String.format(activity.upRecordUrlFormat, "https://puzzle-api.example"), 1);
                activity.recordRequest.buildQuery(map);
                // When offline the request is built but never executed, so isSaved stays false and
                // the save-error dialog opens instead of the label update. Nothing in this method
                // writes the global best-time key.
                if (GameSettings.isNetworkAvailable(activity)) {
                    Log.d("callPostRecord", "レコード保存呼び出し");
                    activity.recordRequest.execute();
                    isSaved = true;
                }
                break;
            default:
                isSaved = true;
        }
        // 公式記録の送信ができなかった場合
        if (MODE_GLOBAL == activity.mode && !isSaved) {
            activity.dialogs.showSaveError(new SaveRecordListener(activity));
        } else {
            // Reached in local mode, for unknown modes, or once the global request has been
            // dispatched; the label shows the new record without waiting for the server reply.
            activity.updateBestTimeLabel(activity.record);
        }
    }

    public static void showConfirmDialog(PuzzleActivity activity) {
        // The dialog is stored in the inherited currntShowingDialog field before show is called.
        activity.currntShowingDialog = activity.createConfirmDialog(activity.confirmDialogListener);
        activity.currntShowingDialog.show();
    }

    // ゲームクリア
    public static void showClearDialog(PuzzleActivity activity) {
        PuzzleDialogs dialogs = activity.dialogs;
        PuzzleDialogClickListener listener = new PuzzleDialogClickListener(activity);
        // For example, timeParts {1, 5, 7} formats as "01:05.07", which fills the format slot in
        // the clear text.
        String formatted = activity.formatTimeParts(
                activity.timeParts[0],
                activity.timeParts[1],
                activity.timeParts[2]
        );
        String message = String.format(activity.getString(R.string._puzzle_clear_text), formatted);

        // ベストタイムを更新した場合
        if (activity.isNewBest) {
            message = activity.getString(R.string._puzzle_clear_best_prefix) + message;
            // Video is treated as unavailable when the main unit id is "none" or when the
            // video-point stage has reached the number of breakPoints.
            boolean videoUnavailable = activity.getString(R.string.video_puzzle_main).equals("none")
                    || activity.getVideoPointInstance().getStage() == activity.getVideoPointInstance().breakPoints.length;
            // The video invitation is appended only for a new global best while a video is
            // available and the network is up.
            if (!videoUnavailable && MODE_GLOBAL == activity.mode && GameSettings.isNetworkAvailable(activity)) {
                message = StringUtil.newBuilderWith(message).append(activity.getString(R.string._puzzle_clear_best_video_text)).toString();
            }
        }
        dialogs.showClear(listener, message);
    }

    // 動画広告表示
    public final boolean showVideoAd() {
        boolean result = false;
        // Returns true only when the network is up and play reports that a video started.
        if (GameSettings.isNetworkAvailable(this)) {
            if (videoAd.play()) {
                result = true;
            }
        }
        return result;
    }

    public final boolean callMyRank() {
        boolean result = false;
        if (GameSettings.isNetworkAvailable(this)) {
            // Only this URL encodes the user name, because it becomes a path segment; the request
            // is created only when the device is online.
            String tempUrl = String.format(rankMyUrlFormat, "https://puzzle-api.example", getString(R.string.package_app_name), Uri.encode(userName));
            myRankRequest = new GameSettings(myRankCallback, tempUrl, 0);
            myRankRequest.execute();
            result = true;
        }
        return result;
    }

    public final boolean requestRanking(String urlFormat) {
        // Unlike callMyRank, the request object is built and stored before the network check, so
        // getRankRequest returns it even when nothing was sent.
        rankRequest = new GameSettings(rankAllCallback, String.format(urlFormat, "https://puzzle-api.example", getString(R.string.package_app_name)), 0);
        if (GameSettings.isNetworkAvailable(this)) {
            rankRequest.execute();
            return true;
        }
        return false;
    }

    public static void showRenameDialog(PuzzleActivity activity) {
        PuzzleDialogs dialogs = activity.dialogs;
        NameChangeDialogListener handler = new NameChangeDialogListener(activity);
        String currentName = activity.prefs.preferences.getString(PREF_KEY_USER_NAME, "");
        // Allowed name length, from 2 to 12, passed to the form as its sizes.
        int[] lengthRange = {2, 12};
        String message = dialogs.activity.getString(R.string._puzzle_msg_rename);
        boolean online;
        // When offline the subtitle becomes the no-connection text and the second button is hidden
        // through the visibility array.
        if (!ColorUtils.isNetworkAvailable(dialogs.activity.getApplicationContext())) {
            message = dialogs.activity.getString(R.string._common_text_no_internet_connect);
            online = false;
        } else {
            online = true;
        }
        // A new form dialog is stored on the dialogs helper each time, replacing any earlier one.
        dialogs.formDialog = new SingleFormDialog(dialogs.activity);
        SingleFormDialog.FormParams config = dialogs.formDialog.new FormParams();
        config.title = "お名前編集";
        config.subtitle = message;
        config.labels = new String[]{"キャンセル", "変更"};
        config.visibility = new boolean[]{true, online};
        config.textColor = dialogs.themeColor;
        config.fieldTitle = "お名前・ニックネーム";
        config.sizes = lengthRange;
        // The saved name appears only as a hint, so the field starts empty.
        config.hint = currentName;
        dialogs.formDialog.showForm(handler, config, new DialogCancelListener(dialogs));
    }

    public static void showSaveDialog(PuzzleActivity activity) {
        // share
        activity.dialogs.showShare(new PuzzleDialogListener(activity), new ImobileBannerFactory(activity));
    }

    public static void showUserNameDialog(PuzzleActivity activity) {
        PuzzleDialogs dialogs = activity.dialogs;
        PuzzleLoginClickListener handler = new PuzzleLoginClickListener(activity);
        // Same 2–12 length range and offline handling as showRenameDialog, but there is no hint
        // and the second label is the register button.
        int[] lengthRange = {2, 12};
        String message = dialogs.activity.getString(R.string._puzzle_msg_user_name);
        boolean online;
        if (!ColorUtils.isNetworkAvailable(dialogs.activity.getApplicationContext())) {
            message = dialogs.activity.getString(R.string._common_text_no_internet_connect);
            online = false;
        } else {
            online = true;
        }
        dialogs.formDialog = new SingleFormDialog(dialogs.activity);
        SingleFormDialog.FormParams config = dialogs.formDialog.new FormParams();
        config.title = "自分のお名前";
        config.subtitle = message;
        config.labels = new String[]{"キャンセル", "登録"};
        config.visibility = new boolean[]{true, online};
        config.textColor = dialogs.themeColor;
        config.fieldTitle = "お名前・ニックネーム";
        config.sizes = lengthRange;
        dialogs.formDialog.showForm(handler, config, new DialogCancelListener(dialogs));
    }

    public static String buildShareText(PuzzleActivity activity, String time) {
        // Builds the bracketed app name, then the store URL, then the time sentence and hashtags;
        // for example, time "01:05.07" ends up inside the closing sentence.
        String url = activity.getGooglePlayURL();
        StringBuilder header = StringUtil.newBuilderWith("「");
        header.append(activity.getString(com.socdm.d.adgeneration.R.string.app_name));
        header.append("」");
        header.append(url);
        return StringUtil.appendThreeStrings(header, " ロゴパズルのタイムは", time, "です #Quizlandの診断 #ロゴパズル");
    }

    public static ViewGroup buildMyRankCard(PuzzleActivity activity, JSONArray myRank) {
        String summary = activity.getString(R.string._puzzle_text_rank_label);
        String sub = activity.getString(R.string._puzzle_text_no_rank_data);
        // ランク情報を取得し設定
        if (myRank != null && 0 != myRank.length()) {
            try {
                JSONObject result = myRank.getJSONObject(0);
                // summary is assigned before rank is parsed, so a JSONException on "rank" leaves
                // the new summary next to the default sub text.
                summary = activity.userName + "さん BEST " + activity.formatMillis(result.getLong("record"));
                sub = activity.getString(R.string._puzzle_text_rank_prefix) + result.getInt("rank") + activity.getString(R.string._puzzle_text_rank_unit);
            } catch (JSONException jse) {
                // nop
            }
        }
        // A fresh share layout is inflated on each call, separate from the one cached in onCreate,
        // and gets its own banner.
        LinearLayout shareLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout._dialog_puzzle_share, null);
        TextView label_share = (TextView) shareLayout.findViewById(R.id.tvLabel);
        TextView time = (TextView) shareLayout.findViewById(R.id._time);
        ViewGroup bannerArea = (ViewGroup) shareLayout.findViewById(R.id._bannerArea);
        label_share.setTextColor(activity.onSetThemeColor());
        time.setTextColor(activity.onSetThemeColor());
        label_share.setText(summary);
        time.setText(sub);
        activity.addImobileBanner(bannerArea, activity.getImobileBannerId());
        return shareLayout;
    }

    // 新規ユーザー登録
    public final boolean callNewUser(HashMap<String, String> map, DialogUnitFragment next) {
        LoginCallback adCb = new LoginCallback(this, next);
        // The query is built from the map before the network check; when offline the method
        // returns false and the callback, which holds next, is never triggered.
        newUserRequest = new GameSettings(adCb,
                String.format(newUserUrlFormat,
                        "https://puzzle-api.example"),
                1);
        newUserRequest.buildQuery(map);
        if (GameSettings.isNetworkAvailable(this)) {
            newUserRequest.execute();
            return true;
        } else {
            return false;
        }
    }

    // ユーザー情報の更新
    public final boolean callUpUser(HashMap<String, String> map, DialogUnitFragment next) {
        // Same flow as callNewUser, using the up-user URL and an UpUserCallback.
        UpUserCallback adCb = new UpUserCallback(this, next);
        upUserRequest = new GameSettings(adCb,
                String.format(upUserUrlFormat,
                        "https://puzzle-api.example"),
                1);
        upUserRequest.buildQuery(map);
        if (GameSettings.isNetworkAvailable(this)) {
            upUserRequest.execute();
            return true;
        } else {
            return false;
        }
    }

    public final ViewGroup buildRankView(JSONArray ranks) {
        JSONObject currentRank = null;
        LinearLayout shrMainView = new LinearLayout(this);
        ScrollView shrScrollView = new ScrollView(this);
        LinearLayout shrCustomView = new LinearLayout(this);
        shrMainView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list is held in a 200 dp high scroll area tinted with the theme colour at alpha 25,
        // so long rankings scroll inside a fixed box.
        shrScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) convertDp2Px(200, this)));
        shrCustomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewUtils.setBackgroundColorCompat(shrMainView, Color.WHITE);
        ViewUtils.setBackgroundColorCompat(shrScrollView, ColorUtils.withAlpha(onSetThemeColor(), 25));
        shrScrollView.setVerticalFadingEdgeEnabled(true);
        shrScrollView.setFadingEdgeLength(20);
        shrMainView.setOrientation(LinearLayout.VERTICAL);
        shrCustomView.setOrientation(LinearLayout.VERTICAL);
        int len = ranks.length();
        // Rank only changes when the record differs from the previous row, and then it jumps to i
        // + 1: records 50000, 50000 and 51000 give ranks 1, 1 and 3.
        int rank = 1;
        for (int i = 0; i < len; i++) {
            String rankedName;
            long record;
            try {
                currentRank = ranks.getJSONObject(i);
                rankedName = currentRank.getString("name");
                record = currentRank.getLong("record");
                // An empty name is replaced with a fixed placeholder label so the row is never
                // blank.
                if (rankedName.equals("")) {
                    rankedName = "@表示できない文字名";
                }
                // 同タイムは同順位
                if (0 < i) {
                    JSONObject pastRank = ranks.getJSONObject(i - 1);
                    long pastRecord = pastRank.getLong("record");
                    if (record != pastRecord) {
                        rank = i + 1;
                    }
                }
            } catch (JSONException jse) {
                // A malformed entry anywhere returns null for the whole view, and rows built
                // before it are discarded, so callers must handle null. An empty array gives an
                // empty scroll area.
                return null;
            }
            LinearLayout customView = (LinearLayout) getLayoutInflater().inflate(R.layout._dialog_puzzle_rank_row_l, null);
            TextView rankView = (TextView) customView.findViewById(R.id.tvRankNo);
            TextView nameView = (TextView) customView.findViewById(R.id.tvRankedUser);
            TextView timeView = (TextView) customView.findViewById(R.id.tvRankedTime);
            rankView.setTextColor(onSetThemeColor());
            nameView.setTextColor(onSetThemeColor());
            timeView.setTextColor(onSetThemeColor());
            rankView.setText(rank + "位");
            nameView.setText(rankedName);
            timeView.setText(formatMillis(record));
            shrCustomView.addView(customView);
        }
        shrScrollView.addView(shrCustomView);
        shrMainView.addView(shrScrollView);
        return shrMainView;
    }

    public final void updateBestTimeLabel(long bestTime) {
        // Any mode other than 0 or 1 leaves the label empty, so only the time is shown.
        String modeLabel = "";
        switch (mode) {
            case MODE_LOCAL:
                modeLabel = "記録";
                break;
            case MODE_GLOBAL:
                modeLabel = "公式記録";
        }
        // A best time of 0 means no record and shows zeros; otherwise, for example, 65230 ms in
        // local mode becomes the local label followed by " 01:05.23".
        if (0 == bestTime) {
            bestTimeText.setText(modeLabel + " 00:00.00");
        } else {
            StringBuilder builder = StringUtil.newBuilderStrings(modeLabel, " ");
            String formatted = formatMillis(bestTime);
            bestTimeText.setText(builder.append(formatted).toString());
        }
    }

    public final String buildPassCode() {
        // With bounds 100000 and 999999 from the base class helper, the code always has six
        // digits.
        int code = getRandomInt(100000, 999999);
        return StringUtil.newBuilderWith("").append(code).toString();
    }

    public ViewGroup buildHeader(String title, BaseDialog dialog) {
        LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout._dialog_puzzle_header, null);
        ViewUtils.setBackgroundColorCompat(header, onSetThemeColor());
        TextView titleView = (TextView) header.findViewById(R.id.tvHeaderTitle);
        titleView.setText(title);
        TextView leftIc = (TextView) header.findViewById(R.id.headerLeftIc);
        leftIc.setText(R.string.fa_home);
        TextView rightIc = (TextView) header.findViewById(R.id.headerRightIc);
        rightIc.setText(R.string.fa_gear);
        // Without a dialog, everything in both icon parents is removed; with one, the home icon
        // always works, and the ranking icon is removed while no user name is saved.
        if (null == dialog) {
            ((ViewGroup) leftIc.getParent()).removeAllViews();
            ((ViewGroup) rightIc.getParent()).removeAllViews();
        } else {
            leftIc.setOnClickListener(new HeaderHomeClickListener(this, dialog));
            if ("".equals(prefs.preferences.getString(PREF_KEY_USER_NAME, ""))) {
                ((ViewGroup) rightIc.getParent()).removeAllViews();
            } else {
                rightIc.setOnClickListener(new HeaderRankClickListener(this, dialog));
            }
        }
        return header;
    }

    /**
     * 外部アプリと共有
     */
    public final void launchShareIntent(String text) {
        // Sends plain text straight to startActivity without a chooser; when no app handles
        // ACTION_SEND, Android throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }

    public final String formatTimeParts(long min, long sec, long ms) {
        // Each part is zero-padded to two digits, and values above 99 simply widen the field.
        return String.format("%1$02d:%2$02d.%3$02d", min, sec, ms);
    }

    public final String formatMillis(long millis) {
        // 65237 ms gives sec 65 and ms 237, which becomes "01:05.23"; the last millisecond digit
        // is dropped, not rounded.
        long sec = millis / 1000;
        long ms = millis % 1000;
        return formatTimeParts(sec / 60, sec % 60, ms / 10);
    }

    public final long toMillisInstance(long min, long sec, long ms) {
        // Inverse of formatMillis at hundredth precision: (1, 5, 23) gives 65 s, then 65000 + 230
        // = 65230 ms.
        return ((min * 60 + sec) * 1000) + ms * 10;
    }

    //----------------------
    // accessors used by the listeners
    //----------------------

    public static ProgressDialog getProgressDialog(PuzzleActivity activity) {
        // Static pass-throughs used by the listener classes; they do no checks beyond plain field
        // access or delegation.
        return activity.progressDialog;
    }

    public static ProgressDialog setProgressDialog(PuzzleActivity activity, ProgressDialog progressDialog) {
        activity.progressDialog = progressDialog;
        return progressDialog;
    }

    public static GameSettings getRankRequest(PuzzleActivity activity) {
        return activity.rankRequest;
    }

    public static long getRecord(PuzzleActivity activity) {
        return activity.record;
    }

    public static long setRecord(PuzzleActivity activity, long record) {
        activity.record = record;
        return record;
    }

    public static TextView getTimerText(PuzzleActivity activity) {
        return activity.timerText;
    }

    public static int getMode(PuzzleActivity activity) {
        return activity.mode;
    }

    public static int setMode(PuzzleActivity activity, int mode) {
        activity.mode = mode;
        return mode;
    }

    public static GameSettings.TaskCallback getRankAllHandler(PuzzleActivity activity) {
        return activity.rankAllHandler;
    }

    public static boolean playVideoAd(PuzzleActivity activity) {
        return activity.showVideoAd();
    }

    public static long[] getTimeParts(PuzzleActivity activity) {
        return activity.timeParts;
    }

    public static String formatTime(PuzzleActivity activity, long min, long sec, long ms) {
        return activity.formatTimeParts(min, sec, ms);
    }

    public static long toMillis(PuzzleActivity activity, long min, long sec, long ms) {
        return activity.toMillisInstance(min, sec, ms);
    }

    public static void shareText(PuzzleActivity activity, String text) {
        activity.launchShareIntent(text);
    }

    public static String setPassCode(PuzzleActivity activity, String passCode) {
        activity.passCode = passCode;
        return passCode;
    }

    public static String getPassCode(PuzzleActivity activity) {
        return activity.passCode;
    }

    public static String generatePassCode(PuzzleActivity activity) {
        return activity.buildPassCode();
    }

    public static String setUserName(PuzzleActivity activity, String userName) {
        activity.userName = userName;
        return userName;
    }

    public static String getUserName(PuzzleActivity activity) {
        return activity.userName;
    }

    public static boolean requestMyRank(PuzzleActivity activity) {
        return activity.callMyRank();
    }

    public static TextView getTimeText(PuzzleActivity activity) {
        return activity.timeText;
    }

    public static LinearLayout getShareLayout(PuzzleActivity activity) {
        return activity.shareLayout;
    }

    public static LinearLayout getBannerArea(PuzzleActivity activity) {
        return activity.bannerArea;
    }

    public static PuzzleGame getGameEngine(PuzzleActivity activity) {
        return activity.game;
    }

    public static JSONArray getAllRanks(PuzzleActivity activity) {
        return activity.allRanks;
    }

    public static JSONArray setAllRanks(PuzzleActivity activity, JSONArray ranks) {
        activity.allRanks = ranks;
        return ranks;
    }

    public static JSONArray getMonthlyRanks(PuzzleActivity activity) {
        return activity.monthlyRanks;
    }

    public static JSONArray setMonthlyRanks(PuzzleActivity activity, JSONArray ranks) {
        activity.monthlyRanks = ranks;
        return ranks;
    }

    public static PuzzleDialogs getDialogs(PuzzleActivity activity) {
        return activity.dialogs;
    }

    public static AppPreferences getPrefs(PuzzleActivity activity) {
        return activity.prefs;
    }

    public static int themeColor(PuzzleActivity activity) {
        // themeColor, getThemeColor, fetchThemeColor and readThemeColor all return onSetThemeColor
        // unchanged.
        return activity.onSetThemeColor();
    }

    public static int getThemeColor(PuzzleActivity activity) {
        return activity.onSetThemeColor();
    }

    public static int fetchThemeColor(PuzzleActivity activity) {
        return activity.onSetThemeColor();
    }

    public static int readThemeColor(PuzzleActivity activity) {
        return activity.onSetThemeColor();
    }

    public static int getRankType(PuzzleActivity activity) {
        return activity.rankType;
    }

    public static Boolean getNewBest(PuzzleActivity activity) {
        return activity.isNewBest;
    }

    public static Boolean setNewBest(PuzzleActivity activity, Boolean isNewBest) {
        activity.isNewBest = isNewBest;
        return isNewBest;
    }

    public static boolean requestNewUser(PuzzleActivity activity, HashMap map, DialogUnitFragment next) {
        return activity.callNewUser(map, next);
    }

    public static boolean requestUpUser(PuzzleActivity activity, HashMap map, DialogUnitFragment next) {
        return activity.callUpUser(map, next);
    }

    public static ViewGroup createRankView(PuzzleActivity activity, JSONArray ranks) {
        return activity.buildRankView(ranks);
    }

    public static void showBestTime(PuzzleActivity activity, long bestTime) {
        activity.updateBestTimeLabel(bestTime);
    }

    public static boolean isGameOver(PuzzleActivity activity) {
        // Reads the game's finished flag and throws if called after onDestroy has cleared game.
        return activity.game.finished;
    }

    public static void resumeGame(PuzzleActivity activity) {
        // Restarts the clock directly without checking the running or paused flags that onRestart
        // uses.
        activity.game.start();
    }

}
