/*
 * Stand-in for the AdColony SDK's ad web view, which no registry serves: a module web view
 * (messages through MessageBridge) whose page is given the MRAID script, the app's asset mraid.js,
 * by WebViewInterceptor when it asks for mraid.js. A session's web view (CreateSessionTask) has the
 * id of the message that made it, loads the page that message names ("url") and takes the messages
 * that name its id ("id"); its pool and click state are fields its tasks read and set.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MraidBridge extends ModuleWebView implements PooledView {
    private final String mraidScript;
    public String sessionId = "";
    public boolean isFullPage;
    public boolean isUsed;
    public boolean attached;
    public boolean cleaned;
    public String clickUrl;
    public Object clickEvent;

    public MraidBridge(Context context) {
        super(context);
        mraidScript = readAsset(context, "mraid.js");
        setWebViewClient(new WebViewInterceptor(this));
    }

    public MraidBridge(Context context, AppOptions settings, boolean isFullPage) {
        this(context);
        this.isFullPage = isFullPage;
    }

    /** Takes the session's id from the request and loads the page it names. */
    public void load(boolean inUse, AdMessage request) {
        isUsed = inUse;
        sessionId = request.data.optString("id");
        loadUrl(request.data.optString("url", "about:blank"));
    }

    /** Whether the message is for this web view: it names the web view's id. */
    public boolean shouldHandle(AdMessage message) {
        return sessionId.equals(message.data.optString("id"));
    }

    public boolean shouldProcess(AdMessage message) {
        return shouldHandle(message);
    }

    public boolean accept(AdMessage message) {
        return shouldHandle(message);
    }

    /** A message for this web view goes on to the page, as the native side's messages do. */
    public void handle(AdMessage message) {
        post(message.data);
    }

    public void dispatch(AdMessage message) {
        handle(message);
    }

    public void runScript(String script) {
        evaluateJavascript(script, null);
    }

    public static String getClickUrl(MraidBridge bridge) {
        return bridge.clickUrl;
    }

    public static Object getClickEvent(MraidBridge bridge) {
        return bridge.clickEvent;
    }

    public static String getMraidScript(MraidBridge bridge) {
        return bridge.mraidScript;
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The web view client of the bridge's pages; the argument is not used. */
    public class BridgeBase extends WebViewClient {
        public BridgeBase(Object unused) {
        }
    }
}
