/*
 * Stand-in for the AdColony SDK's ad web view, which no registry serves: a module web view
 * (messages through MessageBridge) whose page is given the MRAID script, the app's asset mraid.js,
 * by WebViewInterceptor when it asks for mraid.js.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MraidBridge extends ModuleWebView {
    private final String mraidScript;

    public MraidBridge(Context context) {
        super(context);
        mraidScript = readAsset(context, "mraid.js");
        setWebViewClient(new WebViewInterceptor(this));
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
