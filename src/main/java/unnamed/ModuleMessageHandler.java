/*
 * Logs each message's module number and text through SdkContext, with the fixed arguments 2 and
 * true.
 */
package unnamed;

public final class ModuleMessageHandler implements ResultCallback {

	// public interface

	@Override
	public void onResult(AdMessage message) {
		SdkContext.logMessage(
				// module
				message.data.optInt("module"),
				2,
				// message
				message.data.optString("message"),
				true);
	}
}
