/*
 * Click handler that logs the tap and asks AdManager to show a maio video ad in the activity
 * passed to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public final class VideoButtonClickListener implements View.OnClickListener {
    public final Activity activity;

    public VideoButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d(VideoButtonClickListener.class.getName(), "video btn click!");
        // 動画再生ボタンが押された
        // maio を表示要求する
        AdManager.showMaio(activity);
    }
}
