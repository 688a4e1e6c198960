package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionMessageHandler implements ResultCallback {

    public final ActivityHost controller;

    public SessionMessageHandler(ActivityHost host) {
        controller = host;
    }

    @Override
    public void onMessage(AdMessage message) {
        ActivityHost.setSessionFlag(controller, true);


        if (ActivityHost.isSessionStart(controller)) {


            JSONObject parameter = new JSONObject();
            JSONObject bundleInfo = new JSONObject();
            ColorUtils.putJson(bundleInfo, "app_version", Dispatcher.getAppVersion());

            ColorUtils.putJson(parameter, "app_bundle_info", bundleInfo);

            try {
                parameter.put("m_target", 1);
            }catch (JSONException e) {
                LogLevel.log(LogLevel.error,
                        StringUtil.newBuilder("JSON Error in ADCMessage constructor: ").append(e.toString()).toString());
            }


            JSONObject sessionMessage = parameter;

            if (sessionMessage == null) {
                sessionMessage = new JSONObject();
            }
            StringUtil.putJson(sessionMessage, "m_type", "AdColony.on_update", sessionMessage);

            ActivityHost.setInstallFlag(controller, false);
        }

        if (ActivityHost.isInstallFlag(controller)) {
            JSONObject sessionMessage = null;

            try {
                sessionMessage = new JSONObject();
                sessionMessage.put("m_target", 1);
            } catch (JSONException e) {
                LogLevel.log(LogLevel.error,
                        StringUtil.newBuilder("JSON Error in ADCMessage constructor: ").append(e.toString()).toString());
            }

            if (sessionMessage == null) {
                sessionMessage = new JSONObject();
            }

            StringUtil.putJson(sessionMessage, "m_type", "AdColony.on_install", sessionMessage);
        }

        if (SdkContext.session != null) {
            String s = message.payload.optString("app_session_id");
            SdkContext.session.setSessionId(s);
        }


        if (AppState.isReady()) {
            AppState.refresh();
        }

        int concurrentRequests = message.payload.optInt("concurrent_requests", 4);

        if(concurrentRequests != ActivityHost.getExecutor(controller).executor.getCorePoolSize()) {
            ActivityHost.getExecutor(controller).executor.setCorePoolSize(concurrentRequests);
        }

        ActivityHost.onSessionConfigured(controller);
    }
}
