/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ShowCallbackImpl): hands the session of an ad check to the ResponseHandler that asked
 * for it, on the main thread where the ad's view is built, and an error to the placement's
 * controller, which ends the load with it.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ShowCallbackImpl implements ShowCallback {
    @NonNull
    public final ResponseHandler handler;
    @NonNull
    public final VideoAdController controller;

    public ShowCallbackImpl(@NonNull ResponseHandler handler, @NonNull VideoAdController controller) {
        this.handler = handler;
        this.controller = controller;
    }

    @Override
    public void onSuccess(@NonNull final PlayerConfig session) {
        controller.configRef.set(session);
        controller.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onResult(session);
            }
        });
    }

    @Override
    public void onError(@NonNull ErrorCode code) {
        controller.onSample(new DetailedError(code), 0);
    }
}
