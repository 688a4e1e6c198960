/*
 * Reacts to a skipped rewarded video in PlayActivity2. Key 101 shows the turning-point video
 * dialog, key 100 shows the end-point dialog, and any other key shows neither. In every case a
 * long toast centered on the screen then reports that the tally was cancelled.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import net.dalterel.pstemp.activities.main.PlayActivity2;

/**
     * 動画広告をスキップしたときのリスナー
     */
    public class VideoSkipHandler implements AdManager2.AdFrameEventListener {

        public final PlayActivity2 activity;
        /**
         * コンストラクタ
         *
         * @param activity
         */
        public VideoSkipHandler(PlayActivity2 activity){
            this.activity = activity;
        }

        /**
         * VideoAdsをスキップしたときの処理
         *
         * @param key
         */
        @Override
        public void onSkipped(int key) {

            Log.d(VideoSkipHandler.class.getSimpleName(), "VideoAdsClosedListener#onSkipped");

            // The log lines tie 101 to VIDEO_TAG_AT_MIDDLE and 100 to VIDEO_TAG_AT_LAST; unmatched
            // keys fall through to the toast alone.
            switch (key){
                case 101:
                    PlayActivity2.showTurningPointVideoDialog(activity);
                    Log.d(VideoSkipHandler.class.getSimpleName(), "onSkipped:VIDEO_TAG_AT_MIDDLE");
                    break;
                case 100:
                    PlayActivity2.showEndPointVideoDialog(activity);
                    Log.d(VideoSkipHandler.class.getSimpleName(), "onSkipped:VIDEO_TAG_AT_LAST");

                    break;
            }
            activity.showColorToastAtCenter("集計をキャンセルしました",Toast.LENGTH_LONG);
        }
    }
