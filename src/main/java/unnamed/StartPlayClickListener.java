/*
 * Starts the play screen from the shared start button, choosing one of two activities based on a
 * string resource.
 */
package unnamed;

import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;
import net.dalterel.pstemp.patch.PatchPlayActivity;

public class StartPlayClickListener implements View.OnClickListener {
    public final SharedState host;

    public StartPlayClickListener(SharedState host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled first so a second tap cannot launch twice; nothing here enables
        // it again.
        SharedState.getStartButton(host).setEnabled(false);
        // parseBoolean is true only for "true" in any letter case; any other text selects
        // PatchPlayActivity.
        if (Boolean.parseBoolean(SharedState.getActivity(host).getString(R.string.ps_mode))) {
            SharedState.getActivity(host).startActivity(PlayActivity.nextIntent);
        } else {
            SharedState.getActivity(host).startActivity(PatchPlayActivity.nextIntent);
        }
    }
}
