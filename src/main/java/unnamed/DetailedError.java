/*
 * Immutable error record that holds a code, an optional message, an optional throwable and an
 * optional nested DetailedError. Errors can be chained through the nested error and flattened into
 * one line of text by describe.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailedError {
    @NonNull
    public final ErrorCode code;
    @Nullable
    public final String message;
    @Nullable
    public final Throwable throwable;
    @Nullable
    public final DetailedError cause;

    /**
     * The shorter constructors leave each field they don't take as null; only the four-argument
     * form sets a cause.
     */
    public DetailedError(@NonNull ErrorCode code) {
        this.code = code;
        this.message = null;
        this.throwable = null;
        this.cause = null;
    }

    public DetailedError(@NonNull ErrorCode code, @Nullable String message) {
        this.code = code;
        this.message = message;
        this.throwable = null;
        this.cause = null;
    }

    public DetailedError(@NonNull ErrorCode code, @Nullable String message, @Nullable Throwable throwable) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
        this.cause = null;
    }

    public DetailedError(@NonNull ErrorCode code, @Nullable String message, @Nullable Throwable throwable, @Nullable DetailedError cause) {
        this.code = code;
        this.message = message;
        this.throwable = throwable;
        this.cause = cause;
    }


    /**
     * Recurses down the cause chain, so each nested error's full description is embedded in its
     * parent's text. A null message prints as "null", and the throwable is rendered through
     * Log.getStackTraceString.
     */
    @NonNull
    public String describe() {
        String causedByInfo = this.cause == null ? "null" : this.cause.describe();
        return String.format("DetailedErrorCode: %s, information: %s, exception: %s, cause: %s", new Object[]{this.code.name(), String.valueOf(this.message), Log.getStackTraceString(this.throwable), causedByInfo});
    }
}
