/*
 * Stand-in for the nend SDK's load callbacks of its views.
 */
package net.nend.android.internal.ui.views;

public final class LoadCallbacks {
    private LoadCallbacks() {
    }

    public interface Listener {
        void onSuccess();

        void onFailure();
    }
}
