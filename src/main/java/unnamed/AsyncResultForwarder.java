package unnamed;

import androidx.annotation.NonNull;

public class AsyncResultForwarder implements ResultCallback {
    @NonNull
    public final MessageHandler2 source;

    public AsyncResultForwarder(@NonNull MessageHandler2 source) {
        this.source = source;
    }

    @Override
    public void onResult(@NonNull AdMessage data) {
        Dispatcher.dispatch(new ForwardTask(this, data));
    }
}
