/*
 * Runs the video-ad flow around a questionnaire play screen. On creation it loads a native video
 * ad into the bottom area, reads the middle and last ad settings, and builds the video helpers
 * from them. At the questionnaire's break or end it shows two dialogs in turn: a notice, then a
 * video prompt. Confirming the prompt plays a video tagged 100 (middle) or 101 (last); if no video
 * can be played, a 5000 ms progress dialog stands in for it. Closing a video leads to the preview
 * or finish dialog, and skipping one reopens the video prompt.
 */
package net.dalterel.pstemp.activities.base;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lastprojects111.bstest.R;

import java.util.HashMap;

import unnamed.AdManager2;
import unnamed.ButtonDialog;
import unnamed.DialogUnitFragment;
import unnamed.GameSettings;
import unnamed.NendNativeAdHolder;
import unnamed.PredictionSource;
import unnamed.StringUtil;
import unnamed.VideoAdHelper;

public class BaseAdPlayActivity extends BasePlayActivity {

    /**
     * The middle helper is always built; the last helper is built only when differentVideoSetting
     * is true, and otherwise stays null.
     */
    public VideoAdHelper middleVideoAdsWrapper;
    public VideoAdHelper lastVideoAdsWrapper;
    public HashMap<String, String> middleVideoMap;
    public HashMap<String, String> lastVideoMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NendNativeAdHolder nendNativeAdHolder = createNendVideoNativeWrapper();
        nendNativeAdHolder.loadAd();

        // Both maps must be filled before initVideoRewardAds runs, because it reads their "main"
        // and "sub" entries and calls differentVideoSetting.
        this.middleVideoMap = getVideoAdMap("video_play_middle");
        this.lastVideoMap = getVideoAdMap("video_play_last");

        initVideoRewardAds();

    }

    private NendNativeAdHolder createNendVideoNativeWrapper() {
        NendNativeAdHolder nendNativeAdHolder = new NendNativeAdHolder(
                this,
                (ViewGroup) findViewById(R.id.flAdBottomArea),
                R.layout.vaw_nend_video_native_banner_style,
                getResources().getBoolean(R.bool.video_ads_test_mode)
        );
        // The ad's progress indicator takes the screen's theme colour.
        nendNativeAdHolder.progressColor = onSetThemeColor();

        Integer spotId = Integer.valueOf(getResources().getInteger(R.integer.nend_video_native_playing_spot_id));
        String apiKey = getString(R.string.nend_video_native_playing_api_key);

        nendNativeAdHolder.setAdId(spotId);
        nendNativeAdHolder.setAdKey(apiKey);
        return nendNativeAdHolder;
    }

    /**
     * Returns true only when the middle "main" value is non-null and differs from the last one.
     * For example, "admob" against "adx" gives true. A null middle value gives false even if the
     * last map has a value, so both points then share the middle helper.
     */
    private boolean differentVideoSetting() {
        String adUnitRawMainKey = "main";
        String middleAdRowMainValue = middleVideoMap.get(adUnitRawMainKey);
        if (middleAdRowMainValue != null) {
            return !middleAdRowMainValue.equals(lastVideoMap.get(adUnitRawMainKey));
        }
        return false;
    }

    /**
     * Picks the prompt text. If shouldPlayVideo is false, the no-internet message is returned,
     * even when the real cause is a "none" setting or open main contents. Otherwise the base text
     * is used, and the skipped note is added when the middle "main" value contains "adx" or
     * "admob", such as "admob_reward".
     */
    private String getBreakPointVideoMessage() {
        if (!shouldPlayVideo(getString(R.string.video_play_middle_main))) {
            return getString(R.string._play_msg_turning_point_video_no_internet);
        }
        String messageBase = getString(R.string._play_msg_turning_point_video);
        String middleAdRowMainValue = middleVideoMap.get("main");

        if (middleAdRowMainValue != null) {
            if (middleAdRowMainValue.contains("adx") || middleAdRowMainValue.contains("admob")) {
                return StringUtil.newBuilderWith(messageBase)
                        .append(getString(R.string._play_msg_notes_skipped)).toString();
            }
        }
        return messageBase;
    }

    /**
     * Works like getBreakPointVideoMessage, but uses the last-point setting and the last map.
     */
    private String getEndPointVideoMessage() {
        if (!shouldPlayVideo(getString(R.string.video_play_last_main))) {
            return getString(R.string._play_msg_end_point_video_no_internet);
        }
        String messageBase = getString(R.string._play_msg_end_point_video);
        String lastAdRowMainValue = lastVideoMap.get("main");

        if (lastAdRowMainValue != null) {
            if (lastAdRowMainValue.contains("adx") || lastAdRowMainValue.contains("admob")) {
                return StringUtil.newBuilderWith(messageBase)
                        .append(getString(R.string._play_msg_notes_skipped)).toString();
            }
        }
        return messageBase;

    }

    /**
     * The setting must not be null, because equals is called on it. Playback is refused for
     * "none", when the isOpenMainContents preference is true (it counts as false when unset), or
     * when there is no network.
     */
    private boolean shouldPlayVideo(String videoSetting) {
        // 再生広告なし再生
        if (videoSetting.equals("none")) {
            return false;
        }
        SharedPreferences sharedPreferences = getVideoPointInstance().preferences;
        Boolean isOpenMainContents = sharedPreferences.getBoolean("isOpenMainContents", false);
        if (isOpenMainContents) {
            return false;
        }
        // ネットワーク接続判定
        if (!GameSettings.isNetworkAvailable(this)) {
            return false;
        }
        return true;
    }

    /**
     * Neither questionnaire hook uses the prediction source; each only starts its dialog chain.
     */
    @Override
    public void onQuestionaryBreak(PredictionSource predictionSource) {
        showBreakPointDialog();
    }

    @Override
    public void onQuestionaryEnd(PredictionSource predictionSource) {
        showEndPointDialog();
    }

    /**
     * First step of the break flow; confirming it opens the video prompt.
     */
    private void showBreakPointDialog() {
        getShindanDialogController().showAdDialog(
                "折り返し地点",
                getString(R.string._play_msg_turning_point),
                getString(R.string._common_btn_ok),
                new ButtonDialog.DialogClickListener() {
                    @Override
                    public void onClick(DialogUnitFragment dialog, View view) {
                        dialog.dismiss();
                        showBreakPointVideoDialog();
                    }
                });

    }

    /**
     * Also reopened by the skip listener for tag 100, so the user can try again.
     */
    private void showBreakPointVideoDialog() {
        getShindanDialogController().showAdDialog(
                "中間集計",
                getBreakPointVideoMessage(),
                getString(R.string._common_btn_ok),
                new ButtonDialog.DialogClickListener() {
                    @Override
                    public void onClick(DialogUnitFragment dialog, View view) {
                        dialog.dismiss();
                        // ret stays false when playback is not allowed or play() returns false,
                        // and then the fallback dialog runs.
                        boolean ret = false;
                        if (shouldPlayVideo(getString(R.string.video_play_middle_main))) {
                            ret = showVideoAtMiddle();
                        }
                        if (!ret) {
                            // The middle sleep callback is passed here; its onPostExecute is what
                            // moves on to showConfirmPreviewDialog, so the flow goes on without a
                            // video.
                            showDummyDialog(sleepTaskAtMiddleInterface, 5000);
                        }
                    }
                });
    }

    public void showEndPointDialog() {
        getShindanDialogController().showAdDialog(
                "回答終了",
                getString(R.string._play_msg_end_point),
                getString(R.string._common_btn_ok),
                new ButtonDialog.DialogClickListener() {
                    @Override
                    public void onClick(DialogUnitFragment dialog, View view) {
                        dialog.dismiss();
                        showEndPointVideoDialog();
                    }
                });
    }

    /**
     * Also reopened by the skip listener for tag 101.
     */
    public void showEndPointVideoDialog() {
        getShindanDialogController().showAdDialog(
                "最終集計",
                getEndPointVideoMessage(),
                getString(R.string._common_btn_ok),
                new ButtonDialog.DialogClickListener() {
                    @Override
                    public void onClick(DialogUnitFragment dialog, View view) {
                        dialog.dismiss();
                        boolean ret = false;
                        // Checks the last-point setting, but showVideoAtFinish may still play
                        // through the middle helper.
                        if (shouldPlayVideo(getString(R.string.video_play_last_main))) {
                            ret = showVideoAtFinish();
                        }
                        if (!ret) {
                            showDummyDialog(sleepTaskAtFinishInterface, 5000);
                        }
                    }
                });
    }

    /**
     * The tags match the setBonusIndex values: 100 leads to the preview dialog and 101 to the
     * finish dialog. The video-point toast is shown for every tag, including unknown ones.
     */
    public AdManager2.AdEventListener playVideoAdsClosedListener = new AdManager2.AdEventListener() {

        @Override
        public void onVideoAdsClosed(int tag) {
            Log.d(getClass().getSimpleName(), "VideoAdsClosedListener#onClosed");
            switch (tag) {
                case 100: // VIDEO_TAG_AT_MIDDLE
                    showConfirmPreviewDialog();
                    Log.d(getClass().getSimpleName(), "onClosed:VIDEO_TAG_AT_MIDDLE");
                    break;
                case 101: // VIDEO_TAG_AT_LAST
                    showFinishDialog();
                    break;
                default:
                    break;
            }
            showVideoPointToast();
        }
    };
    /**
     * A skip sends the user back to the matching video prompt instead of moving on. The cancel
     * toast is shown for every tag.
     */
    public AdManager2.AdFrameEventListener playVideoAdsSkippedListener = new AdManager2.AdFrameEventListener() {

        @Override
        public void onSkipped(int tag) {
            Log.d(getClass().getSimpleName(), "VideoAdsClosedListener#onSkipped");
            switch (tag) {
                case 100: // VIDEO_TAG_AT_MIDDLE
                    showBreakPointVideoDialog();
                    Log.d(getClass().getSimpleName(), "onSkipped:VIDEO_TAG_AT_MIDDLE");
                    break;
                case 101: // VIDEO_TAG_AT_LAST
                    showEndPointVideoDialog();
                    Log.d(getClass().getSimpleName(), "onSkipped:VIDEO_TAG_AT_LAST");

                    break;
                default:
                    break;
            }
            String message = "集計をキャンセルしました";
            int duration = Toast.LENGTH_LONG;
            showColorToastAtCenter(message, duration);
        }
    };


    /**
     * testMode is a static field on AdManager2, so it is set before any helper is built. The casts
     * need this activity to implement AdManager2.AdLoadListener; without that they throw
     * ClassCastException.
     */
    private void initVideoRewardAds() {
        AdManager2.testMode = getResources().getBoolean(R.bool.video_ads_test_mode);
        this.middleVideoAdsWrapper = new VideoAdHelper(this);
        this.middleVideoAdsWrapper.init(
                middleVideoMap.get("main"),
                middleVideoMap.get("sub"),
                VideoAdHelper.AdMode.DEFAULT);
        // 動画広告リスナーを登録
        middleVideoAdsWrapper.mainUnit.addLoadListener((AdManager2.AdLoadListener) this);
        middleVideoAdsWrapper.subUnit.addLoadListener((AdManager2.AdLoadListener) this);
        middleVideoAdsWrapper.setClosedListener(playVideoAdsClosedListener);
        middleVideoAdsWrapper.setSkippedListener(playVideoAdsSkippedListener);
        // A second helper is built only when the last point uses a different main unit.
        if (differentVideoSetting()) {
            this.lastVideoAdsWrapper = new VideoAdHelper(this);
            this.lastVideoAdsWrapper.init(
                    lastVideoMap.get("main"),
                    lastVideoMap.get("sub"),
                    VideoAdHelper.AdMode.DEFAULT);

            // 動画広告リスナーを登録
            lastVideoAdsWrapper.mainUnit.addLoadListener((AdManager2.AdLoadListener) this);
            lastVideoAdsWrapper.subUnit.addLoadListener((AdManager2.AdLoadListener) this);
            lastVideoAdsWrapper.setClosedListener(this.playVideoAdsClosedListener);
            lastVideoAdsWrapper.setSkippedListener(this.playVideoAdsSkippedListener);
        }
    }

    /**
     * Returns false when there is no network so the caller shows the fallback. Tag 100 routes the
     * close and skip callbacks to the middle-point handling.
     */
    private boolean showVideoAtMiddle() {
        if (!GameSettings.isNetworkAvailable(this)) return false;

        middleVideoAdsWrapper.setBonusIndex(100);
        return middleVideoAdsWrapper.play();
    }

    public boolean showVideoAtFinish() {
        if (!GameSettings.isNetworkAvailable(this)) return false;

        // The middle helper is reused when the settings match or the last helper is null. Tag 101
        // still routes its callbacks to the finish handling.
        if (differentVideoSetting()) {
            if (lastVideoAdsWrapper != null) {
                lastVideoAdsWrapper.setBonusIndex(101);
                return lastVideoAdsWrapper.play();
            }
        }
        middleVideoAdsWrapper.setBonusIndex(101);
        return middleVideoAdsWrapper.play();
    }

    /**
     * Holds the progress dialog between onPreExecute and onPostExecute. The flow only advances if
     * the dialog is still showing, so a dialog that was already dismissed leads nowhere.
     */
    public GameSettings.TaskCallback sleepTaskAtMiddleInterface = new GameSettings.TaskCallback() {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            this.progressDialog = getShindanDialogController().showProgressDialog(
                    getString(R.string._play_progress_d_middle),
                    BaseAdPlayActivity.this);
        }

        @Override
        public void onPostExecute() {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                    showConfirmPreviewDialog();
                }
            }
        }
    };

    /**
     * Mirrors the middle callback, but with the finish text and showFinishDialog.
     */
    public GameSettings.TaskCallback sleepTaskAtFinishInterface = new GameSettings.TaskCallback() {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            this.progressDialog = getShindanDialogController().showProgressDialog(
                    getString(R.string._play_progress_d_finish),
                    BaseAdPlayActivity.this);
        }

        @Override
        public void onPostExecute() {
            if (this.progressDialog != null) {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();

                    showFinishDialog();
                }
            }
        }
    };


}
