/*
 * Reacts to a video ad closing in PlayActivity2. Result 100 shows the finish dialog, 101 shows the
 * preview confirmation dialog, and any other code shows no dialog.
 */
package unnamed;

import android.util.Log;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class VideoClosedHandler implements AdManager2.AdEventListener {

	public final PlayActivity2 activity;

	public VideoClosedHandler(PlayActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVideoAdsClosed(final int result) {
        Log.d(VideoClosedHandler.class.getSimpleName(), "VideoAdsClosedListener#onClosed");
        switch (result) {
            case 100:
                PlayActivity2.showFinishDialog(this.activity);
                break;
                
            case 101:
            	PlayActivity2.showConfirmPreviewDialog(this.activity);
            	Log.d(VideoClosedHandler.class.getSimpleName(), "onClosed:VIDEO_TAG_AT_MIDDLE");
                break;

        }
        
        // The video point toast is shown after every close, whatever the result.
        this.activity.showVideoPointToast();  
    }
}
