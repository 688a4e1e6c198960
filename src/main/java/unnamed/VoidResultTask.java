/*
 * CompletionHandler with no value: the factories build a success (true, no error) or a failure
 * (false) carrying a DetailedError, passed directly or built from an ErrorCode.
 */
package unnamed;

public class VoidResultTask extends CompletionHandler<Void> {
    public VoidResultTask(boolean z, DetailedError detailedError) {
        super(z, detailedError, null);
    }

    public static VoidResultTask createDefault() {
        return new VoidResultTask(true, null);
    }

    public static VoidResultTask createWithCallback(DetailedError error) {
        return new VoidResultTask(false, error);
    }

    public static VoidResultTask createFromHandler(ErrorCode errorCode) {
        return createWithCallback(new DetailedError(errorCode));
    }
}
