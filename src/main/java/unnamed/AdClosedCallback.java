/*
 * When a rewarded video closes, shows the result through the play screen's shared state, then shows
 * the video point toast.
 */
package unnamed;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class AdClosedCallback implements AdNetworkManager.AdHost {
   public final PlayActivity activity;

   public AdClosedCallback(PlayActivity activity) {
      this.activity = activity;
   }

   public void onClosed(int result) {
      // The result code is ignored.
      PlayActivity.sharedState.showResult();

      this.activity.showVideoPointToast();
   }
}
