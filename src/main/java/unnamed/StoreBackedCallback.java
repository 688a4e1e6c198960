/*
 * Passes each received message to the store's process method only when the store's shouldProcess
 * accepts it; rejected messages are dropped without notice.
 */
package unnamed;

import androidx.annotation.NonNull;

public class StoreBackedCallback implements ResultCallback {
    @NonNull
    public final EventProcessor store;

    public StoreBackedCallback(@NonNull EventProcessor store) {
        this.store = store;
    }

    @Override
    public void onResult(@NonNull AdMessage data) {
        if (this.store.shouldProcess(data)) {
            this.store.process(data);
        }
    }
}
