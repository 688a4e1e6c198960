/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ShowCallback): told the ad session to show after an ad check, or the error it ended with.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ShowCallback {
    void onSuccess(@NonNull PlayerConfig session);

    void onError(@NonNull ErrorCode code);
}
