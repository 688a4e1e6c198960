/*
 * Immutable bundle that always holds a ResponseConfig and may also hold a TrackingKey result and a
 * list of StringPair events. Either of the last two may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class AdResponseBundle {
    @NonNull
    public final ResponseConfig config;
    @Nullable
    public final TrackingKey result;
    @Nullable
    public final List<StringPair> events;

    public AdResponseBundle(@NonNull ResponseConfig config, @Nullable TrackingKey result, @Nullable List<StringPair> events) {
        this.config = config;
        this.result = result;
        this.events = events;
    }
}
