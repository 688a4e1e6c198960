/*
 * Stand-in for the OM SDK's holder of the application context, which no registry serves: set
 * when the SDK is activated (AdColonySdk.initialize); HtmlAdView makes its web view on it.
 */
package unnamed;

import android.content.Context;

public class ContextProvider {
    public static final ContextProvider INSTANCE = new ContextProvider();
    public Context context;

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
