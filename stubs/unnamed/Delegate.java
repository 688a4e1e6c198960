/*
 * Stand-in for the AdColony SDK's controller, which no registry serves (the app's AdColony
 * fragments reach it through ColorUtils.getController()). start, which AdColonyWrapper.configure
 * calls, registers the SDK's message handlers by type (AdSdk) and makes the ad web view (MraidBridge) an
 * ad's page runs in, on the activity it is given (the one alerts show on); no module script is
 * fetched. The message sender passes what the native side
 * sends to that web view's outbox, and keeps it in order for whoever drains it while there is none.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Delegate {
    public static final Delegate instance = new Delegate();

    public final MessageSender messageSender = new MessageSender();
    public ModuleWebView module;
    public Activity activity;
    public boolean isPaused;
    public boolean isFinished;

    public MessageSender getMessageSender() {
        return messageSender;
    }

    public void start(Activity context) {
        activity = context;
        if (module != null) {
            return;
        }
        AdSdk.registerHandler("Crypto.sha1", new Sha1Handler(this));
        AdSdk.registerHandler("Crypto.uuids", new UuidsHandler(this));
        AdSdk.registerHandler("Module.ping", new SuccessResponder(this));
        AdSdk.registerHandler("Alert.show", new DialogHolder());
        AdSdk.registerHandler("Log.error", new MessageHandler3());
        AdSdk.registerHandler("Log.info", new ModuleMessageHandler());
        AdSdk.registerHandler("Log.debug", new ModuleLogger());
        AdSdk.registerHandler("Log.trace", new ModuleLogListener());
        AdSdk.registerHandler("Log.report_error", new ErrorReportHandler());
        module = new MraidBridge(context);
    }

    public static class MessageSender {
        public final List<JSONObject> sent = new ArrayList<>();

        public synchronized void send(JSONObject message) {
            if (instance.module != null) {
                instance.module.post(message);
            } else {
                sent.add(message);
            }
        }

        public synchronized List<JSONObject> drain() {
            List<JSONObject> out = new ArrayList<>(sent);
            sent.clear();
            return out;
        }
    }
}
