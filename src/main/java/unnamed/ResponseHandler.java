/*
 * Callback that receives one non-null PlayerConfig once a result is ready.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResponseHandler {
    void onResult(@NonNull PlayerConfig config);
}
