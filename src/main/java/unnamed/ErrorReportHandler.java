/*
 * Forwards a message's "module" and "message" payload fields to SdkContext.reportError, with code
 * 0 and false.
 */
package unnamed;

public final class ErrorReportHandler implements ResultCallback
{
    @Override
    public void onResult(AdMessage msg)
    {
        SdkContext.reportError(msg.payload.optInt("module"), 0, msg.payload.optString("message"), false);
    }
}
