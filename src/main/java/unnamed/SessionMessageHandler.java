/*
 * Handles the server's reply to a session start. It sets the session flag, reports an update event
 * with the app version when the session has started, clearing the install flag so no install event
 * follows, or reports an install event when that flag is set. It then stores the payload's session
 * id, refreshes app state when ready and sizes the request executor from concurrent_requests
 * before telling the controller the session is configured.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionMessageHandler implements ResultCallback {

    public final Delegate controller;

    public SessionMessageHandler(Delegate host) {
        controller = host;
    }

    @Override
    public void onResult(AdMessage message) {
        Delegate.setSessionFlag(controller, true);


        if (Delegate.isSessionStart(controller)) {


            JSONObject parameter = new JSONObject();
            JSONObject bundleInfo = new JSONObject();
            ColorUtils.putJson(bundleInfo, "app_version", Dispatcher.getAppVersion());

            ColorUtils.putJson(parameter, "app_bundle_info", bundleInfo);

            try {
                parameter.put("m_target", 1);
            }catch (JSONException e) {
                LogLevel.log(LogLevel.ERROR,
                        StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ").append(e.toString()).toString());
            }


            JSONObject sessionMessage = parameter;

            if (sessionMessage == null) {
                sessionMessage = new JSONObject();
            }
            StringUtil.reportEvent(sessionMessage, "m_type", "AdColony.on_update", sessionMessage);

            // Cleared here so the install branch below does not also report for the same session
            // start.
            Delegate.setInstallFlag(controller, false);
        }

        if (Delegate.isInstallFlag(controller)) {
            JSONObject sessionMessage = null;

            try {
                sessionMessage = new JSONObject();
                sessionMessage.put("m_target", 1);
            } catch (JSONException e) {
                LogLevel.log(LogLevel.ERROR,
                        StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ").append(e.toString()).toString());
            }

            if (sessionMessage == null) {
                sessionMessage = new JSONObject();
            }

            StringUtil.reportEvent(sessionMessage, "m_type", "AdColony.on_install", sessionMessage);
        }

        if (SdkContext.session != null) {
            String s = message.payload.optString("app_session_id");
            SdkContext.session.setSessionId(s);
        }


        if (AppState.isReady()) {
            AppState.refresh();
        }

        // Example: a payload without concurrent_requests gives 4; the core pool size is only
        // changed when it differs from the current one.
        int concurrentRequests = message.payload.optInt("concurrent_requests", 4);

        if(concurrentRequests != Delegate.getExecutor(controller).executor.getCorePoolSize()) {
            Delegate.getExecutor(controller).executor.setCorePoolSize(concurrentRequests);
        }

        Delegate.onSessionConfigured(controller);
    }
}
