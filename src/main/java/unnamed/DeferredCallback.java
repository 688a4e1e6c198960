package unnamed;

import androidx.annotation.NonNull;

public class DeferredCallback implements Runnable {
    public final EventManager manager;
    public final AdMessage callback;

    public DeferredCallback(@NonNull EventManager manager, @NonNull AdMessage callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.manager.handler.dispatch(this.callback);
    }
}
