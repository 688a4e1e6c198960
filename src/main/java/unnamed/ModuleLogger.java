/*
 * Logs the event's message for its module through SdkContext.log; a missing module becomes 0 and a
 * missing message becomes an empty string.
 */
package unnamed;

public final class ModuleLogger implements ResultCallback {
   @Override
   public void onResult(AdMessage event) {
      SdkContext.log(event.params.optInt("module"), 3, event.params.optString("message"), true);
   }
}
