/*
 * Credits a video point when an ad finishes, then shows a toast about it.
 */
package unnamed;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;
import net.dalterel.pstemp.patch.PatchPlayActivity;

public class AdClosedCallback implements AdNetworkManager.AdHost {
   public final PlayActivity activity;

   public AdClosedCallback(PlayActivity activity) {
      this.activity = activity;
   }

   public void onCompleted(int result) {
      // The ps_mode string resource picks which shared state gets the point; anything other than
      // "true" in any case selects PatchPlayActivity. The result code is ignored.
      if (Boolean.parseBoolean(this.activity.getString(R.string.ps_mode))) {
         PlayActivity.sharedState.showResult();
      } else {
         PatchPlayActivity.sharedState.showResult();
      }

      this.activity.showVideoPointToast();
   }
}
