/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ShowCallbackImpl): hands the session of an ad check to the ResponseHandler that asked
 * for it, and keeps the error code when the check ends without an ad.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShowCallbackImpl implements ShowCallback {
    @NonNull
    public final ResponseHandler handler;
    @Nullable
    public volatile ErrorCode lastError;

    public ShowCallbackImpl(@NonNull ResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@NonNull PlayerConfig session) {
        handler.onResult(session);
    }

    @Override
    public void onError(@NonNull ErrorCode code) {
        lastError = code;
    }
}
