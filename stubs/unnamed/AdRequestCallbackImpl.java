/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.AdRequestCallbackImpl): the callback of AdLoadManager.requestAd, which hands the session
 * of the chosen cached ad to a ResponseHandler and keeps the error code when no ad was chosen.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdRequestCallbackImpl {
    @NonNull
    public final ResponseHandler handler;
    @Nullable
    public volatile ErrorCode lastError;

    public AdRequestCallbackImpl(@NonNull ResponseHandler handler) {
        this.handler = handler;
    }

    public void onSuccess(@NonNull PlayerConfig session) {
        handler.onResult(session);
    }

    public void onError(@NonNull ErrorCode code) {
        lastError = code;
    }
}
