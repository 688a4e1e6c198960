/*
 * Immutable record that pairs an action type with a VersionTriple and an optional timestamp. All
 * three fields are final and set once in the constructor, and only timestamp may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionRecord {
    @NonNull
    public final ActionType type;

    @NonNull
    public final VersionTriple store;

    @Nullable
    public final Long timestamp;

    public ActionRecord(
            @NonNull  ActionType type,
            @NonNull  VersionTriple versionTriple,
            @Nullable Long timestamp
    ) {
        this.type = type;
        this.store = versionTriple;
        this.timestamp = timestamp;
    }

    public enum ActionType {
        NONE(0),
        SET_NEXT_PLAYABLE_TIMESTAMP_MS(1),
        DELETE(2);

        /**
         * Explicit code for each action, 0 to 2 in declaration order, e.g. DELETE is 2; it is
         * stored separately from ordinal().
         */
        public final int value;

        ActionType(int value) { this.value = value; }
    }
}
