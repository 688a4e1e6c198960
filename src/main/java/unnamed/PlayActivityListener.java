/*
 * A QuestionButtonsView callback that holds the PlayActivity2 it was created for and adds no
 * methods.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.PlayActivity2;

public class PlayActivityListener implements QuestionButtonsView.Callback {
    public final PlayActivity2 activity;

    public PlayActivityListener(PlayActivity2 playActivity) {
        this.activity = playActivity;
    }
}
