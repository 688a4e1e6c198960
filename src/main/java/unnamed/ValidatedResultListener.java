/*
 * ResultCallback that forwards an AdMessage to handleEvent only after the same EventProcessor
 * reports it valid; invalid messages are ignored.
 */
package unnamed;

public class ValidatedResultListener implements ResultCallback {
    public final EventProcessor validator;

    public ValidatedResultListener(EventProcessor validator) {
        this.validator = validator;
    }

    @Override
    public void onResult(AdMessage result) {
        if (this.validator.isValid(result)) {
            this.validator.handleEvent(result);
        }
    }
}
