/*
 * Checked exception pairing an ErrorCode with a message and cause. Its toString appends the code's
 * text, then the cause's text when a cause exists.
 */
package unnamed;

import androidx.annotation.Nullable;

public class AdException extends Exception {

    public final ErrorCode errorCode;

    public AdException(ErrorCode errorCode, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);

        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return super.toString() + errorCode.toString() + (getCause() == null ? "" : getCause().toString());
    }
}
