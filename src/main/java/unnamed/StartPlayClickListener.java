/*
 * Starts the next screen prepared by PlayActivity from the shared start button.
 */
package unnamed;

import android.view.View;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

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
        SharedState.getActivity(host).startActivity(PlayActivity.nextIntent);
    }
}
