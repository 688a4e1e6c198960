package unnamed;

import androidx.annotation.NonNull;

import java.util.TimerTask;

/**
 * A timer task that triggers a refresh of its target.
 */
public class RefreshTimerTask extends TimerTask {
    @NonNull
    public final VideoMetadata target;

    public RefreshTimerTask(@NonNull VideoMetadata target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.notifyListeners();
    }
}
